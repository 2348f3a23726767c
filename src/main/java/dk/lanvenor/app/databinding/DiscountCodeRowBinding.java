/*
 * Wraps the discount code row layout: an entry field with apply and clear buttons, a progress
 * indicator, old, new and discount price texts with their labels, a validity title, a guideline
 * and two included boxes. The inflate overloads inflate the row and pass the root to bind, which
 * resolves fifteen children by id and nests InfoBoxBinding and WarningBoxBinding for the two
 * included layouts. Callers reach every view through the public final fields, so once bind returns
 * none of them is null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import dk.rejsekort.rejsebillet.R;

public final class DiscountCodeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final Button discountCodeApplyButton;

  @NonNull
  public final ImageView discountCodeClearButton;

  @NonNull
  public final EditText discountCodeEditText;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final Guideline guideline70;

  /**
   * Binding of the included info box layout, not a view; the box's own views are reached through
   * it.
   */
  @NonNull
  public final InfoBoxBinding includeInfoBox;

  @NonNull
  public final WarningBoxBinding includeWarningBox;

  @NonNull
  public final TextView newPriceLabelTv;

  @NonNull
  public final TextView newPriceTv;

  @NonNull
  public final TextView oldPriceLabelTv;

  @NonNull
  public final TextView oldPriceTv;

  @NonNull
  public final LinearLayout priceContainerLl;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView validityStartDateTimeTitle;

  private DiscountCodeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView codeTv,
      @NonNull Button discountCodeApplyButton, @NonNull ImageView discountCodeClearButton,
      @NonNull EditText discountCodeEditText, @NonNull TextView discountPriceTv,
      @NonNull Guideline guideline70, @NonNull InfoBoxBinding includeInfoBox,
      @NonNull WarningBoxBinding includeWarningBox, @NonNull TextView newPriceLabelTv,
      @NonNull TextView newPriceTv, @NonNull TextView oldPriceLabelTv, @NonNull TextView oldPriceTv,
      @NonNull LinearLayout priceContainerLl, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView validityStartDateTimeTitle) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.discountCodeApplyButton = discountCodeApplyButton;
    this.discountCodeClearButton = discountCodeClearButton;
    this.discountCodeEditText = discountCodeEditText;
    this.discountPriceTv = discountPriceTv;
    this.guideline70 = guideline70;
    this.includeInfoBox = includeInfoBox;
    this.includeWarningBox = includeWarningBox;
    this.newPriceLabelTv = newPriceLabelTv;
    this.newPriceTv = newPriceTv;
    this.oldPriceLabelTv = oldPriceLabelTv;
    this.oldPriceTv = oldPriceTv;
    this.priceContainerLl = priceContainerLl;
    this.progressBar = progressBar;
    this.validityStartDateTimeTitle = validityStartDateTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; with attachToParent true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.discount_code_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCodeRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first missing id ends the block; if codeTv is present but
    // both discountCodeApplyButton and progressBar are absent, only discountCodeApplyButton is
    // reported.
    missingId: {
      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.discountCodeApplyButton;
      Button discountCodeApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeApplyButton == null) {
        break missingId;
      }

      id = R.id.discountCodeClearButton;
      ImageView discountCodeClearButton = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeClearButton == null) {
        break missingId;
      }

      id = R.id.discountCodeEditText;
      EditText discountCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeEditText == null) {
        break missingId;
      }

      id = R.id.discountPriceTv;
      TextView discountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.guideline70;
      // The Guideline is required like any other child; removing it from the layout makes bind
      // throw even though it is only a layout guide.
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.includeInfoBox;
      // Included layouts are found as a plain View by their include id, then handed to the nested
      // binding.
      View includeInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (includeInfoBox == null) {
        break missingId;
      }
      // Built as soon as its root is found; nothing here catches exceptions from
      // InfoBoxBinding.bind, so any it throws leaves this method without the missingId message.
      InfoBoxBinding binding_includeInfoBox = InfoBoxBinding.bind(includeInfoBox);

      id = R.id.includeWarningBox;
      View includeWarningBox = ViewBindings.findChildViewById(rootView, id);
      if (includeWarningBox == null) {
        break missingId;
      }
      // Same pattern for the warning box: found as a View, then wrapped by WarningBoxBinding.bind.
      WarningBoxBinding binding_includeWarningBox = WarningBoxBinding.bind(includeWarningBox);

      id = R.id.newPriceLabelTv;
      TextView newPriceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (newPriceLabelTv == null) {
        break missingId;
      }

      id = R.id.newPriceTv;
      TextView newPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (newPriceTv == null) {
        break missingId;
      }

      id = R.id.oldPriceLabelTv;
      TextView oldPriceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceLabelTv == null) {
        break missingId;
      }

      id = R.id.oldPriceTv;
      TextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTv == null) {
        break missingId;
      }

      id = R.id.priceContainerLl;
      LinearLayout priceContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (priceContainerLl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The type here is the Material CircularProgressIndicator, so a plain ProgressBar under this
      // id would fail the assignment with ClassCastException.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.validityStartDateTimeTitle;
      TextView validityStartDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (validityStartDateTimeTitle == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded; the root is cast to LinearLayout only now, so a wrong
      // root type surfaces after the child checks.
      return new DiscountCodeRowBinding((LinearLayout) rootView, codeTv, discountCodeApplyButton,
          discountCodeClearButton, discountCodeEditText, discountPriceTv, guideline70,
          binding_includeInfoBox, binding_includeWarningBox, newPriceLabelTv, newPriceTv,
          oldPriceLabelTv, oldPriceTv, priceContainerLl, progressBar, validityStartDateTimeTitle);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; for a
    // missing oldPriceTv the message ends with "<package>:id/oldPriceTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
