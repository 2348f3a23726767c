/*
 * Binds the shard_bicycle_config layout, rooted in a CoordinatorLayout, to typed fields for its
 * checkbox, text, container, divider, scroll, bottom-sheet and product-option views. inflate
 * builds the tree and always finishes through bind. bind looks up each required child by ID in a
 * fixed order and either returns a fully populated binding or throws on the first absent view. The
 * validity area is not stored as a plain view: its view is found, then wrapped by
 * ViewValidityAreaBinding.bind, and that nested binding becomes the field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;

public final class ShardBicycleConfigBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox bicycleAcceptTermsCb;

  @NonNull
  public final TextView bicycleAcceptTermsTv;

  @NonNull
  public final LinearLayout bicycleDetailLl;

  /**
   * Held as a plain View, so bind checks only that a view with this ID exists, not its subclass.
   */
  @NonNull
  public final View bicycleDividerBottom;

  @NonNull
  public final View bicycleDividerTop;

  @NonNull
  public final FrameLayout bicycleOptionsFl;

  @NonNull
  public final FrameLayout bicyclePaymentHolderFl;

  @NonNull
  public final TextView bicyclePaymentProgressTv;

  @NonNull
  public final ProductOptionView bicyclePov;

  @NonNull
  public final TextView bicycleTitleTv;

  @NonNull
  public final ConstraintLayout layoutHolder;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final LinearLayout purchaseView;

  /**
   * This is the same object as rootView, exposed as a field alongside getRoot.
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
   * Holds the nested binding rather than the view itself. The view stays reachable through that
   * binding's getRoot, which every ViewBinding provides.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  @NonNull
  public final LinearLayout zonesLl;

  private ShardBicycleConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox bicycleAcceptTermsCb, @NonNull TextView bicycleAcceptTermsTv,
      @NonNull LinearLayout bicycleDetailLl, @NonNull View bicycleDividerBottom,
      @NonNull View bicycleDividerTop, @NonNull FrameLayout bicycleOptionsFl,
      @NonNull FrameLayout bicyclePaymentHolderFl, @NonNull TextView bicyclePaymentProgressTv,
      @NonNull ProductOptionView bicyclePov, @NonNull TextView bicycleTitleTv,
      @NonNull ConstraintLayout layoutHolder, @NonNull NestedScrollView nestedScrollView2,
      @NonNull LinearLayout paymentProgressLl, @NonNull LinearLayout purchaseView,
      @NonNull CoordinatorLayout root, @NonNull LinearLayout shortCutBottomContentFl,
      @NonNull FrameLayout shortCutBottomSheet, @NonNull LinearLayout titleLl,
      @NonNull ViewValidityAreaBinding validityAreaLl, @NonNull LinearLayout zonesLl) {
    this.rootView = rootView;
    this.bicycleAcceptTermsCb = bicycleAcceptTermsCb;
    this.bicycleAcceptTermsTv = bicycleAcceptTermsTv;
    this.bicycleDetailLl = bicycleDetailLl;
    this.bicycleDividerBottom = bicycleDividerBottom;
    this.bicycleDividerTop = bicycleDividerTop;
    this.bicycleOptionsFl = bicycleOptionsFl;
    this.bicyclePaymentHolderFl = bicyclePaymentHolderFl;
    this.bicyclePaymentProgressTv = bicyclePaymentProgressTv;
    this.bicyclePov = bicyclePov;
    this.bicycleTitleTv = bicycleTitleTv;
    this.layoutHolder = layoutHolder;
    this.nestedScrollView2 = nestedScrollView2;
    this.paymentProgressLl = paymentProgressLl;
    this.purchaseView = purchaseView;
    this.root = root;
    this.shortCutBottomContentFl = shortCutBottomContentFl;
    this.shortCutBottomSheet = shortCutBottomSheet;
    this.titleLl = titleLl;
    this.validityAreaLl = validityAreaLl;
    this.zonesLl = zonesLl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardBicycleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardBicycleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent at this point, and attaching happens after
    // inflation. So attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.shard_bicycle_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardBicycleConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup and is read after the block only when a break fires, so
    // it names the view that was missing. If a layout change drops several of these nineteen IDs,
    // only the first in this order is reported, and fixing it may reveal the next.
    missingId: {
      id = R.id.bicycleAcceptTermsCb;
      // The generic lookup result is cast on assignment, so a view with this ID that is not a
      // CheckBox throws ClassCastException instead of breaking out.
      CheckBox bicycleAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (bicycleAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.bicycleAcceptTermsTv;
      TextView bicycleAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleAcceptTermsTv == null) {
        break missingId;
      }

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

      id = R.id.bicycleDividerTop;
      View bicycleDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (bicycleDividerTop == null) {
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

      id = R.id.bicyclePov;
      // The assignment cast requires the view with this ID to be a ProductOptionView or a subclass
      // of it.
      ProductOptionView bicyclePov = ViewBindings.findChildViewById(rootView, id);
      if (bicyclePov == null) {
        break missingId;
      }

      id = R.id.bicycleTitleTv;
      TextView bicycleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleTitleTv == null) {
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

      // There is no lookup for root because findChildViewById searches only descendants of
      // rootView, so root comes from casting rootView. That cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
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
      // Kept as a plain View so its type is not fixed here; only its existence is checked before
      // it is wrapped below.
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      // Runs before the zonesLl lookup, so any exception raised by the nested bind surfaces ahead
      // of a missing zonesLl.
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      id = R.id.zonesLl;
      LinearLayout zonesLl = ViewBindings.findChildViewById(rootView, id);
      if (zonesLl == null) {
        break missingId;
      }

      // The same rootView is passed twice: once as the private rootView behind getRoot and once as
      // root.
      return new ShardBicycleConfigBinding((CoordinatorLayout) rootView, bicycleAcceptTermsCb,
          bicycleAcceptTermsTv, bicycleDetailLl, bicycleDividerBottom, bicycleDividerTop,
          bicycleOptionsFl, bicyclePaymentHolderFl, bicyclePaymentProgressTv, bicyclePov,
          bicycleTitleTv, layoutHolder, nestedScrollView2, paymentProgressLl, purchaseView, root,
          shortCutBottomContentFl, shortCutBottomSheet, titleLl, binding_validityAreaLl, zonesLl);
    }
    // Throws rather than returning null, so callers never receive a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
