/*
 * Gives typed access to the youth card import layout. This covers its scroll container, start and
 * end date rows, price panel, progress overlay and submit button. Two of the fields hold included
 * sub-layouts as their own binding objects. Both inflate overloads end in bind. bind resolves each
 * required id in a fixed order, hands the included views to their own binding's bind, and throws
 * as soon as one id is missing. Because only bind calls the private constructor, every field of a
 * built instance is non-null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentYouthCardImportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root view for this field and for the public
   * rootView field, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final LinearLayout endDateTimeLl;

  @NonNull
  public final TextView importYouthCardTitle;

  /**
   * Built by BackButtonBinding.bind, so the children of that included layout are checked when this
   * binding is created.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final TextView orderYouthCardDescription;

  /**
   * Holds the sub-layout found under this id, wrapped through ViewPurchaseHeaderLayoutBinding.bind
   * rather than kept as a plain view.
   */
  @NonNull
  public final ViewPurchaseHeaderLayoutBinding orderYouthCardTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressCl;

  /**
   * Not looked up by id. bind fills it from the root it was given, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout startDateTimeLl;

  @NonNull
  public final LinearLayout youthCardConfigDateLl;

  @NonNull
  public final ConstraintLayout youthCardOrderCl;

  @NonNull
  public final Button youthCardOrderEndDate;

  @NonNull
  public final TextView youthCardOrderEndDateLabel;

  @NonNull
  public final Button youthCardOrderStartDate;

  @NonNull
  public final TextView youthCardOrderStartDateLabel;

  @NonNull
  public final ConstraintLayout youthCardPriceCl;

  @NonNull
  public final TextView youthCardPriceHeader;

  @NonNull
  public final TextView youthCardPriceTv;

  @NonNull
  public final Button youthCardSubtmitBtn;

  /**
   * Private, so instances exist only after bind has found every view. The argument order must
   * match the call at the end of bind, where most parameters share a type and a swap would still
   * compile.
   */
  private FragmentYouthCardImportBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout bottomContent, @NonNull LinearLayout endDateTimeLl,
      @NonNull TextView importYouthCardTitle, @NonNull BackButtonBinding includeBackFab,
      @NonNull TextView orderYouthCardDescription,
      @NonNull ViewPurchaseHeaderLayoutBinding orderYouthCardTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressCl,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollContainer,
      @NonNull LinearLayout startDateTimeLl, @NonNull LinearLayout youthCardConfigDateLl,
      @NonNull ConstraintLayout youthCardOrderCl, @NonNull Button youthCardOrderEndDate,
      @NonNull TextView youthCardOrderEndDateLabel, @NonNull Button youthCardOrderStartDate,
      @NonNull TextView youthCardOrderStartDateLabel, @NonNull ConstraintLayout youthCardPriceCl,
      @NonNull TextView youthCardPriceHeader, @NonNull TextView youthCardPriceTv,
      @NonNull Button youthCardSubtmitBtn) {
    this.rootView_ = rootView_;
    this.bottomContent = bottomContent;
    this.endDateTimeLl = endDateTimeLl;
    this.importYouthCardTitle = importYouthCardTitle;
    this.includeBackFab = includeBackFab;
    this.orderYouthCardDescription = orderYouthCardDescription;
    this.orderYouthCardTitle = orderYouthCardTitle;
    this.progressBar = progressBar;
    this.progressCl = progressCl;
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.startDateTimeLl = startDateTimeLl;
    this.youthCardConfigDateLl = youthCardConfigDateLl;
    this.youthCardOrderCl = youthCardOrderCl;
    this.youthCardOrderEndDate = youthCardOrderEndDate;
    this.youthCardOrderEndDateLabel = youthCardOrderEndDateLabel;
    this.youthCardOrderStartDate = youthCardOrderStartDate;
    this.youthCardOrderStartDateLabel = youthCardOrderStartDateLabel;
    this.youthCardPriceCl = youthCardPriceCl;
    this.youthCardPriceHeader = youthCardPriceHeader;
    this.youthCardPriceTv = youthCardPriceTv;
    this.youthCardSubtmitBtn = youthCardSubtmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentYouthCardImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthCardImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the next step attach. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_youth_card_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouthCardImportBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is reported below.
    int id;
    // Each step stores the id before searching, so breaking out of this block leaves id naming the
    // first missing view. Lookups run in this order, and only the first missing view is reported
    // even when several are missing.
    missingId: {
      id = R.id.bottomContent;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.endDateTimeLl;
      LinearLayout endDateTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeLl == null) {
        break missingId;
      }

      id = R.id.importYouthCardTitle;
      TextView importYouthCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (importYouthCardTitle == null) {
        break missingId;
      }

      id = R.id.includeBackFab;
      // An included layout is found as a plain View and then wrapped. The nested bind can throw
      // its own exception for one of its children before the later ids here are checked.
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.orderYouthCardDescription;
      TextView orderYouthCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderYouthCardDescription == null) {
        break missingId;
      }

      id = R.id.orderYouthCardTitle;
      // Same pattern as includeBackFab: a missing view breaks out, and a found one is handed to
      // the sub-layout's own bind.
      View orderYouthCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderYouthCardTitle == null) {
        break missingId;
      }
      ViewPurchaseHeaderLayoutBinding binding_orderYouthCardTitle = ViewPurchaseHeaderLayoutBinding.bind(orderYouthCardTitle);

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

      // The root itself is not searched. The cast here throws ClassCastException if the layout
      // root is not a ConstraintLayout, and that happens before scrollContainer is looked up.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.startDateTimeLl;
      LinearLayout startDateTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeLl == null) {
        break missingId;
      }

      id = R.id.youthCardConfigDateLl;
      LinearLayout youthCardConfigDateLl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardConfigDateLl == null) {
        break missingId;
      }

      id = R.id.youthCardOrderCl;
      ConstraintLayout youthCardOrderCl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderCl == null) {
        break missingId;
      }

      id = R.id.youthCardOrderEndDate;
      Button youthCardOrderEndDate = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderEndDate == null) {
        break missingId;
      }

      id = R.id.youthCardOrderEndDateLabel;
      TextView youthCardOrderEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderEndDateLabel == null) {
        break missingId;
      }

      id = R.id.youthCardOrderStartDate;
      Button youthCardOrderStartDate = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderStartDate == null) {
        break missingId;
      }

      id = R.id.youthCardOrderStartDateLabel;
      TextView youthCardOrderStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderStartDateLabel == null) {
        break missingId;
      }

      id = R.id.youthCardPriceCl;
      ConstraintLayout youthCardPriceCl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPriceCl == null) {
        break missingId;
      }

      id = R.id.youthCardPriceHeader;
      TextView youthCardPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPriceHeader == null) {
        break missingId;
      }

      id = R.id.youthCardPriceTv;
      TextView youthCardPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPriceTv == null) {
        break missingId;
      }

      id = R.id.youthCardSubtmitBtn;
      Button youthCardSubtmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (youthCardSubtmitBtn == null) {
        break missingId;
      }

      // Reached only when all lookups have returned non-null views. The first and tenth arguments
      // are the same object.
      return new FragmentYouthCardImportBinding((ConstraintLayout) rootView, bottomContent,
          endDateTimeLl, importYouthCardTitle, binding_includeBackFab, orderYouthCardDescription,
          binding_orderYouthCardTitle, progressBar, progressCl, rootView2, scrollContainer,
          startDateTimeLl, youthCardConfigDateLl, youthCardOrderCl, youthCardOrderEndDate,
          youthCardOrderEndDateLabel, youthCardOrderStartDate, youthCardOrderStartDateLabel,
          youthCardPriceCl, youthCardPriceHeader, youthCardPriceTv, youthCardSubtmitBtn);
    }
    // getResourceName returns a name in package:type/entry form. For example, if youthCardPriceTv
    // is missing, the message ends with ":id/youthCardPriceTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
