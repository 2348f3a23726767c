/*
 * Gives typed, null-checked access to the views of the fragment_bicycle_config layout, whose root
 * is a ConstraintLayout. The inflate overloads build the view tree and pass it to bind, which
 * finds each required child by id and wraps four included sub-layouts in their own binding
 * classes. All of these then go to the private constructor. A missing child stops bind with a
 * NullPointerException naming its id, and a nested bind call can fail the same way for a view
 * inside an included layout. Callers reach the views inside those includes through the nested
 * binding fields.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.PassengerProductOptionView;
import dk.rejsekort.rejsebillet.R;

/**
 * Every field is final and set once in the private constructor, so an instance is only obtained
 * through bind or one of the inflate overloads.
 */
public final class FragmentBicycleConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bicycleDetailLl;

  @NonNull
  public final View bicycleDividerBottom;

  @NonNull
  public final FrameLayout bicycleOptionsFl;

  @NonNull
  public final FrameLayout bicyclePaymentHolderFl;

  @NonNull
  public final TextView bicyclePaymentProgressTv;

  /**
   * Holds a binding for an included layout, built by BackButtonBinding.bind on the view found
   * under includeBackFab; includeTitleHeader, termsConditionLl and validityAreaLl are bindings
   * built the same way, not plain views.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final ViewPurchaseHeaderLayoutBinding includeTitleHeader;

  @NonNull
  public final ConstraintLayout layoutHolder;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final Button openProductOptionSelectionBtn;

  @NonNull
  public final LinearLayout passengerOptionsLl;

  @NonNull
  public final PassengerProductOptionView passengerPov;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final LinearLayout productSummaryOptionsLv;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final ShardTermsConditionsBinding termsConditionLl;

  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  private FragmentBicycleConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bicycleDetailLl, @NonNull View bicycleDividerBottom,
      @NonNull FrameLayout bicycleOptionsFl, @NonNull FrameLayout bicyclePaymentHolderFl,
      @NonNull TextView bicyclePaymentProgressTv, @NonNull BackButtonBinding includeBackFab,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader,
      @NonNull ConstraintLayout layoutHolder, @NonNull NestedScrollView nestedScrollView2,
      @NonNull Button openProductOptionSelectionBtn, @NonNull LinearLayout passengerOptionsLl,
      @NonNull PassengerProductOptionView passengerPov,
      @NonNull LinearLayout paymentProgressLl, @NonNull LinearLayout productSummaryOptionsLv,
      @NonNull LinearLayout purchaseView, @NonNull ShardTermsConditionsBinding termsConditionLl,
      @NonNull ViewValidityAreaBinding validityAreaLl) {
    this.rootView = rootView;
    this.bicycleDetailLl = bicycleDetailLl;
    this.bicycleDividerBottom = bicycleDividerBottom;
    this.bicycleOptionsFl = bicycleOptionsFl;
    this.bicyclePaymentHolderFl = bicyclePaymentHolderFl;
    this.bicyclePaymentProgressTv = bicyclePaymentProgressTv;
    this.includeBackFab = includeBackFab;
    this.includeTitleHeader = includeTitleHeader;
    this.layoutHolder = layoutHolder;
    this.nestedScrollView2 = nestedScrollView2;
    this.openProductOptionSelectionBtn = openProductOptionSelectionBtn;
    this.passengerOptionsLl = passengerOptionsLl;
    this.passengerPov = passengerPov;
    this.paymentProgressLl = paymentProgressLl;
    this.productSummaryOptionsLv = productSummaryOptionsLv;
    this.purchaseView = purchaseView;
    this.termsConditionLl = termsConditionLl;
    this.validityAreaLl = validityAreaLl;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the same view bind searched,
   * cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called without attaching, so parent only supplies layout parameters;
   * attaching is done by addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentBicycleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bicycle_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in field order, so the exception names only the first missing view in that order,
   * and a view found with the wrong type throws ClassCastException at its assignment instead.
   * Nothing is constructed until every lookup and nested bind has passed, so a failure never
   * yields a partial binding.
   */
  @NonNull
  public static FragmentBicycleConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block with id holding the view that was not found, and control
    // falls through to the throw below.
    missingId: {
      id = R.id.bicycleDetailLl;
      LinearLayout bicycleDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (bicycleDetailLl == null) {
        break missingId;
      }

      id = R.id.bicycleDividerBottom;
      View bicycleDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bicycleDividerBottom == null) {
        break missingId;
      }

      id = R.id.bicycleOptionsFl;
      FrameLayout bicycleOptionsFl = ViewBindings.findChildViewById(rootView, id);
      if (bicycleOptionsFl == null) {
        break missingId;
      }

      id = R.id.bicyclePaymentHolderFl;
      FrameLayout bicyclePaymentHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (bicyclePaymentHolderFl == null) {
        break missingId;
      }

      id = R.id.bicyclePaymentProgressTv;
      TextView bicyclePaymentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (bicyclePaymentProgressTv == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View because only the nested binding built from
      // it is stored.
      id = R.id.includeBackFab;
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // The include is bound right after its null check, so an error inside the included layout
      // surfaces before the remaining lookups run.
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeTitleHeader;
      View includeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleHeader == null) {
        break missingId;
      }
      ViewPurchaseHeaderLayoutBinding binding_includeTitleHeader = ViewPurchaseHeaderLayoutBinding.bind(includeTitleHeader);

      id = R.id.layoutHolder;
      ConstraintLayout layoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHolder == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.openProductOptionSelectionBtn;
      Button openProductOptionSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (openProductOptionSelectionBtn == null) {
        break missingId;
      }

      id = R.id.passengerOptionsLl;
      LinearLayout passengerOptionsLl = ViewBindings.findChildViewById(rootView, id);
      if (passengerOptionsLl == null) {
        break missingId;
      }

      id = R.id.passengerPov;
      PassengerProductOptionView passengerPov = ViewBindings.findChildViewById(rootView, id);
      if (passengerPov == null) {
        break missingId;
      }

      id = R.id.paymentProgressLl;
      LinearLayout paymentProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressLl == null) {
        break missingId;
      }

      id = R.id.productSummaryOptionsLv;
      LinearLayout productSummaryOptionsLv = ViewBindings.findChildViewById(rootView, id);
      if (productSummaryOptionsLv == null) {
        break missingId;
      }

      id = R.id.purchaseView;
      LinearLayout purchaseView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      id = R.id.termsConditionLl;
      View termsConditionLl = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionLl == null) {
        break missingId;
      }
      ShardTermsConditionsBinding binding_termsConditionLl = ShardTermsConditionsBinding.bind(termsConditionLl);

      id = R.id.validityAreaLl;
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      // The root is cast here, so a root of any type other than ConstraintLayout ends bind with a
      // ClassCastException even after every child was found.
      return new FragmentBicycleConfigBinding((ConstraintLayout) rootView, bicycleDetailLl,
          bicycleDividerBottom, bicycleOptionsFl, bicyclePaymentHolderFl, bicyclePaymentProgressTv,
          binding_includeBackFab, binding_includeTitleHeader, layoutHolder, nestedScrollView2,
          openProductOptionSelectionBtn, passengerOptionsLl, passengerPov, paymentProgressLl,
          productSummaryOptionsLv, purchaseView, binding_termsConditionLl, binding_validityAreaLl);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
