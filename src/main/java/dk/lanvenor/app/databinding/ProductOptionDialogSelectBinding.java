/*
 * Wraps the product option select layout in an object with one typed field per required view, so
 * callers reach the count text, the two image buttons and the other views without their own id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * every child by id and either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. The fields are final and set only in the private
 * constructor, so a binding never exists with a view missing.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ProductOptionDialogSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final LinearLayout optionAddButtonsLl;

  @NonNull
  public final FrameLayout optionClickFl;

  @NonNull
  public final TextView optionCountTv;

  @NonNull
  public final ImageButton optionDecButtonIb;

  @NonNull
  public final ImageButton optionIncButtonIb;

  /**
   * Same object as the root returned by getRoot(); bind obtains it by casting the root, not by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout optionRoot;

  @NonNull
  public final TwoStyleTextView optionTextTsTv;

  private ProductOptionDialogSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline70, @NonNull LinearLayout optionAddButtonsLl,
      @NonNull FrameLayout optionClickFl, @NonNull TextView optionCountTv,
      @NonNull ImageButton optionDecButtonIb, @NonNull ImageButton optionIncButtonIb,
      @NonNull ConstraintLayout optionRoot, @NonNull TwoStyleTextView optionTextTsTv) {
    this.rootView = rootView;
    this.guideline70 = guideline70;
    this.optionAddButtonsLl = optionAddButtonsLl;
    this.optionClickFl = optionClickFl;
    this.optionCountTv = optionCountTv;
    this.optionDecButtonIb = optionDecButtonIb;
    this.optionIncButtonIb = optionIncButtonIb;
    this.optionRoot = optionRoot;
    this.optionTextTsTv = optionTextTsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOptionDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOptionDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself afterwards, because
    // LayoutInflater would otherwise return the parent, while bind needs the layout's own root.
    // The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.product_option_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's root view; the casts to ConstraintLayout throw ClassCastException for any
   * other view. Lookups run in alphabetical order of the field names, so when optionCountTv and
   * optionIncButtonIb are both absent, the error names optionCountTv.
   */
  @NonNull
  public static ProductOptionDialogSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.optionAddButtonsLl;
      LinearLayout optionAddButtonsLl = ViewBindings.findChildViewById(rootView, id);
      if (optionAddButtonsLl == null) {
        break missingId;
      }

      id = R.id.optionClickFl;
      FrameLayout optionClickFl = ViewBindings.findChildViewById(rootView, id);
      if (optionClickFl == null) {
        break missingId;
      }

      id = R.id.optionCountTv;
      TextView optionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (optionCountTv == null) {
        break missingId;
      }

      id = R.id.optionDecButtonIb;
      ImageButton optionDecButtonIb = ViewBindings.findChildViewById(rootView, id);
      if (optionDecButtonIb == null) {
        break missingId;
      }

      id = R.id.optionIncButtonIb;
      ImageButton optionIncButtonIb = ViewBindings.findChildViewById(rootView, id);
      if (optionIncButtonIb == null) {
        break missingId;
      }

      // Needs no null check since it is the root itself. It sits in alphabetical position between
      // the lookups, and id keeps the previous value, which has no effect because no break
      // follows.
      ConstraintLayout optionRoot = (ConstraintLayout) rootView;

      id = R.id.optionTextTsTv;
      TwoStyleTextView optionTextTsTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTextTsTv == null) {
        break missingId;
      }

      return new ProductOptionDialogSelectBinding((ConstraintLayout) rootView, guideline70,
          optionAddButtonsLl, optionClickFl, optionCountTv, optionDecButtonIb, optionIncButtonIb,
          optionRoot, optionTextTsTv);
    }
    // Only reached through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
