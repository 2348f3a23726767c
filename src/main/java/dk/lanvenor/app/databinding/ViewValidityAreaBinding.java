/*
 * Binds the validity-area layout, a RelativeLayout holding two TextViews and one ImageView, to
 * typed fields. Either inflate overload builds the layout and passes its root to bind, which finds
 * the three children in order. bind stops at the first missing one with a NullPointerException
 * naming its id, so only a complete set reaches the private constructor.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewValidityAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalInfoAreaTv;

  @NonNull
  public final TextView validityAreaTv;

  @NonNull
  public final ImageView warningOval;

  private ViewValidityAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalInfoAreaTv, @NonNull TextView validityAreaTv,
      @NonNull ImageView warningOval) {
    this.rootView = rootView;
    this.additionalInfoAreaTv = additionalInfoAreaTv;
    this.validityAreaTv = validityAreaTv;
    this.warningOval = warningOval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValidityAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValidityAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_validity_area, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValidityAreaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Order decides the message: if both validityAreaTv and warning_oval are absent, only
    // validityAreaTv is reported.
    missingId: {
      id = R.id.additionalInfoAreaTv;
      TextView additionalInfoAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoAreaTv == null) {
        break missingId;
      }

      id = R.id.validityAreaTv;
      TextView validityAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaTv == null) {
        break missingId;
      }

      // The resource id is warning_oval while the field is warningOval; the lookup uses the
      // resource name.
      id = R.id.warning_oval;
      ImageView warningOval = ViewBindings.findChildViewById(rootView, id);
      if (warningOval == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the three
      // lookups succeeded.
      return new ViewValidityAreaBinding((RelativeLayout) rootView, additionalInfoAreaTv,
          validityAreaTv, warningOval);
    }
    // Builds the error text from the full resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
