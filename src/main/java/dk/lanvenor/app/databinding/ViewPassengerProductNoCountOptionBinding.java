/*
 * Binds view_passenger_product_no_count_option, a ConstraintLayout root with a TextView and an
 * ImageView: inflate builds the tree and bind finds both children by ID, so callers get
 * optionTextTsTv and passengerIcon as fields and the root through getRoot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewPassengerProductNoCountOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionTextTsTv;

  @NonNull
  public final ImageView passengerIcon;

  private ViewPassengerProductNoCountOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionTextTsTv, @NonNull ImageView passengerIcon) {
    this.rootView = rootView;
    this.optionTextTsTv = optionTextTsTv;
    this.passengerIcon = passengerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerProductNoCountOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengerProductNoCountOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView and happens only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_passenger_product_no_count_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengerProductNoCountOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // optionTextTsTv is searched before passengerIcon, so when both are absent only optionTextTsTv
    // is named in the exception.
    missingId: {
      id = R.id.optionTextTsTv;
      TextView optionTextTsTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTextTsTv == null) {
        break missingId;
      }

      id = R.id.passengerIcon;
      ImageView passengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (passengerIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ViewPassengerProductNoCountOptionBinding((ConstraintLayout) rootView,
          optionTextTsTv, passengerIcon);
    }
    // id holds the ID of the failed lookup when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
