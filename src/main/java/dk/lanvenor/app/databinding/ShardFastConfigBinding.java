/*
 * Binds the children of the shard_fast_config layout to typed, final fields so that callers reach
 * each view without repeated ID lookups. Either inflate method builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by ID, then returns a
 * filled-in instance or throws, naming the first ID it could not find. The included validity area
 * is wrapped in its own binding, built from the child view found under validityAreaLl. Instances
 * only hold references, and every piece of UI state lives in the views themselves.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;

/**
 * Holds one reference per required view, set once in the private constructor. root and rootView
 * both point to the same CoordinatorLayout that was handed to bind.
 */
public final class ShardFastConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public root field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SeekBar amountSlider;

  @NonNull
  public final LinearLayout cardConfigDateLl;

  @NonNull
  public final FrameLayout dateTimePickerLayout;

  @NonNull
  public final MaterialTextView departureDate;

  @NonNull
  public final MaterialTextView departureLabel;

  @NonNull
  public final Button departureTimeSelect;

  @NonNull
  public final CheckBox fastAcceptTermsCb;

  @NonNull
  public final TextView fastAcceptTermsTv;

  /**
   * ProductOptionView is the app's own widget from its widgets package. The five fields of this
   * type are found and typed the same way as the platform views.
   */
  @NonNull
  public final ProductOptionView fastAdultsPov;

  @NonNull
  public final ProductOptionView fastBicyclePov;

  @NonNull
  public final ProductOptionView fastChildrenPov;

  @NonNull
  public final LinearLayout fastDetailLl;

  @NonNull
  public final View fastDivider;

  @NonNull
  public final ProductOptionView fastDsbFirstPov;

  @NonNull
  public final FrameLayout fastOptionsFl;

  @NonNull
  public final FrameLayout fastPaymentHolderFl;

  @NonNull
  public final TextView fastPaymentProgressTv;

  @NonNull
  public final ProductOptionView fastSeniorsPov;

  @NonNull
  public final MaterialTextView fastSubtitleTv;

  @NonNull
  public final MaterialTextView fastTitleTv;

  @NonNull
  public final MaterialTextView fastZonesLbl;

  @NonNull
  public final LinearLayout fastZonesTgv;

  @NonNull
  public final ConstraintLayout layoutHolder;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final LinearLayout purchaseZoneLl;

  /**
   * Holds the same instance as rootView, because bind casts rootView to CoordinatorLayout for both
   * constructor arguments.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout shortCutBottomContentFl;

  @NonNull
  public final FrameLayout shortCutBottomSheet;

  @NonNull
  public final LinearLayout titleLl;

  /**
   * Holds a binding rather than a view. Children of the included layout are reached through the
   * fields of ViewValidityAreaBinding.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  private ShardFastConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SeekBar amountSlider, @NonNull LinearLayout cardConfigDateLl,
      @NonNull FrameLayout dateTimePickerLayout, @NonNull MaterialTextView departureDate,
      @NonNull MaterialTextView departureLabel, @NonNull Button departureTimeSelect,
      @NonNull CheckBox fastAcceptTermsCb, @NonNull TextView fastAcceptTermsTv,
      @NonNull ProductOptionView fastAdultsPov, @NonNull ProductOptionView fastBicyclePov,
      @NonNull ProductOptionView fastChildrenPov, @NonNull LinearLayout fastDetailLl,
      @NonNull View fastDivider, @NonNull ProductOptionView fastDsbFirstPov,
      @NonNull FrameLayout fastOptionsFl, @NonNull FrameLayout fastPaymentHolderFl,
      @NonNull TextView fastPaymentProgressTv, @NonNull ProductOptionView fastSeniorsPov,
      @NonNull MaterialTextView fastSubtitleTv, @NonNull MaterialTextView fastTitleTv,
      @NonNull MaterialTextView fastZonesLbl, @NonNull LinearLayout fastZonesTgv,
      @NonNull ConstraintLayout layoutHolder, @NonNull NestedScrollView nestedScrollView2,
      @NonNull LinearLayout paymentProgressLl, @NonNull LinearLayout purchaseView,
      @NonNull LinearLayout purchaseZoneLl, @NonNull CoordinatorLayout root,
      @NonNull LinearLayout shortCutBottomContentFl, @NonNull FrameLayout shortCutBottomSheet,
      @NonNull LinearLayout titleLl, @NonNull ViewValidityAreaBinding validityAreaLl) {
    this.rootView = rootView;
    this.amountSlider = amountSlider;
    this.cardConfigDateLl = cardConfigDateLl;
    this.dateTimePickerLayout = dateTimePickerLayout;
    this.departureDate = departureDate;
    this.departureLabel = departureLabel;
    this.departureTimeSelect = departureTimeSelect;
    this.fastAcceptTermsCb = fastAcceptTermsCb;
    this.fastAcceptTermsTv = fastAcceptTermsTv;
    this.fastAdultsPov = fastAdultsPov;
    this.fastBicyclePov = fastBicyclePov;
    this.fastChildrenPov = fastChildrenPov;
    this.fastDetailLl = fastDetailLl;
    this.fastDivider = fastDivider;
    this.fastDsbFirstPov = fastDsbFirstPov;
    this.fastOptionsFl = fastOptionsFl;
    this.fastPaymentHolderFl = fastPaymentHolderFl;
    this.fastPaymentProgressTv = fastPaymentProgressTv;
    this.fastSeniorsPov = fastSeniorsPov;
    this.fastSubtitleTv = fastSubtitleTv;
    this.fastTitleTv = fastTitleTv;
    this.fastZonesLbl = fastZonesLbl;
    this.fastZonesTgv = fastZonesTgv;
    this.layoutHolder = layoutHolder;
    this.nestedScrollView2 = nestedScrollView2;
    this.paymentProgressLl = paymentProgressLl;
    this.purchaseView = purchaseView;
    this.purchaseZoneLl = purchaseZoneLl;
    this.root = root;
    this.shortCutBottomContentFl = shortCutBottomContentFl;
    this.shortCutBottomSheet = shortCutBottomSheet;
    this.titleLl = titleLl;
    this.validityAreaLl = validityAreaLl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Satisfies ViewBinding with the concrete CoordinatorLayout type. Callers therefore get the
    // layout's root without casting.
    return rootView;
  }

  @NonNull
  public static ShardFastConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root from a parent.
    // The root's layout_width and layout_height attributes are then dropped until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater generate matching layout
    // params for the new root. It also returns the root itself, whereas with true it would return
    // the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.shard_fast_config, parent, false);
    // The view is attached here by hand, after inflation. Callers that pass true must supply a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view tree is complete at this point, so every ID lookup in bind runs against the fully
    // inflated layout.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CoordinatorLayout with these IDs below it. A different
   * root class fails at the cast after the first twenty-six lookups succeed, and a missing child
   * fails with a NullPointerException.
   */
  @NonNull
  public static ShardFastConfigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the ID that was just
    // searched for. Lookups run in this fixed order, and when several views are missing only the
    // first one reached is reported.
    missingId: {
      id = R.id.amountSlider;
      // findChildViewById returns the generic View type, cast by inference to the declared type. A
      // view of a different class under this ID fails with a ClassCastException instead of the
      // missing-view error.
      SeekBar amountSlider = ViewBindings.findChildViewById(rootView, id);
      if (amountSlider == null) {
        break missingId;
      }

      id = R.id.cardConfigDateLl;
      LinearLayout cardConfigDateLl = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigDateLl == null) {
        break missingId;
      }

      id = R.id.dateTimePickerLayout;
      FrameLayout dateTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.departureDate;
      MaterialTextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      MaterialTextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departureTimeSelect;
      Button departureTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeSelect == null) {
        break missingId;
      }

      id = R.id.fastAcceptTermsCb;
      CheckBox fastAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (fastAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.fastAcceptTermsTv;
      TextView fastAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (fastAcceptTermsTv == null) {
        break missingId;
      }

      id = R.id.fastAdultsPov;
      ProductOptionView fastAdultsPov = ViewBindings.findChildViewById(rootView, id);
      if (fastAdultsPov == null) {
        break missingId;
      }

      id = R.id.fastBicyclePov;
      ProductOptionView fastBicyclePov = ViewBindings.findChildViewById(rootView, id);
      if (fastBicyclePov == null) {
        break missingId;
      }

      id = R.id.fastChildrenPov;
      ProductOptionView fastChildrenPov = ViewBindings.findChildViewById(rootView, id);
      if (fastChildrenPov == null) {
        break missingId;
      }

      id = R.id.fastDetailLl;
      LinearLayout fastDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (fastDetailLl == null) {
        break missingId;
      }

      id = R.id.fastDivider;
      // The divider is kept as a plain View, so any view class under this ID is accepted.
      View fastDivider = ViewBindings.findChildViewById(rootView, id);
      if (fastDivider == null) {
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
      ProductOptionView fastSeniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (fastSeniorsPov == null) {
        break missingId;
      }

      id = R.id.fastSubtitleTv;
      MaterialTextView fastSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fastSubtitleTv == null) {
        break missingId;
      }

      id = R.id.fastTitleTv;
      MaterialTextView fastTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fastTitleTv == null) {
        break missingId;
      }

      id = R.id.fastZonesLbl;
      MaterialTextView fastZonesLbl = ViewBindings.findChildViewById(rootView, id);
      if (fastZonesLbl == null) {
        break missingId;
      }

      id = R.id.fastZonesTgv;
      LinearLayout fastZonesTgv = ViewBindings.findChildViewById(rootView, id);
      if (fastZonesTgv == null) {
        break missingId;
      }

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

      id = R.id.paymentProgressLl;
      LinearLayout paymentProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressLl == null) {
        break missingId;
      }

      id = R.id.purchaseView;
      LinearLayout purchaseView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      id = R.id.purchaseZoneLl;
      LinearLayout purchaseZoneLl = ViewBindings.findChildViewById(rootView, id);
      if (purchaseZoneLl == null) {
        break missingId;
      }

      // No lookup is made here because the root needs no ID: it is rootView itself. id keeps the
      // value from the previous lookup, which does not matter, since nothing here can break out of
      // the block.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.shortCutBottomContentFl;
      LinearLayout shortCutBottomContentFl = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBottomContentFl == null) {
        break missingId;
      }

      id = R.id.shortCutBottomSheet;
      FrameLayout shortCutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBottomSheet == null) {
        break missingId;
      }

      id = R.id.titleLl;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.validityAreaLl;
      // The included layout is looked up as a plain View. Its own binding class then types and
      // checks its inner children.
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from that class and is raised here, before this
      // binding is created.
      ViewValidityAreaBinding bindingValidityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      // Arguments follow the constructor's order exactly. Two adjacent parameters of the same
      // type, such as fastSubtitleTv and fastTitleTv, would compile even if swapped.
      return new ShardFastConfigBinding((CoordinatorLayout) rootView, amountSlider, cardConfigDateLl,
          dateTimePickerLayout, departureDate, departureLabel, departureTimeSelect, fastAcceptTermsCb,
          fastAcceptTermsTv, fastAdultsPov, fastBicyclePov, fastChildrenPov, fastDetailLl,
          fastDivider, fastDsbFirstPov, fastOptionsFl, fastPaymentHolderFl, fastPaymentProgressTv,
          fastSeniorsPov, fastSubtitleTv, fastTitleTv, fastZonesLbl, fastZonesTgv, layoutHolder,
          nestedScrollView2, paymentProgressLl, purchaseView, purchaseZoneLl, root,
          shortCutBottomContentFl, shortCutBottomSheet, titleLl, bindingValidityAreaLl);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form. For example, if fastTitleTv is absent, id holds R.id.fastTitleTv
    // and the message names that entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the resource name, rather
    // than as a null field that would fail later at the first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
