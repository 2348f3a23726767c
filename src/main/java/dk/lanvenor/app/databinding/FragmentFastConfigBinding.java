/*
 * Binds the views of the fragment_fast_config layout to typed, non-null fields so callers reach
 * passenger, add-on, payment and summary views without their own lookups. A caller either inflates
 * the layout with an inflate overload or hands an existing root view to bind, and both paths end
 * in bind. bind looks up every required id under the root in a fixed order, turns each included
 * layout into its own nested binding, and passes all results to the private constructor. If any id
 * is absent, no binding is returned and a NullPointerException names that id.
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
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.rejsekort.rejsebillet.R;

/**
 * Every instance holds views from one inflated tree, so two instances made from different roots
 * never share views.
 */
public final class FragmentFastConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonContainer;

  @NonNull
  public final TextView addonTitle;

  @NonNull
  public final PassengerProductOptionView fastAdultsPov;

  @NonNull
  public final ProductOptionView fastBicyclePov;

  @NonNull
  public final PassengerProductOptionView fastChildrenPov;

  @NonNull
  public final LinearLayout fastDetailLl;

  @NonNull
  public final ProductOptionView fastDsbFirstPov;

  @NonNull
  public final FrameLayout fastOptionsFl;

  @NonNull
  public final FrameLayout fastPaymentHolderFl;

  @NonNull
  public final TextView fastPaymentProgressTv;

  @NonNull
  public final PassengerProductOptionView fastSeniorsPov;

  /**
   * Holds a binding for an included layout rather than a View; reach the included views through
   * that binding's own fields and its getRoot.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final ViewStartTimePickerBinding includeDepartureDateTime;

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
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final LinearLayout productSummaryOptionsLv;

  @NonNull
  public final LinearLayout purchaseView;

  /**
   * Despite the Ll suffix, this is a nested binding for an included layout, not a LinearLayout.
   */
  @NonNull
  public final ShardTermsConditionsBinding termsConditionLl;

  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * checked for null; every public field is therefore non-null for the life of the object.
   */
  private FragmentFastConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonContainer, @NonNull TextView addonTitle,
      @NonNull PassengerProductOptionView fastAdultsPov, @NonNull ProductOptionView fastBicyclePov,
      @NonNull PassengerProductOptionView fastChildrenPov, @NonNull LinearLayout fastDetailLl,
      @NonNull ProductOptionView fastDsbFirstPov, @NonNull FrameLayout fastOptionsFl,
      @NonNull FrameLayout fastPaymentHolderFl, @NonNull TextView fastPaymentProgressTv,
      @NonNull PassengerProductOptionView fastSeniorsPov,
      @NonNull BackButtonBinding includeBackFab,
      @NonNull ViewStartTimePickerBinding includeDepartureDateTime,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader,
      @NonNull ConstraintLayout layoutHolder, @NonNull NestedScrollView nestedScrollView2,
      @NonNull Button openProductOptionSelectionBtn, @NonNull LinearLayout passengerOptionsLl,
      @NonNull LinearLayout paymentProgressLl, @NonNull LinearLayout productSummaryOptionsLv,
      @NonNull LinearLayout purchaseView, @NonNull ShardTermsConditionsBinding termsConditionLl,
      @NonNull ViewValidityAreaBinding validityAreaLl) {
    this.rootView = rootView;
    this.addonContainer = addonContainer;
    this.addonTitle = addonTitle;
    this.fastAdultsPov = fastAdultsPov;
    this.fastBicyclePov = fastBicyclePov;
    this.fastChildrenPov = fastChildrenPov;
    this.fastDetailLl = fastDetailLl;
    this.fastDsbFirstPov = fastDsbFirstPov;
    this.fastOptionsFl = fastOptionsFl;
    this.fastPaymentHolderFl = fastPaymentHolderFl;
    this.fastPaymentProgressTv = fastPaymentProgressTv;
    this.fastSeniorsPov = fastSeniorsPov;
    this.includeBackFab = includeBackFab;
    this.includeDepartureDateTime = includeDepartureDateTime;
    this.includeTitleHeader = includeTitleHeader;
    this.layoutHolder = layoutHolder;
    this.nestedScrollView2 = nestedScrollView2;
    this.openProductOptionSelectionBtn = openProductOptionSelectionBtn;
    this.passengerOptionsLl = passengerOptionsLl;
    this.paymentProgressLl = paymentProgressLl;
    this.productSummaryOptionsLv = productSummaryOptionsLv;
    this.purchaseView = purchaseView;
    this.termsConditionLl = termsConditionLl;
    this.validityAreaLl = validityAreaLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit its type;
    // attachToRoot is false so that attaching happens in the step below.
    View root = inflater.inflate(R.layout.fragment_fast_config, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFastConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Can also wrap a view inflated elsewhere, as long as that tree holds every id below and its
   * root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentFastConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that was not found,
    // so the code after the block knows which view to report.
    missingId: {
      id = R.id.addonContainer;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
      LinearLayout addonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addonContainer == null) {
        break missingId;
      }

      id = R.id.addonTitle;
      TextView addonTitle = ViewBindings.findChildViewById(rootView, id);
      if (addonTitle == null) {
        break missingId;
      }

      // The lookups run in this fixed order and stop at the first missing id, so when several ids
      // are absent only the earliest one here is reported.
      id = R.id.fastAdultsPov;
      PassengerProductOptionView fastAdultsPov = ViewBindings.findChildViewById(rootView, id);
      if (fastAdultsPov == null) {
        break missingId;
      }

      id = R.id.fastBicyclePov;
      ProductOptionView fastBicyclePov = ViewBindings.findChildViewById(rootView, id);
      if (fastBicyclePov == null) {
        break missingId;
      }

      id = R.id.fastChildrenPov;
      PassengerProductOptionView fastChildrenPov = ViewBindings.findChildViewById(rootView, id);
      if (fastChildrenPov == null) {
        break missingId;
      }

      id = R.id.fastDetailLl;
      LinearLayout fastDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (fastDetailLl == null) {
        break missingId;
      }

      id = R.id.fastDsbFirstPov;
      ProductOptionView fastDsbFirstPov = ViewBindings.findChildViewById(rootView, id);
      if (fastDsbFirstPov == null) {
        break missingId;
      }

      id = R.id.fastOptionsFl;
      FrameLayout fastOptionsFl = ViewBindings.findChildViewById(rootView, id);
      if (fastOptionsFl == null) {
        break missingId;
      }

      id = R.id.fastPaymentHolderFl;
      FrameLayout fastPaymentHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentHolderFl == null) {
        break missingId;
      }

      id = R.id.fastPaymentProgressTv;
      TextView fastPaymentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentProgressTv == null) {
        break missingId;
      }

      id = R.id.fastSeniorsPov;
      PassengerProductOptionView fastSeniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (fastSeniorsPov == null) {
        break missingId;
      }

      id = R.id.includeBackFab;
      // For an include, the id belongs to the include's root view, which is looked up as a plain
      // View before being bound.
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // The nested bind checks the ids inside the included layout and can throw its own
      // NullPointerException before this method reaches the next id.
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeDepartureDateTime;
      View includeDepartureDateTime = ViewBindings.findChildViewById(rootView, id);
      if (includeDepartureDateTime == null) {
        break missingId;
      }
      ViewStartTimePickerBinding binding_includeDepartureDateTime = ViewStartTimePickerBinding.bind(includeDepartureDateTime);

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

      // Throws ClassCastException if the root of the tree is not a ConstraintLayout, even when
      // every id was found.
      return new FragmentFastConfigBinding((ConstraintLayout) rootView, addonContainer, addonTitle,
          fastAdultsPov, fastBicyclePov, fastChildrenPov, fastDetailLl, fastDsbFirstPov,
          fastOptionsFl, fastPaymentHolderFl, fastPaymentProgressTv, fastSeniorsPov,
          binding_includeBackFab, binding_includeDepartureDateTime, binding_includeTitleHeader,
          layoutHolder, nestedScrollView2, openProductOptionSelectionBtn, passengerOptionsLl,
          paymentProgressLl, productSummaryOptionsLv, purchaseView, binding_termsConditionLl,
          binding_validityAreaLl);
    }
    // Reached only through a break. For example, if addonContainer is found but addonTitle is not,
    // id is still R.id.addonTitle, and getResourceName turns it into the full resource name ending
    // in "id/addonTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of a checked exception, so callers of bind and
    // inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
