/*
 * Binds the view_product_addon layout, with its two-style text, more-info button and switch, to
 * typed fields. inflate creates the view tree and hands its root to bind. bind checks that each
 * required child exists, reuses the root as optionRoot, and fills the final fields that callers
 * read afterwards.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ViewProductAddonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up like the visible views, so a layout without it also fails bind.
   */
  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final Button moreInfoBtn;

  @NonNull
  public final ConstraintLayout optionRoot;

  @NonNull
  public final TwoStyleTextView optionTextTsTv;

  @NonNull
  public final SwitchCompat productAddonSw;

  private ViewProductAddonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline70, @NonNull Button moreInfoBtn,
      @NonNull ConstraintLayout optionRoot, @NonNull TwoStyleTextView optionTextTsTv,
      @NonNull SwitchCompat productAddonSw) {
    this.rootView = rootView;
    this.guideline70 = guideline70;
    this.moreInfoBtn = moreInfoBtn;
    this.optionRoot = optionRoot;
    this.optionTextTsTv = optionTextTsTv;
    this.productAddonSw = productAddonSw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductAddonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the root's attributes
    // without attaching. addView below does the attach, and fails on a null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_product_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductAddonBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its resource id held in id.
    int id;
    // Each lookup records its id before searching, so the break carries the first absent one. For
    // example, if guideline70 is found but moreInfoBtn is not, the message names moreInfoBtn and
    // the switch is not searched.
    missingId: {
      id = R.id.guideline70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.moreInfoBtn;
      Button moreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBtn == null) {
        break missingId;
      }

      // The root is the optionRoot view itself, so it is cast, not searched among its children; a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout optionRoot = (ConstraintLayout) rootView;

      id = R.id.optionTextTsTv;
      TwoStyleTextView optionTextTsTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTextTsTv == null) {
        break missingId;
      }

      id = R.id.productAddonSw;
      SwitchCompat productAddonSw = ViewBindings.findChildViewById(rootView, id);
      if (productAddonSw == null) {
        break missingId;
      }

      return new ViewProductAddonBinding((ConstraintLayout) rootView, guideline70, moreInfoBtn,
          optionRoot, optionTextTsTv, productAddonSw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource's package:type/entry
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
