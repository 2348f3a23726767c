/*
 * Holds typed references to the views of the fragment_card_config layout, so callers reach them
 * without searching by id. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up every required child in a fixed order and binds each included sub-layout through
 * its own binding class. Only then does it build one instance with all references set. If any
 * lookup finds nothing, bind stops at that view and throws with its resource name, so no instance
 * is ever built with a view missing. The fields are final and are set once, in the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.NestedScrollView2;
import dk.lanvenor.app.features.widgets.PassengerProductOptionNoCountView;
import dk.lanvenor.app.features.widgets.ProductOptionAddonView;
import dk.rejsekort.rejsebillet.R;

public final class FragmentCardConfigBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts whatever root it receives to ConstraintLayout, and getRoot
   * hands it back with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonContainer;

  @NonNull
  public final TextView addonTitle;

  @NonNull
  public final PassengerProductOptionNoCountView adultsPov;

  @NonNull
  public final LinearLayout cardConfigDrawer;

  @NonNull
  public final PassengerProductOptionNoCountView childrenPov;

  @NonNull
  public final ProductOptionAddonView dsbFirstPov;

  @NonNull
  public final ProductOptionAddonView icFirstPov;

  /**
   * Not a view but the binding of an included sub-layout, whose own fields give access to the
   * views inside that include. The four other include fields below follow the same pattern, as do
   * termsConditionLl and validityAreaLl despite their names.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final ViewDatepickerLayoutBinding includeCardConfigDate;

  @NonNull
  public final CardRenewRowBinding includeCardRenewRow;

  @NonNull
  public final ViewSourceDestinationBinding includeSrcDestIndicator;

  @NonNull
  public final ViewPurchaseHeaderLayoutBinding includeTitleHeader;

  /**
   * Found by id beneath the root, so it is a separate container from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProductOptionAddonView metroPov;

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
  public final FrameLayout progressFl;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final NestedScrollView2 scrollContainer;

  @NonNull
  public final PassengerProductOptionNoCountView seniorsPov;

  @NonNull
  public final ShardTermsConditionsBinding termsConditionLl;

  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  private FragmentCardConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonContainer, @NonNull TextView addonTitle,
      @NonNull PassengerProductOptionNoCountView adultsPov,
      @NonNull LinearLayout cardConfigDrawer,
      @NonNull PassengerProductOptionNoCountView childrenPov,
      @NonNull ProductOptionAddonView dsbFirstPov, @NonNull ProductOptionAddonView icFirstPov,
      @NonNull BackButtonBinding includeBackFab,
      @NonNull ViewDatepickerLayoutBinding includeCardConfigDate,
      @NonNull CardRenewRowBinding includeCardRenewRow,
      @NonNull ViewSourceDestinationBinding includeSrcDestIndicator,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader,
      @NonNull ConstraintLayout mainContainer, @NonNull ProductOptionAddonView metroPov,
      @NonNull Button openProductOptionSelectionBtn, @NonNull LinearLayout passengerOptionsLl,
      @NonNull FrameLayout paymentHolderFl, @NonNull LinearLayout paymentProgressLl,
      @NonNull TextView paymentProgressTv, @NonNull LinearLayout productSummaryOptionsLv,
      @NonNull FrameLayout progressFl, @NonNull LinearLayout purchaseView,
      @NonNull NestedScrollView2 scrollContainer,
      @NonNull PassengerProductOptionNoCountView seniorsPov,
      @NonNull ShardTermsConditionsBinding termsConditionLl,
      @NonNull ViewValidityAreaBinding validityAreaLl) {
    this.rootView = rootView;
    this.addonContainer = addonContainer;
    this.addonTitle = addonTitle;
    this.adultsPov = adultsPov;
    this.cardConfigDrawer = cardConfigDrawer;
    this.childrenPov = childrenPov;
    this.dsbFirstPov = dsbFirstPov;
    this.icFirstPov = icFirstPov;
    this.includeBackFab = includeBackFab;
    this.includeCardConfigDate = includeCardConfigDate;
    this.includeCardRenewRow = includeCardRenewRow;
    this.includeSrcDestIndicator = includeSrcDestIndicator;
    this.includeTitleHeader = includeTitleHeader;
    this.mainContainer = mainContainer;
    this.metroPov = metroPov;
    this.openProductOptionSelectionBtn = openProductOptionSelectionBtn;
    this.passengerOptionsLl = passengerOptionsLl;
    this.paymentHolderFl = paymentHolderFl;
    this.paymentProgressLl = paymentProgressLl;
    this.paymentProgressTv = paymentProgressTv;
    this.productSummaryOptionsLv = productSummaryOptionsLv;
    this.progressFl = progressFl;
    this.purchaseView = purchaseView;
    this.scrollContainer = scrollContainer;
    this.seniorsPov = seniorsPov;
    this.termsConditionLl = termsConditionLl;
    this.validityAreaLl = validityAreaLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies the ViewBinding contract by returning the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentCardConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to resolve the root's XML layout parameters
    // against. The caller must place the returned root itself, with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. parent only supplies layout
    // parameters here, and the attach happens explicitly below, so the same root can then be
    // bound.
    View root = inflater.inflate(R.layout.fragment_card_config, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but passing null with attachToParent true fails here
      // with a NullPointerException before any binding is attempted.
      parent.addView(root);
    }
    // Binding runs on the fresh root, so a missing id surfaces right after inflation. When
    // attachToParent was true, the root has already been added to parent by the time that happens.
    return bind(root);
  }

  @NonNull
  public static FragmentCardConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the constructor call and
    // lands on the error path below with id still holding the view that was not found.
    missingId: {
      id = R.id.addonContainer;
      // findChildViewById searches the root's descendants, so the view may sit at any depth, not
      // only as a direct child.
      LinearLayout addonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addonContainer == null) {
        // Lookups stop at the first gap, so only one missing view is reported per call. For
        // example, if adultsPov and seniorsPov were both absent, only adultsPov would be named,
        // because it is checked earlier in this order.
        break missingId;
      }

      id = R.id.addonTitle;
      TextView addonTitle = ViewBindings.findChildViewById(rootView, id);
      if (addonTitle == null) {
        break missingId;
      }

      id = R.id.adultsPov;
      PassengerProductOptionNoCountView adultsPov = ViewBindings.findChildViewById(rootView, id);
      if (adultsPov == null) {
        break missingId;
      }

      id = R.id.cardConfigDrawer;
      LinearLayout cardConfigDrawer = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigDrawer == null) {
        break missingId;
      }

      id = R.id.childrenPov;
      PassengerProductOptionNoCountView childrenPov = ViewBindings.findChildViewById(rootView, id);
      if (childrenPov == null) {
        break missingId;
      }

      id = R.id.dsbFirstPov;
      ProductOptionAddonView dsbFirstPov = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstPov == null) {
        break missingId;
      }

      id = R.id.icFirstPov;
      ProductOptionAddonView icFirstPov = ViewBindings.findChildViewById(rootView, id);
      if (icFirstPov == null) {
        break missingId;
      }

      id = R.id.includeBackFab;
      // Included layouts are fetched as plain View, because only their own binding class knows the
      // types inside them.
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw for a view missing inside the include,
      // before the remaining lookups here are reached.
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeCardConfigDate;
      View includeCardConfigDate = ViewBindings.findChildViewById(rootView, id);
      if (includeCardConfigDate == null) {
        break missingId;
      }
      ViewDatepickerLayoutBinding binding_includeCardConfigDate = ViewDatepickerLayoutBinding.bind(includeCardConfigDate);

      id = R.id.includeCardRenewRow;
      View includeCardRenewRow = ViewBindings.findChildViewById(rootView, id);
      if (includeCardRenewRow == null) {
        break missingId;
      }
      CardRenewRowBinding binding_includeCardRenewRow = CardRenewRowBinding.bind(includeCardRenewRow);

      id = R.id.includeSrcDestIndicator;
      View includeSrcDestIndicator = ViewBindings.findChildViewById(rootView, id);
      if (includeSrcDestIndicator == null) {
        break missingId;
      }
      ViewSourceDestinationBinding binding_includeSrcDestIndicator = ViewSourceDestinationBinding.bind(includeSrcDestIndicator);

      id = R.id.includeTitleHeader;
      View includeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleHeader == null) {
        break missingId;
      }
      ViewPurchaseHeaderLayoutBinding binding_includeTitleHeader = ViewPurchaseHeaderLayoutBinding.bind(includeTitleHeader);

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.metroPov;
      ProductOptionAddonView metroPov = ViewBindings.findChildViewById(rootView, id);
      if (metroPov == null) {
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

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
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
      PassengerProductOptionNoCountView seniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (seniorsPov == null) {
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

      // Reached only when every lookup succeeded. The cast assumes the passed root is a
      // ConstraintLayout; any other root type throws ClassCastException here, after all children
      // were found.
      return new FragmentCardConfigBinding((ConstraintLayout) rootView, addonContainer, addonTitle,
          adultsPov, cardConfigDrawer, childrenPov, dsbFirstPov, icFirstPov, binding_includeBackFab,
          binding_includeCardConfigDate, binding_includeCardRenewRow, binding_includeSrcDestIndicator,
          binding_includeTitleHeader, mainContainer, metroPov, openProductOptionSelectionBtn,
          passengerOptionsLl, paymentHolderFl, paymentProgressLl, paymentProgressTv,
          productSummaryOptionsLv, progressFl, purchaseView, scrollContainer, seniorsPov,
          binding_termsConditionLl, binding_validityAreaLl);
    }
    // id holds the last value assigned before the break, and getResourceName turns it into a name
    // of the form package:id/entry, such as one ending in id/adultsPov.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at binding time instead of leaving a null field to be hit later, and
    // the message names the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
