/*
 * Binds the view_product_option layout to final typed fields. That layout carries a count text
 * with decrease and increase image buttons, an add button inside a linear container, a clickable
 * frame and a more-info button. inflate builds the tree from the layout and hands its root to
 * bind. bind finds nine children by id in a fixed order, uses the root itself as optionRoot, and
 * fails as soon as one child is missing. After that the binding only holds references: getRoot and
 * the fields give callers the same view objects for the life of the binding.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ViewProductOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final Button moreInfoBtn;

  @NonNull
  public final ImageButton optionAddButtonIb;

  @NonNull
  public final LinearLayout optionAddButtonsLl;

  @NonNull
  public final ImageButton optionBlueDecIb;

  @NonNull
  public final ImageButton optionBlueIncIb;

  @NonNull
  public final FrameLayout optionClickFl;

  @NonNull
  public final TextView optionCountTv;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout optionRoot;

  @NonNull
  public final TwoStyleTextView optionTextTsTv;

  private ViewProductOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline70, @NonNull Button moreInfoBtn,
      @NonNull ImageButton optionAddButtonIb, @NonNull LinearLayout optionAddButtonsLl,
      @NonNull ImageButton optionBlueDecIb, @NonNull ImageButton optionBlueIncIb,
      @NonNull FrameLayout optionClickFl, @NonNull TextView optionCountTv,
      @NonNull ConstraintLayout optionRoot, @NonNull TwoStyleTextView optionTextTsTv) {
    this.rootView = rootView;
    this.guideline70 = guideline70;
    this.moreInfoBtn = moreInfoBtn;
    this.optionAddButtonIb = optionAddButtonIb;
    this.optionAddButtonsLl = optionAddButtonsLl;
    this.optionBlueDecIb = optionBlueDecIb;
    this.optionBlueIncIb = optionBlueIncIb;
    this.optionClickFl = optionClickFl;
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
  public static ViewProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching after inflation means bind always receives
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_product_option, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductOptionBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its resource id held in id.
    int id;
    // Nine lookups run in field order, and the first null breaks out with its id still set. For
    // example, if every view up to optionClickFl exists but optionCountTv is absent, id is
    // R.id.optionCountTv and optionTextTsTv is never searched.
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

      id = R.id.optionAddButtonIb;
      ImageButton optionAddButtonIb = ViewBindings.findChildViewById(rootView, id);
      if (optionAddButtonIb == null) {
        break missingId;
      }

      id = R.id.optionAddButtonsLl;
      LinearLayout optionAddButtonsLl = ViewBindings.findChildViewById(rootView, id);
      if (optionAddButtonsLl == null) {
        break missingId;
      }

      id = R.id.optionBlueDecIb;
      ImageButton optionBlueDecIb = ViewBindings.findChildViewById(rootView, id);
      if (optionBlueDecIb == null) {
        break missingId;
      }

      id = R.id.optionBlueIncIb;
      ImageButton optionBlueIncIb = ViewBindings.findChildViewById(rootView, id);
      if (optionBlueIncIb == null) {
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

      // The root's own view is cast rather than looked up. A root of another type fails with
      // ClassCastException before optionTextTsTv is checked.
      ConstraintLayout optionRoot = (ConstraintLayout) rootView;

      id = R.id.optionTextTsTv;
      TwoStyleTextView optionTextTsTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTextTsTv == null) {
        break missingId;
      }

      // The same root object goes in twice, as rootView and as optionRoot.
      return new ViewProductOptionBinding((ConstraintLayout) rootView, guideline70, moreInfoBtn,
          optionAddButtonIb, optionAddButtonsLl, optionBlueDecIb, optionBlueIncIb, optionClickFl,
          optionCountTv, optionRoot, optionTextTsTv);
    }
    // Reached only through a break. id names the first missing view and is resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
