/*
 * Binds the view_passenger_product_option layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up the count text and the two-style text, takes the root
 * itself as optionRoot, and stores all of them once in final fields that callers read through
 * getRoot and the public fields.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ViewPassengerProductOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionCountTv;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout optionRoot;

  @NonNull
  public final TwoStyleTextView optionTextTsTv;

  private ViewPassengerProductOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionCountTv, @NonNull ConstraintLayout optionRoot,
      @NonNull TwoStyleTextView optionTextTsTv) {
    this.rootView = rootView;
    this.optionCountTv = optionCountTv;
    this.optionRoot = optionRoot;
    this.optionTextTsTv = optionTextTsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengerProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_passenger_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengerProductOptionBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its resource id held in id.
    int id;
    // Stops at the first missing view. For example, without optionCountTv, id still holds
    // R.id.optionCountTv at the throw, and optionTextTsTv is never checked.
    missingId: {
      id = R.id.optionCountTv;
      TextView optionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (optionCountTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout optionRoot = (ConstraintLayout) rootView;

      id = R.id.optionTextTsTv;
      TwoStyleTextView optionTextTsTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTextTsTv == null) {
        break missingId;
      }

      return new ViewPassengerProductOptionBinding((ConstraintLayout) rootView, optionCountTv,
          optionRoot, optionTextTsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
