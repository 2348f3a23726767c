/*
 * Binds the viewholder_purchase_result layout to thirteen typed child views plus the LinearLayout
 * root. inflate creates the tree and defers to bind, which checks each id in turn and builds the
 * instance only after all are found. bind also works on a tree inflated elsewhere. The public root
 * field and the private rootView returned by getRoot are the same object, so either one reaches
 * the row's top view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewholderPurchaseResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateFromToTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView fromToLb;

  @NonNull
  public final ImageButton moreInfoBtn;

  @NonNull
  public final TextView priceLabelTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout purchaseDetailView;

  @NonNull
  public final TextView renewActiveTv;

  @NonNull
  public final LinearLayout resultLl;

  /**
   * Same reference as rootView, made public so callers can use it without going through getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox selectItemBtn;

  @NonNull
  public final LinearLayout ticketInfoLl;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View view7;

  /**
   * Parameters follow the field order, with root between resultLl and selectItemBtn. The call at
   * the end of bind must keep this order, because several neighbours are TextViews or
   * LinearLayouts and a swap would still compile.
   */
  private ViewholderPurchaseResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateFromToTv, @NonNull TextView dateTv, @NonNull TextView descTv,
      @NonNull TextView fromToLb, @NonNull ImageButton moreInfoBtn,
      @NonNull TextView priceLabelTv, @NonNull TextView priceTv,
      @NonNull LinearLayout purchaseDetailView, @NonNull TextView renewActiveTv,
      @NonNull LinearLayout resultLl, @NonNull LinearLayout root, @NonNull CheckBox selectItemBtn,
      @NonNull LinearLayout ticketInfoLl, @NonNull View view7) {
    this.rootView = rootView;
    this.dateFromToTv = dateFromToTv;
    this.dateTv = dateTv;
    this.descTv = descTv;
    this.fromToLb = fromToLb;
    this.moreInfoBtn = moreInfoBtn;
    this.priceLabelTv = priceLabelTv;
    this.priceTv = priceTv;
    this.purchaseDetailView = purchaseDetailView;
    this.renewActiveTv = renewActiveTv;
    this.resultLl = resultLl;
    this.root = root;
    this.selectItemBtn = selectItemBtn;
    this.ticketInfoLl = ticketInfoLl;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params. Attaching happens on the next lines and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_purchase_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order, so when several are absent the error names the first. For
   * example, with dateTv and priceTv both absent, the lookup fails at dateTv and priceTv is never
   * looked up.
   */
  @NonNull
  public static ViewholderPurchaseResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.dateFromToTv;
      TextView dateFromToTv = ViewBindings.findChildViewById(rootView, id);
      if (dateFromToTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.fromToLb;
      TextView fromToLb = ViewBindings.findChildViewById(rootView, id);
      if (fromToLb == null) {
        break missingId;
      }

      id = R.id.moreInfoBtn;
      ImageButton moreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBtn == null) {
        break missingId;
      }

      id = R.id.priceLabelTv;
      TextView priceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.purchaseDetailView;
      LinearLayout purchaseDetailView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDetailView == null) {
        break missingId;
      }

      id = R.id.renewActiveTv;
      TextView renewActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (renewActiveTv == null) {
        break missingId;
      }

      id = R.id.resultLl;
      LinearLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      // root is taken from rootView rather than looked up, so it cannot be missing and leaves id
      // unchanged. A root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.selectItemBtn;
      CheckBox selectItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectItemBtn == null) {
        break missingId;
      }

      id = R.id.ticketInfoLl;
      LinearLayout ticketInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoLl == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new ViewholderPurchaseResultBinding((LinearLayout) rootView, dateFromToTv, dateTv,
          descTv, fromToLb, moreInfoBtn, priceLabelTv, priceTv, purchaseDetailView, renewActiveTv,
          resultLl, root, selectItemBtn, ticketInfoLl, view7);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
