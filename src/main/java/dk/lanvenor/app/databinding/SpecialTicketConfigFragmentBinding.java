/*
 * Gives the special ticket configuration screen typed access to its views: passenger option rows,
 * date and validity pickers, payment progress and holder views, zone containers and several
 * included sub-layouts. inflate builds the tree from special_ticket_config_fragment and hands it
 * to bind, which can also take a tree inflated elsewhere. bind checks every required child in a
 * fixed order and wraps each included sub-layout in its own binding object. Only when all are
 * present does it call the private constructor, which stores everything in final fields. Any
 * missing child aborts with an exception naming the first absent id.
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

public final class SpecialTicketConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of eight PassengerProductOptionView rows (adults, bike, children, dog, group, handicapped,
   * seniors, young). Each is a required child, so a layout lacking any of them cannot be bound.
   */
  @NonNull
  public final PassengerProductOptionView adultsPov;

  @NonNull
  public final PassengerProductOptionView bikePov;

  @NonNull
  public final PassengerProductOptionView childrenPov;

  /**
   * departureDatePickerBtn, validityEndPickerBtn and openProductOptionSelectionBtn are plain
   * Buttons; bind only checks that they exist and sets no listeners.
   */
  @NonNull
  public final Button departureDatePickerBtn;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final PassengerProductOptionView dogPov;

  @NonNull
  public final PassengerProductOptionView groupPov;

  @NonNull
  public final PassengerProductOptionView handicappedPov;

  /**
   * Not a view but the binding of an included layout, built by bind from the child found under
   * this id. includeDiscountCodeRow, includeTitleHeader, termsConditionLl and validityAreaLl work
   * the same way, so their views are reached through these objects.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final DiscountCodeRowBinding includeDiscountCodeRow;

  @NonNull
  public final ViewPurchaseHeaderLayoutBinding includeTitleHeader;

  @NonNull
  public final Button openProductOptionSelectionBtn;

  @NonNull
  public final LinearLayout passengerOptionsLl;

  @NonNull
  public final FrameLayout paymentHolderFl;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final TextView paymentProgressTv;

  @NonNull
  public final LinearLayout productSummaryOptionsLv;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final TextView seeAllButton;

  @NonNull
  public final PassengerProductOptionView seniorsPov;

  /**
   * A NestedScrollView found below the root, so the root itself stays the ConstraintLayout and the
   * scroll view is a descendant.
   */
  @NonNull
  public final NestedScrollView shortCutRootSv;

  /**
   * Typed as ShardTermsConditionsBinding: the child with this id is wrapped, not stored as a view.
   */
  @NonNull
  public final ShardTermsConditionsBinding termsConditionLl;

  @NonNull
  public final LinearLayout ticketInfoLayout;

  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  @NonNull
  public final LinearLayout validityEndDateTimeLl;

  @NonNull
  public final TextView validityEndDateTimeTitle;

  @NonNull
  public final Button validityEndPickerBtn;

  @NonNull
  public final LinearLayout validityStartDateTimeLl;

  @NonNull
  public final TextView validityStartDateTimeTitle;

  /**
   * Typed as plain View, so bind does no narrowing and accepts any view class with this id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final PassengerProductOptionView youngPov;

  /**
   * A second ConstraintLayout, distinct from rootView: findChildViewById searches only below the
   * root, so this id cannot resolve to the root itself.
   */
  @NonNull
  public final ConstraintLayout zonesContainer;

  @NonNull
  public final LinearLayout zonesLl;

  /**
   * Private so that instances come only from bind, which has already found every argument. The
   * parameter order must match the call in bind, where runs of same-typed neighbours such as the
   * PassengerProductOptionView and LinearLayout arguments would swap without any compile error if
   * reordered.
   */
  private SpecialTicketConfigFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PassengerProductOptionView adultsPov,
      @NonNull PassengerProductOptionView bikePov,
      @NonNull PassengerProductOptionView childrenPov,
      @NonNull Button departureDatePickerBtn, @NonNull TextView descriptionText,
      @NonNull PassengerProductOptionView dogPov, @NonNull PassengerProductOptionView groupPov,
      @NonNull PassengerProductOptionView handicappedPov, @NonNull BackButtonBinding includeBackFab,
      @NonNull DiscountCodeRowBinding includeDiscountCodeRow,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader,
      @NonNull Button openProductOptionSelectionBtn, @NonNull LinearLayout passengerOptionsLl,
      @NonNull FrameLayout paymentHolderFl, @NonNull LinearLayout paymentProgressLl,
      @NonNull TextView paymentProgressTv, @NonNull LinearLayout productSummaryOptionsLv,
      @NonNull LinearLayout purchaseView, @NonNull TextView seeAllButton,
      @NonNull PassengerProductOptionView seniorsPov, @NonNull NestedScrollView shortCutRootSv,
      @NonNull ShardTermsConditionsBinding termsConditionLl,
      @NonNull LinearLayout ticketInfoLayout, @NonNull ViewValidityAreaBinding validityAreaLl,
      @NonNull LinearLayout validityEndDateTimeLl, @NonNull TextView validityEndDateTimeTitle,
      @NonNull Button validityEndPickerBtn, @NonNull LinearLayout validityStartDateTimeLl,
      @NonNull TextView validityStartDateTimeTitle, @NonNull View view,
      @NonNull PassengerProductOptionView youngPov, @NonNull ConstraintLayout zonesContainer,
      @NonNull LinearLayout zonesLl) {
    // Plain assignments with no null checks, because bind passes only views it already found
    // non-null.
    this.rootView = rootView;
    this.adultsPov = adultsPov;
    this.bikePov = bikePov;
    this.childrenPov = childrenPov;
    this.departureDatePickerBtn = departureDatePickerBtn;
    this.descriptionText = descriptionText;
    this.dogPov = dogPov;
    this.groupPov = groupPov;
    this.handicappedPov = handicappedPov;
    this.includeBackFab = includeBackFab;
    this.includeDiscountCodeRow = includeDiscountCodeRow;
    this.includeTitleHeader = includeTitleHeader;
    this.openProductOptionSelectionBtn = openProductOptionSelectionBtn;
    this.passengerOptionsLl = passengerOptionsLl;
    this.paymentHolderFl = paymentHolderFl;
    this.paymentProgressLl = paymentProgressLl;
    this.paymentProgressTv = paymentProgressTv;
    this.productSummaryOptionsLv = productSummaryOptionsLv;
    this.purchaseView = purchaseView;
    this.seeAllButton = seeAllButton;
    this.seniorsPov = seniorsPov;
    this.shortCutRootSv = shortCutRootSv;
    this.termsConditionLl = termsConditionLl;
    this.ticketInfoLayout = ticketInfoLayout;
    this.validityAreaLl = validityAreaLl;
    this.validityEndDateTimeLl = validityEndDateTimeLl;
    this.validityEndDateTimeTitle = validityEndDateTimeTitle;
    this.validityEndPickerBtn = validityEndPickerBtn;
    this.validityStartDateTimeLl = validityStartDateTimeLl;
    this.validityStartDateTimeTitle = validityStartDateTimeTitle;
    this.view = view;
    this.youngPov = youngPov;
    this.zonesContainer = zonesContainer;
    this.zonesLl = zonesLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the same view that inflate adds to the parent
    // when attaching.
    return rootView;
  }

  @NonNull
  public static SpecialTicketConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialTicketConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params. Attaching is left to
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.special_ticket_config_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so an exception there leaves the new view already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SpecialTicketConfigFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block to the
    // throw below, so id names the first missing view in check order. For example, if bikePov and
    // dogPov are both absent, the search stops at bikePov, checked second, and the message names
    // it.
    missingId: {
      id = R.id.adultsPov;
      // findChildViewById returns null when the root is not a ViewGroup, so a non-container root
      // fails at this first check.
      PassengerProductOptionView adultsPov = ViewBindings.findChildViewById(rootView, id);
      if (adultsPov == null) {
        break missingId;
      }

      id = R.id.bikePov;
      PassengerProductOptionView bikePov = ViewBindings.findChildViewById(rootView, id);
      if (bikePov == null) {
        break missingId;
      }

      id = R.id.childrenPov;
      PassengerProductOptionView childrenPov = ViewBindings.findChildViewById(rootView, id);
      if (childrenPov == null) {
        break missingId;
      }

      id = R.id.departureDatePickerBtn;
      Button departureDatePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (departureDatePickerBtn == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dogPov;
      PassengerProductOptionView dogPov = ViewBindings.findChildViewById(rootView, id);
      if (dogPov == null) {
        break missingId;
      }

      id = R.id.groupPov;
      PassengerProductOptionView groupPov = ViewBindings.findChildViewById(rootView, id);
      if (groupPov == null) {
        break missingId;
      }

      id = R.id.handicappedPov;
      PassengerProductOptionView handicappedPov = ViewBindings.findChildViewById(rootView, id);
      if (handicappedPov == null) {
        break missingId;
      }

      // For an included layout, the child is first found as a plain View and passed to the
      // included binding's bind only once it is non-null. The field keeps the resulting object,
      // not the view.
      id = R.id.includeBackFab;
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeDiscountCodeRow;
      View includeDiscountCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (includeDiscountCodeRow == null) {
        break missingId;
      }
      DiscountCodeRowBinding binding_includeDiscountCodeRow = DiscountCodeRowBinding.bind(includeDiscountCodeRow);

      id = R.id.includeTitleHeader;
      View includeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleHeader == null) {
        break missingId;
      }
      ViewPurchaseHeaderLayoutBinding binding_includeTitleHeader = ViewPurchaseHeaderLayoutBinding.bind(includeTitleHeader);

      id = R.id.openProductOptionSelectionBtn;
      Button openProductOptionSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (openProductOptionSelectionBtn == null) {
        break missingId;
      }

      id = R.id.passengerOptionsLl;
      // Found independently of the eight option rows; bind does not check that those rows sit
      // inside this layout.
      LinearLayout passengerOptionsLl = ViewBindings.findChildViewById(rootView, id);
      if (passengerOptionsLl == null) {
        break missingId;
      }

      id = R.id.paymentHolderFl;
      FrameLayout paymentHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (paymentHolderFl == null) {
        break missingId;
      }

      id = R.id.paymentProgressLl;
      LinearLayout paymentProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressLl == null) {
        break missingId;
      }

      id = R.id.paymentProgressTv;
      TextView paymentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressTv == null) {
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

      id = R.id.seeAllButton;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.seniorsPov;
      PassengerProductOptionView seniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (seniorsPov == null) {
        break missingId;
      }

      id = R.id.shortCutRootSv;
      NestedScrollView shortCutRootSv = ViewBindings.findChildViewById(rootView, id);
      if (shortCutRootSv == null) {
        break missingId;
      }

      id = R.id.termsConditionLl;
      View termsConditionLl = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionLl == null) {
        break missingId;
      }
      // Same pattern as the three include lookups above: the child is wrapped in
      // ShardTermsConditionsBinding before the search continues with ticketInfoLayout.
      ShardTermsConditionsBinding binding_termsConditionLl = ShardTermsConditionsBinding.bind(termsConditionLl);

      id = R.id.ticketInfoLayout;
      LinearLayout ticketInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoLayout == null) {
        break missingId;
      }

      id = R.id.validityAreaLl;
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      // The last of the five wrapped children; the lookups after it store views directly.
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      id = R.id.validityEndDateTimeLl;
      LinearLayout validityEndDateTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (validityEndDateTimeLl == null) {
        break missingId;
      }

      id = R.id.validityEndDateTimeTitle;
      TextView validityEndDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (validityEndDateTimeTitle == null) {
        break missingId;
      }

      id = R.id.validityEndPickerBtn;
      Button validityEndPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (validityEndPickerBtn == null) {
        break missingId;
      }

      id = R.id.validityStartDateTimeLl;
      LinearLayout validityStartDateTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (validityStartDateTimeLl == null) {
        break missingId;
      }

      id = R.id.validityStartDateTimeTitle;
      TextView validityStartDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (validityStartDateTimeTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.youngPov;
      PassengerProductOptionView youngPov = ViewBindings.findChildViewById(rootView, id);
      if (youngPov == null) {
        break missingId;
      }

      id = R.id.zonesContainer;
      ConstraintLayout zonesContainer = ViewBindings.findChildViewById(rootView, id);
      if (zonesContainer == null) {
        break missingId;
      }

      // The last of 33 checks. Passing it means every required child and all five nested bindings
      // are in hand.
      id = R.id.zonesLl;
      LinearLayout zonesLl = ViewBindings.findChildViewById(rootView, id);
      if (zonesLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // given view is not a ConstraintLayout, and the argument list must follow the constructor's
      // parameter order exactly.
      return new SpecialTicketConfigFragmentBinding((ConstraintLayout) rootView, adultsPov, bikePov,
          childrenPov, departureDatePickerBtn, descriptionText, dogPov, groupPov, handicappedPov,
          binding_includeBackFab, binding_includeDiscountCodeRow, binding_includeTitleHeader,
          openProductOptionSelectionBtn, passengerOptionsLl, paymentHolderFl, paymentProgressLl,
          paymentProgressTv, productSummaryOptionsLv, purchaseView, seeAllButton, seniorsPov,
          shortCutRootSv, binding_termsConditionLl, ticketInfoLayout, binding_validityAreaLl,
          validityEndDateTimeLl, validityEndDateTimeTitle, validityEndPickerBtn,
          validityStartDateTimeLl, validityStartDateTimeTitle, view, youngPov, zonesContainer,
          zonesLl);
    }
    // Reached only through break. getResourceName turns the numeric id into its resource name, so
    // the exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
