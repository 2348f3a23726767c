/*
 * Holds typed references to the views of R.layout.shard_youth_card_purchase so callers can reach
 * them without repeated findViewById calls. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up every required child by id in a fixed order and creates the
 * binding with one constructor call. If any child is absent, bind stops at the first missing id
 * and throws a NullPointerException naming that id's resource, so a binding exists only when all
 * views were found. The child with id validityAreaLl is wrapped in its own ViewValidityAreaBinding
 * rather than stored as a plain view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

/**
 * Instances come only from bind because the constructor is private, so every field is non-null
 * once a binding exists. The fields are final, so a binding stays tied to the view tree it was
 * built from.
 */
public final class ShardYouthCardPurchaseBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the same object as the public root
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button cancelYouthCardBtn;

  @NonNull
  public final TextView cancelYouthCardTv;

  @NonNull
  public final TextView importYouthCardTitle;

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
  public final ConstraintLayout readyForPurchaseCl;

  /**
   * Same object as rootView, obtained by casting the view passed to bind rather than by an id
   * lookup, so it can never trigger the missing-id error.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout shortCutBottomContentFl;

  @NonNull
  public final FrameLayout shortCutBottomSheet;

  /**
   * A nested binding produced by ViewValidityAreaBinding.bind on the child with id validityAreaLl,
   * giving access to that sub-layout's own views.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  @NonNull
  public final View view;

  @NonNull
  public final CheckBox youthCardAcceptTermsCb;

  @NonNull
  public final TextView youthCardAcceptTermsTv;

  @NonNull
  public final ConstraintLayout youthCardCancelCl;

  @NonNull
  public final LinearLayout youthCardConfigDateLl;

  @NonNull
  public final View youthCardDividerBottom;

  @NonNull
  public final View youthCardDividerTop;

  @NonNull
  public final TwoStyleTextView youthCardEndDate;

  @NonNull
  public final FrameLayout youthCardPaymentHolderFl;

  @NonNull
  public final TextView youthCardPaymentProgressTv;

  @NonNull
  public final TwoStyleTextView youthCardStartDate;

  @NonNull
  public final TextView youthCardTv;

  @NonNull
  public final LinearLayout zonesLl;

  private ShardYouthCardPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button cancelYouthCardBtn, @NonNull TextView cancelYouthCardTv,
      @NonNull TextView importYouthCardTitle, @NonNull NestedScrollView nestedScrollView2,
      @NonNull LinearLayout paymentProgressLl, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressCl, @NonNull LinearLayout purchaseView,
      @NonNull ConstraintLayout readyForPurchaseCl, @NonNull CoordinatorLayout root,
      @NonNull LinearLayout shortCutBottomContentFl, @NonNull FrameLayout shortCutBottomSheet,
      @NonNull ViewValidityAreaBinding validityAreaLl, @NonNull View view,
      @NonNull CheckBox youthCardAcceptTermsCb, @NonNull TextView youthCardAcceptTermsTv,
      @NonNull ConstraintLayout youthCardCancelCl, @NonNull LinearLayout youthCardConfigDateLl,
      @NonNull View youthCardDividerBottom, @NonNull View youthCardDividerTop,
      @NonNull TwoStyleTextView youthCardEndDate, @NonNull FrameLayout youthCardPaymentHolderFl,
      @NonNull TextView youthCardPaymentProgressTv, @NonNull TwoStyleTextView youthCardStartDate,
      @NonNull TextView youthCardTv, @NonNull LinearLayout zonesLl) {
    this.rootView = rootView;
    this.cancelYouthCardBtn = cancelYouthCardBtn;
    this.cancelYouthCardTv = cancelYouthCardTv;
    this.importYouthCardTitle = importYouthCardTitle;
    this.nestedScrollView2 = nestedScrollView2;
    this.paymentProgressLl = paymentProgressLl;
    this.progressBar = progressBar;
    this.progressCl = progressCl;
    this.purchaseView = purchaseView;
    this.readyForPurchaseCl = readyForPurchaseCl;
    this.root = root;
    this.shortCutBottomContentFl = shortCutBottomContentFl;
    this.shortCutBottomSheet = shortCutBottomSheet;
    this.validityAreaLl = validityAreaLl;
    this.view = view;
    this.youthCardAcceptTermsCb = youthCardAcceptTermsCb;
    this.youthCardAcceptTermsTv = youthCardAcceptTermsTv;
    this.youthCardCancelCl = youthCardCancelCl;
    this.youthCardConfigDateLl = youthCardConfigDateLl;
    this.youthCardDividerBottom = youthCardDividerBottom;
    this.youthCardDividerTop = youthCardDividerTop;
    this.youthCardEndDate = youthCardEndDate;
    this.youthCardPaymentHolderFl = youthCardPaymentHolderFl;
    this.youthCardPaymentProgressTv = youthCardPaymentProgressTv;
    this.youthCardStartDate = youthCardStartDate;
    this.youthCardTv = youthCardTv;
    this.zonesLl = zonesLl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ShardYouthCardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardYouthCardPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params for the
    // root and attachment stays under the attachToParent flag below.
    View root = inflater.inflate(R.layout.shard_youth_card_purchase, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ShardYouthCardPurchaseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which lookup failed.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path, and
    // only a full pass reaches the return inside it.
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
      ConstraintLayout readyForPurchaseCl = ViewBindings.findChildViewById(rootView, id);
      if (readyForPurchaseCl == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, since findChildViewById searches below
      // rootView. The cast comes after the first nine lookups, so a wrong root type surfaces as
      // ClassCastException only if those nine children exist.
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

      id = R.id.validityAreaLl;
      // Looked up as a plain View and then bound as a sub-layout; any exception from
      // ViewValidityAreaBinding.bind propagates out of this method unchanged rather than through
      // the missing-id message.
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.youthCardAcceptTermsCb;
      CheckBox youthCardAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (youthCardAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.youthCardAcceptTermsTv;
      TextView youthCardAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (youthCardAcceptTermsTv == null) {
        break missingId;
      }

      id = R.id.youthCardCancelCl;
      ConstraintLayout youthCardCancelCl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardCancelCl == null) {
        break missingId;
      }

      id = R.id.youthCardConfigDateLl;
      LinearLayout youthCardConfigDateLl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardConfigDateLl == null) {
        break missingId;
      }

      id = R.id.youthCardDividerBottom;
      View youthCardDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (youthCardDividerBottom == null) {
        break missingId;
      }

      id = R.id.youthCardDividerTop;
      View youthCardDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (youthCardDividerTop == null) {
        break missingId;
      }

      id = R.id.youthCardEndDate;
      TwoStyleTextView youthCardEndDate = ViewBindings.findChildViewById(rootView, id);
      if (youthCardEndDate == null) {
        break missingId;
      }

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

      id = R.id.youthCardStartDate;
      TwoStyleTextView youthCardStartDate = ViewBindings.findChildViewById(rootView, id);
      if (youthCardStartDate == null) {
        break missingId;
      }

      id = R.id.youthCardTv;
      TextView youthCardTv = ViewBindings.findChildViewById(rootView, id);
      if (youthCardTv == null) {
        break missingId;
      }

      id = R.id.zonesLl;
      LinearLayout zonesLl = ViewBindings.findChildViewById(rootView, id);
      if (zonesLl == null) {
        break missingId;
      }

      // rootView is cast again here and yields the same object already held in root, so the
      // rootView and root fields refer to one view.
      return new ShardYouthCardPurchaseBinding((CoordinatorLayout) rootView, cancelYouthCardBtn,
          cancelYouthCardTv, importYouthCardTitle, nestedScrollView2, paymentProgressLl, progressBar,
          progressCl, purchaseView, readyForPurchaseCl, root, shortCutBottomContentFl,
          shortCutBottomSheet, binding_validityAreaLl, view, youthCardAcceptTermsCb,
          youthCardAcceptTermsTv, youthCardCancelCl, youthCardConfigDateLl, youthCardDividerBottom,
          youthCardDividerTop, youthCardEndDate, youthCardPaymentHolderFl,
          youthCardPaymentProgressTv, youthCardStartDate, youthCardTv, zonesLl);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, if
    // progressCl is missing, the six lookups before it succeed, id stays R.id.progressCl, and the
    // message ends with its resource name in the form package:type/entry. Only the first missing
    // id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
