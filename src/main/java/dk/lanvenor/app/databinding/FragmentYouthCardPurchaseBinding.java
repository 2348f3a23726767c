/*
 * Gives typed access to the youth card purchase layout. This covers the cancel panel, payment
 * holder and its progress text, the scroll container, the progress overlay, and the
 * ready-for-purchase and purchase sections. Four fields wrap included sub-layouts in their own
 * binding classes: back button, title header, terms and conditions, validity area and date picker.
 * The inflate overloads produce a detached or attached root and pass it to bind. bind checks every
 * required id in a fixed order and either builds a fully populated instance or throws naming the
 * first missing id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class FragmentYouthCardPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelYouthCardBtn;

  @NonNull
  public final TextView cancelYouthCardTv;

  @NonNull
  public final TextView importYouthCardTitle;

  /**
   * Wrapped through BackButtonBinding.bind, so its inner views are checked at bind time.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  /**
   * Built from the view with this id by ViewPurchaseHeaderLayoutBinding.bind.
   */
  @NonNull
  public final ViewPurchaseHeaderLayoutBinding includeTitleHeader;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressCl;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final LinearLayout readyForPurchaseCl;

  /**
   * Built by ShardTermsConditionsBinding.bind from the included view with this id.
   */
  @NonNull
  public final ShardTermsConditionsBinding termsConditionLl;

  /**
   * Built by ViewValidityAreaBinding.bind, so the children of the validity area are looked up only
   * through that binding.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  @NonNull
  public final ConstraintLayout youthCardCancelCl;

  /**
   * The date picker sub-layout is held as a ViewDatepickerLayoutBinding, so its inner controls are
   * reached through this object and not through direct fields here.
   */
  @NonNull
  public final ViewDatepickerLayoutBinding youthCardConfigDateLl;

  @NonNull
  public final FrameLayout youthCardPaymentHolderFl;

  @NonNull
  public final TextView youthCardPaymentProgressTv;

  /**
   * Private, and called only from bind once every lookup and nested bind has succeeded. Argument
   * order must match that call.
   */
  private FragmentYouthCardPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelYouthCardBtn, @NonNull TextView cancelYouthCardTv,
      @NonNull TextView importYouthCardTitle, @NonNull BackButtonBinding includeBackFab,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader,
      @NonNull NestedScrollView nestedScrollView2, @NonNull LinearLayout paymentProgressLl,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressCl,
      @NonNull LinearLayout purchaseView, @NonNull LinearLayout readyForPurchaseCl,
      @NonNull ShardTermsConditionsBinding termsConditionLl,
      @NonNull ViewValidityAreaBinding validityAreaLl,
      @NonNull ConstraintLayout youthCardCancelCl,
      @NonNull ViewDatepickerLayoutBinding youthCardConfigDateLl,
      @NonNull FrameLayout youthCardPaymentHolderFl,
      @NonNull TextView youthCardPaymentProgressTv) {
    this.rootView = rootView;
    this.cancelYouthCardBtn = cancelYouthCardBtn;
    this.cancelYouthCardTv = cancelYouthCardTv;
    this.importYouthCardTitle = importYouthCardTitle;
    this.includeBackFab = includeBackFab;
    this.includeTitleHeader = includeTitleHeader;
    this.nestedScrollView2 = nestedScrollView2;
    this.paymentProgressLl = paymentProgressLl;
    this.progressBar = progressBar;
    this.progressCl = progressCl;
    this.purchaseView = purchaseView;
    this.readyForPurchaseCl = readyForPurchaseCl;
    this.termsConditionLl = termsConditionLl;
    this.validityAreaLl = validityAreaLl;
    this.youthCardCancelCl = youthCardCancelCl;
    this.youthCardConfigDateLl = youthCardConfigDateLl;
    this.youthCardPaymentHolderFl = youthCardPaymentHolderFl;
    this.youthCardPaymentProgressTv = youthCardPaymentProgressTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthCardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthCardPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the addView below attaches only on request. A
    // true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_youth_card_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouthCardPurchaseBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is reported below.
    int id;
    // id always holds the id of the view being searched, so after a break it names the missing
    // one.
    missingId: {
      id = R.id.cancelYouthCardBtn;
      Button cancelYouthCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelYouthCardBtn == null) {
        break missingId;
      }

      id = R.id.cancelYouthCardTv;
      TextView cancelYouthCardTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelYouthCardTv == null) {
        break missingId;
      }

      id = R.id.importYouthCardTitle;
      TextView importYouthCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (importYouthCardTitle == null) {
        break missingId;
      }

      id = R.id.includeBackFab;
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // A missing include breaks out above. A present one can still fail inside
      // BackButtonBinding.bind if its own children are absent.
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeTitleHeader;
      View includeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleHeader == null) {
        break missingId;
      }
      ViewPurchaseHeaderLayoutBinding binding_includeTitleHeader = ViewPurchaseHeaderLayoutBinding.bind(includeTitleHeader);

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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressCl;
      ConstraintLayout progressCl = ViewBindings.findChildViewById(rootView, id);
      if (progressCl == null) {
        break missingId;
      }

      id = R.id.purchaseView;
      LinearLayout purchaseView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      id = R.id.readyForPurchaseCl;
      LinearLayout readyForPurchaseCl = ViewBindings.findChildViewById(rootView, id);
      if (readyForPurchaseCl == null) {
        break missingId;
      }

      id = R.id.termsConditionLl;
      View termsConditionLl = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionLl == null) {
        break missingId;
      }
      // Same as the other includes: the nested bind runs before validityAreaLl is searched, so its
      // failure takes precedence over later missing ids.
      ShardTermsConditionsBinding binding_termsConditionLl = ShardTermsConditionsBinding.bind(termsConditionLl);

      id = R.id.validityAreaLl;
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      id = R.id.youthCardCancelCl;
      ConstraintLayout youthCardCancelCl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardCancelCl == null) {
        break missingId;
      }

      id = R.id.youthCardConfigDateLl;
      View youthCardConfigDateLl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardConfigDateLl == null) {
        break missingId;
      }
      // The last nested bind. After this step only the payment holder frame and the progress text
      // remain to be checked.
      ViewDatepickerLayoutBinding binding_youthCardConfigDateLl = ViewDatepickerLayoutBinding.bind(youthCardConfigDateLl);

      id = R.id.youthCardPaymentHolderFl;
      FrameLayout youthCardPaymentHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPaymentHolderFl == null) {
        break missingId;
      }

      id = R.id.youthCardPaymentProgressTv;
      TextView youthCardPaymentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPaymentProgressTv == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout root is not a
      // ConstraintLayout. This is checked only after every child lookup has passed.
      return new FragmentYouthCardPurchaseBinding((ConstraintLayout) rootView, cancelYouthCardBtn,
          cancelYouthCardTv, importYouthCardTitle, binding_includeBackFab,
          binding_includeTitleHeader, nestedScrollView2, paymentProgressLl, progressBar, progressCl,
          purchaseView, readyForPurchaseCl, binding_termsConditionLl, binding_validityAreaLl,
          youthCardCancelCl, binding_youthCardConfigDateLl, youthCardPaymentHolderFl,
          youthCardPaymentProgressTv);
    }
    // Only one missing id is reported per call. For example, with both progressBar and
    // purchaseView absent, the message names progressBar because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
