/*
 * Wraps the inflated ticket configuration layout, whose root is a ConstraintLayout, in an object
 * whose final fields point at each required child view, so callers reach them without repeated
 * lookups. Both inflate overloads inflate the layout resource and pass the root to bind. bind
 * looks up every child by id in a fixed order, and for each included sub-layout it wraps the found
 * view in that sub-layout's own binding. bind either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find, so no partly bound object ever
 * escapes. Fields are set once in the private constructor and never change, and myRoot is the same
 * object that getRoot returns.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.NestedScrollView2;
import dk.lanvenor.app.features.widgets.PassengerProductOptionView;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.rejsekort.rejsebillet.R;

public final class FragmentTicketConfigBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; bind casts whatever view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonContainer;

  @NonNull
  public final TextView addonTitle;

  @NonNull
  public final PassengerProductOptionView adultsPov;

  @NonNull
  public final PassengerProductOptionView childrenPov;

  @NonNull
  public final ProductOptionView dsbFirstICPov;

  @NonNull
  public final PassengerProductOptionView dsbFirstICPovAsPassenger;

  @NonNull
  public final ProductOptionView dsbFirstPov;

  @NonNull
  public final PassengerProductOptionView dsbFirstPovAsPassenger;

  @NonNull
  public final TextView dsbFirstWarningTv;

  @NonNull
  public final View firstSepV;

  /**
   * Included sub-layouts are held as their own binding objects rather than as raw views, so their
   * inner children are reached through the nested binding's fields.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final ViewStartTimePickerBinding includeDepartureDateTime;

  @NonNull
  public final ViewSourceDestinationBinding includeSrcDestIndicator;

  @NonNull
  public final ViewPurchaseHeaderLayoutBinding includeTitleHeader;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by id lookup, because the
   * lookup searches only below the root.
   */
  @NonNull
  public final ConstraintLayout myRoot;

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
  public final View paymentSeparator;

  @NonNull
  public final LinearLayout productSummaryOptionsLv;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final NestedScrollView2 scrollContainer;

  @NonNull
  public final PassengerProductOptionView seniorsPov;

  @NonNull
  public final ShardTermsConditionsBinding termsConditionLl;

  @NonNull
  public final ConstraintLayout ticketConfigDrawer;

  @NonNull
  public final TextView trafficUpdatesDescTv;

  @NonNull
  public final LinearLayout trafficUpdatesLl;

  @NonNull
  public final SwitchCompat trafficUpdatesSwitch;

  @NonNull
  public final TextView trafficUpdatesTitleTv;

  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  @NonNull
  public final PassengerProductOptionView youngPov;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * and the nested bindings arrive already bound.
   */
  private FragmentTicketConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonContainer, @NonNull TextView addonTitle,
      @NonNull PassengerProductOptionView adultsPov,
      @NonNull PassengerProductOptionView childrenPov, @NonNull ProductOptionView dsbFirstICPov,
      @NonNull PassengerProductOptionView dsbFirstICPovAsPassenger,
      @NonNull ProductOptionView dsbFirstPov,
      @NonNull PassengerProductOptionView dsbFirstPovAsPassenger,
      @NonNull TextView dsbFirstWarningTv, @NonNull View firstSepV,
      @NonNull BackButtonBinding includeBackFab,
      @NonNull ViewStartTimePickerBinding includeDepartureDateTime,
      @NonNull ViewSourceDestinationBinding includeSrcDestIndicator,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout myRoot,
      @NonNull Button openProductOptionSelectionBtn, @NonNull LinearLayout passengerOptionsLl,
      @NonNull FrameLayout paymentHolderFl, @NonNull LinearLayout paymentProgressLl,
      @NonNull TextView paymentProgressTv, @NonNull View paymentSeparator,
      @NonNull LinearLayout productSummaryOptionsLv, @NonNull LinearLayout purchaseView,
      @NonNull NestedScrollView2 scrollContainer, @NonNull PassengerProductOptionView seniorsPov,
      @NonNull ShardTermsConditionsBinding termsConditionLl,
      @NonNull ConstraintLayout ticketConfigDrawer, @NonNull TextView trafficUpdatesDescTv,
      @NonNull LinearLayout trafficUpdatesLl, @NonNull SwitchCompat trafficUpdatesSwitch,
      @NonNull TextView trafficUpdatesTitleTv, @NonNull ViewValidityAreaBinding validityAreaLl,
      @NonNull PassengerProductOptionView youngPov) {
    this.rootView = rootView;
    this.addonContainer = addonContainer;
    this.addonTitle = addonTitle;
    this.adultsPov = adultsPov;
    this.childrenPov = childrenPov;
    this.dsbFirstICPov = dsbFirstICPov;
    this.dsbFirstICPovAsPassenger = dsbFirstICPovAsPassenger;
    this.dsbFirstPov = dsbFirstPov;
    this.dsbFirstPovAsPassenger = dsbFirstPovAsPassenger;
    this.dsbFirstWarningTv = dsbFirstWarningTv;
    this.firstSepV = firstSepV;
    this.includeBackFab = includeBackFab;
    this.includeDepartureDateTime = includeDepartureDateTime;
    this.includeSrcDestIndicator = includeSrcDestIndicator;
    this.includeTitleHeader = includeTitleHeader;
    this.mainContainer = mainContainer;
    this.myRoot = myRoot;
    this.openProductOptionSelectionBtn = openProductOptionSelectionBtn;
    this.passengerOptionsLl = passengerOptionsLl;
    this.paymentHolderFl = paymentHolderFl;
    this.paymentProgressLl = paymentProgressLl;
    this.paymentProgressTv = paymentProgressTv;
    this.paymentSeparator = paymentSeparator;
    this.productSummaryOptionsLv = productSummaryOptionsLv;
    this.purchaseView = purchaseView;
    this.scrollContainer = scrollContainer;
    this.seniorsPov = seniorsPov;
    this.termsConditionLl = termsConditionLl;
    this.ticketConfigDrawer = ticketConfigDrawer;
    this.trafficUpdatesDescTv = trafficUpdatesDescTv;
    this.trafficUpdatesLl = trafficUpdatesLl;
    this.trafficUpdatesSwitch = trafficUpdatesSwitch;
    this.trafficUpdatesTitleTv = trafficUpdatesTitleTv;
    this.validityAreaLl = validityAreaLl;
    this.youngPov = youngPov;
  }

  /**
   * Returns the root captured at bind time, the same instance on every call and the same object as
   * myRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params; the caller must attach the root elsewhere.
   */
  @NonNull
  public static FragmentTicketConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is done by hand below so that inflate yields the layout root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_ticket_config, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketConfigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the view that was not found.
    int id;
    // Because id is overwritten just before each lookup, the order of these steps decides which
    // view is reported when several are absent; for example, with both addonTitle and youngPov
    // missing, only addonTitle is named and youngPov is never checked.
    missingId: {
      id = R.id.addonContainer;
      // findChildViewById searches the root's descendants but not the root itself. Its generic
      // result is cast to the declared type at assignment, so a view with this id but a different
      // class throws ClassCastException instead of taking the break.
      LinearLayout addonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addonContainer == null) {
        break missingId;
      }

      id = R.id.addonTitle;
      TextView addonTitle = ViewBindings.findChildViewById(rootView, id);
      if (addonTitle == null) {
        break missingId;
      }

      id = R.id.adultsPov;
      PassengerProductOptionView adultsPov = ViewBindings.findChildViewById(rootView, id);
      if (adultsPov == null) {
        break missingId;
      }

      id = R.id.childrenPov;
      PassengerProductOptionView childrenPov = ViewBindings.findChildViewById(rootView, id);
      if (childrenPov == null) {
        break missingId;
      }

      id = R.id.dsbFirstICPov;
      ProductOptionView dsbFirstICPov = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstICPov == null) {
        break missingId;
      }

      id = R.id.dsbFirstICPovAsPassenger;
      PassengerProductOptionView dsbFirstICPovAsPassenger = ViewBindings
          .findChildViewById(rootView, id);
      if (dsbFirstICPovAsPassenger == null) {
        break missingId;
      }

      id = R.id.dsbFirstPov;
      ProductOptionView dsbFirstPov = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstPov == null) {
        break missingId;
      }

      id = R.id.dsbFirstPovAsPassenger;
      PassengerProductOptionView dsbFirstPovAsPassenger = ViewBindings
          .findChildViewById(rootView, id);
      if (dsbFirstPovAsPassenger == null) {
        break missingId;
      }

      id = R.id.dsbFirstWarningTv;
      TextView dsbFirstWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstWarningTv == null) {
        break missingId;
      }

      id = R.id.firstSepV;
      View firstSepV = ViewBindings.findChildViewById(rootView, id);
      if (firstSepV == null) {
        break missingId;
      }

      id = R.id.includeBackFab;
      // For an included layout the id is that of the include, which replaces the id of the
      // included root, so it is found as a plain View and then handed to the nested binding class.
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included view, and it is reached only once
      // the include itself is known to exist.
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeDepartureDateTime;
      View includeDepartureDateTime = ViewBindings.findChildViewById(rootView, id);
      if (includeDepartureDateTime == null) {
        break missingId;
      }
      ViewStartTimePickerBinding binding_includeDepartureDateTime = ViewStartTimePickerBinding
          .bind(includeDepartureDateTime);

      id = R.id.includeSrcDestIndicator;
      View includeSrcDestIndicator = ViewBindings.findChildViewById(rootView, id);
      if (includeSrcDestIndicator == null) {
        break missingId;
      }
      ViewSourceDestinationBinding binding_includeSrcDestIndicator = ViewSourceDestinationBinding
          .bind(includeSrcDestIndicator);

      id = R.id.includeTitleHeader;
      View includeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleHeader == null) {
        break missingId;
      }
      ViewPurchaseHeaderLayoutBinding binding_includeTitleHeader = ViewPurchaseHeaderLayoutBinding
          .bind(includeTitleHeader);

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root is not looked up; it is the view passed in, and this cast throws
      // ClassCastException if the layout's root is any other type.
      ConstraintLayout myRoot = (ConstraintLayout) rootView;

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

      id = R.id.paymentSeparator;
      View paymentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paymentSeparator == null) {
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

      id = R.id.scrollContainer;
      NestedScrollView2 scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.seniorsPov;
      PassengerProductOptionView seniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (seniorsPov == null) {
        break missingId;
      }

      id = R.id.termsConditionLl;
      View termsConditionLl = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionLl == null) {
        break missingId;
      }
      ShardTermsConditionsBinding binding_termsConditionLl = ShardTermsConditionsBinding
          .bind(termsConditionLl);

      id = R.id.ticketConfigDrawer;
      ConstraintLayout ticketConfigDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ticketConfigDrawer == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesDescTv;
      TextView trafficUpdatesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesDescTv == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesLl;
      LinearLayout trafficUpdatesLl = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesLl == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesSwitch;
      SwitchCompat trafficUpdatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesSwitch == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesTitleTv;
      TextView trafficUpdatesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesTitleTv == null) {
        break missingId;
      }

      id = R.id.validityAreaLl;
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      id = R.id.youngPov;
      PassengerProductOptionView youngPov = ViewBindings.findChildViewById(rootView, id);
      if (youngPov == null) {
        break missingId;
      }

      // Reached only if no break fired; rootView is cast again here, so the rootView and myRoot
      // fields end up holding the same object.
      return new FragmentTicketConfigBinding((ConstraintLayout) rootView, addonContainer, addonTitle,
          adultsPov, childrenPov, dsbFirstICPov, dsbFirstICPovAsPassenger, dsbFirstPov,
          dsbFirstPovAsPassenger, dsbFirstWarningTv, firstSepV, binding_includeBackFab,
          binding_includeDepartureDateTime, binding_includeSrcDestIndicator,
          binding_includeTitleHeader, mainContainer, myRoot, openProductOptionSelectionBtn,
          passengerOptionsLl, paymentHolderFl, paymentProgressLl, paymentProgressTv,
          paymentSeparator, productSummaryOptionsLv, purchaseView, scrollContainer, seniorsPov,
          binding_termsConditionLl, ticketConfigDrawer, trafficUpdatesDescTv, trafficUpdatesLl,
          trafficUpdatesSwitch, trafficUpdatesTitleTv, binding_validityAreaLl, youngPov);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers need no null check, but a layout that
    // lacks any listed id fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
