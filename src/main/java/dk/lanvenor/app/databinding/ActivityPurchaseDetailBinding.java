/*
 * Holds direct references to the views of the purchase-detail screen layout so callers can reach
 * them without repeated lookups. A caller gets an instance by inflating the layout through one of
 * the inflate methods, both of which end in bind, or by calling bind on a view tree inflated
 * elsewhere. bind finds each required child by ID in a fixed order. Only when every child is
 * present does it pass them, with the root, to the private constructor; otherwise it throws and
 * names the first ID it could not find. The resulting object cannot change: all fields are final
 * and set once.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.FlowLayoutOrg;
import dk.rejsekort.rejsebillet.R;

/**
 * Implements ViewBinding, so code that works with any binding can reach this screen's root through
 * getRoot.
 */
public final class ActivityPurchaseDetailBinding implements ViewBinding {
  /**
   * The root passed into bind, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and non-null once constructed, and points at a view inside
   * rootView's tree; holding this binding keeps that whole tree reachable.
   */
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final TextView boughtTv;

  @NonNull
  public final TextView commuterSupplementsLabelTv;

  @NonNull
  public final TextView commuterSupplementsTv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView cvrTv;

  @NonNull
  public final TextView detailHistoryHeadingTv;

  @NonNull
  public final LinearLayout detailHistoryLl;

  @NonNull
  public final TextView expiresLabelTv;

  @NonNull
  public final TextView expiresTv;

  @NonNull
  public final TextView fromLabelTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView noOfZonesLabelTv;

  @NonNull
  public final TextView noOfZonesTv;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final TextView paymentMLabelTV;

  @NonNull
  public final TextView paymentMTV;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout refundAmountLl;

  @NonNull
  public final Button refundBtn;

  @NonNull
  public final LinearLayout refundDateLl;

  @NonNull
  public final TextView refundDateTv;

  @NonNull
  public final TextView refundedAmountTv;

  @NonNull
  public final TextView renewActiveTv;

  @NonNull
  public final Button renewBtn;

  @NonNull
  public final LinearLayout routeDetailsLl;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View specialButtonLlSeparator;

  @NonNull
  public final TextView stamkortLabelTv;

  @NonNull
  public final TextView stamkortTv;

  @NonNull
  public final TextView startZoneLabelTv;

  @NonNull
  public final TextView startZoneTv;

  @NonNull
  public final TextView statusLabelTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Declared as ConstraintLayout; bind assigns the looked-up view to this type, so the view with
   * this ID must be a ConstraintLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ticketSpecialButtonsLl;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final LinearLayout ticketsLl;

  @NonNull
  public final TextView toLabelTv;

  @NonNull
  public final TextView toTv;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the view in the layout
   * must be of the appcompat class for bind's assignment to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Uses the app's own FlowLayoutOrg type from the widgets package, so the layout must declare
   * that exact class for this ID.
   */
  @NonNull
  public final FlowLayoutOrg validZonesContent;

  @NonNull
  public final TextView validZonesLabelTv;

  @NonNull
  public final LinearLayout zoneDetailsLl;

  /**
   * Private, so bind is the only way to create an instance, and every argument arriving here has
   * already passed bind's null check. The parameter order must match the argument list in bind's
   * return statement exactly. Many parameters share the type TextView, so a swapped pair would
   * still compile but wire the wrong views.
   */
  private ActivityPurchaseDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull ProgressBar bottomProgress, @NonNull TextView boughtTv,
      @NonNull TextView commuterSupplementsLabelTv, @NonNull TextView commuterSupplementsTv,
      @NonNull LinearLayout contentLl, @NonNull TextView cvrTv,
      @NonNull TextView detailHistoryHeadingTv, @NonNull LinearLayout detailHistoryLl,
      @NonNull TextView expiresLabelTv, @NonNull TextView expiresTv,
      @NonNull TextView fromLabelTv, @NonNull TextView fromTv, @NonNull TextView noOfZonesLabelTv,
      @NonNull TextView noOfZonesTv, @NonNull TextView orderIdTv,
      @NonNull TextView paymentMLabelTV, @NonNull TextView paymentMTV,
      @NonNull TextView phoneNumberTv, @NonNull TextView priceTv,
      @NonNull LinearLayout refundAmountLl, @NonNull Button refundBtn,
      @NonNull LinearLayout refundDateLl, @NonNull TextView refundDateTv,
      @NonNull TextView refundedAmountTv, @NonNull TextView renewActiveTv, @NonNull Button renewBtn,
      @NonNull LinearLayout routeDetailsLl, @NonNull View specialButtonLlSeparator,
      @NonNull TextView stamkortLabelTv, @NonNull TextView stamkortTv,
      @NonNull TextView startZoneLabelTv, @NonNull TextView startZoneTv,
      @NonNull TextView statusLabelTv, @NonNull TextView statusTv,
      @NonNull ConstraintLayout ticketSpecialButtonsLl, @NonNull TextView ticketTitle,
      @NonNull LinearLayout ticketsLl, @NonNull TextView toLabelTv, @NonNull TextView toTv,
      @NonNull Toolbar toolbar, @NonNull FlowLayoutOrg validZonesContent,
      @NonNull TextView validZonesLabelTv, @NonNull LinearLayout zoneDetailsLl) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.bottomProgress = bottomProgress;
    this.boughtTv = boughtTv;
    this.commuterSupplementsLabelTv = commuterSupplementsLabelTv;
    this.commuterSupplementsTv = commuterSupplementsTv;
    this.contentLl = contentLl;
    this.cvrTv = cvrTv;
    this.detailHistoryHeadingTv = detailHistoryHeadingTv;
    this.detailHistoryLl = detailHistoryLl;
    this.expiresLabelTv = expiresLabelTv;
    this.expiresTv = expiresTv;
    this.fromLabelTv = fromLabelTv;
    this.fromTv = fromTv;
    this.noOfZonesLabelTv = noOfZonesLabelTv;
    this.noOfZonesTv = noOfZonesTv;
    this.orderIdTv = orderIdTv;
    this.paymentMLabelTV = paymentMLabelTV;
    this.paymentMTV = paymentMTV;
    this.phoneNumberTv = phoneNumberTv;
    this.priceTv = priceTv;
    this.refundAmountLl = refundAmountLl;
    this.refundBtn = refundBtn;
    this.refundDateLl = refundDateLl;
    this.refundDateTv = refundDateTv;
    this.refundedAmountTv = refundedAmountTv;
    this.renewActiveTv = renewActiveTv;
    this.renewBtn = renewBtn;
    this.routeDetailsLl = routeDetailsLl;
    this.specialButtonLlSeparator = specialButtonLlSeparator;
    this.stamkortLabelTv = stamkortLabelTv;
    this.stamkortTv = stamkortTv;
    this.startZoneLabelTv = startZoneLabelTv;
    this.startZoneTv = startZoneTv;
    this.statusLabelTv = statusLabelTv;
    this.statusTv = statusTv;
    this.ticketSpecialButtonsLl = ticketSpecialButtonsLl;
    this.ticketTitle = ticketTitle;
    this.ticketsLl = ticketsLl;
    this.toLabelTv = toLabelTv;
    this.toTv = toTv;
    this.toolbar = toolbar;
    this.validZonesContent = validZonesContent;
    this.validZonesLabelTv = validZonesLabelTv;
    this.zoneDetailsLl = zoneDetailsLl;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, a covariant return, so callers
   * can use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent container; it is equivalent to inflate(inflater,
   * null, false).
   */
  @NonNull
  public static ActivityPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are not turned into LayoutParams until the root is added
    // to a container.
    return inflate(inflater, null, false);
  }

  /**
   * The caller chooses whether to attach. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, but still passes parent. That lets
    // the inflater build layout params suited to the parent's type from the root's layout
    // attributes; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_purchase_detail, parent, false);
    // Adding the root only after inflating means it is attached exactly once, carrying the
    // parent-specific params built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so if a required view is missing the
    // exception is thrown after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree. rootView must be a LinearLayout, because it is
   * cast before construction, and it must contain a child for every required ID. The method
   * returns normally only when all of them are found.
   */
  @NonNull
  public static ActivityPurchaseDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one ends the lookup.
    int id;
    // Labeled block: any break leaves it and skips the return, falling through to the throw below.
    // The code after the block therefore runs only in the failure case.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it still holds the ID that
      // failed. For example, if addressTv and bottomProgress are found but boughtTv is not, id
      // equals R.id.boughtTv when control reaches the exception.
      id = R.id.addressTv;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to the declared local type at this assignment, so a
      // view of a different class throws ClassCastException rather than yielding null.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.bottomProgress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.boughtTv;
      TextView boughtTv = ViewBindings.findChildViewById(rootView, id);
      if (boughtTv == null) {
        break missingId;
      }

      id = R.id.commuterSupplementsLabelTv;
      TextView commuterSupplementsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (commuterSupplementsLabelTv == null) {
        break missingId;
      }

      id = R.id.commuterSupplementsTv;
      TextView commuterSupplementsTv = ViewBindings.findChildViewById(rootView, id);
      if (commuterSupplementsTv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.cvrTv;
      TextView cvrTv = ViewBindings.findChildViewById(rootView, id);
      if (cvrTv == null) {
        break missingId;
      }

      id = R.id.detailHistoryHeadingTv;
      TextView detailHistoryHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (detailHistoryHeadingTv == null) {
        break missingId;
      }

      id = R.id.detailHistoryLl;
      LinearLayout detailHistoryLl = ViewBindings.findChildViewById(rootView, id);
      if (detailHistoryLl == null) {
        break missingId;
      }

      id = R.id.expiresLabelTv;
      TextView expiresLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (expiresLabelTv == null) {
        break missingId;
      }

      id = R.id.expiresTv;
      TextView expiresTv = ViewBindings.findChildViewById(rootView, id);
      if (expiresTv == null) {
        break missingId;
      }

      id = R.id.fromLabelTv;
      TextView fromLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fromLabelTv == null) {
        break missingId;
      }

      id = R.id.fromTv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.noOfZonesLabelTv;
      TextView noOfZonesLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfZonesLabelTv == null) {
        break missingId;
      }

      id = R.id.noOfZonesTv;
      TextView noOfZonesTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfZonesTv == null) {
        break missingId;
      }

      id = R.id.orderIdTv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.paymentMLabelTV;
      TextView paymentMLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (paymentMLabelTV == null) {
        break missingId;
      }

      id = R.id.paymentMTV;
      TextView paymentMTV = ViewBindings.findChildViewById(rootView, id);
      if (paymentMTV == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, not the order of views in the
      // layout. If several views are missing, only the first in this order is reported.
      id = R.id.refundAmountLl;
      LinearLayout refundAmountLl = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountLl == null) {
        break missingId;
      }

      id = R.id.refundBtn;
      Button refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refundDateLl;
      LinearLayout refundDateLl = ViewBindings.findChildViewById(rootView, id);
      if (refundDateLl == null) {
        break missingId;
      }

      id = R.id.refundDateTv;
      TextView refundDateTv = ViewBindings.findChildViewById(rootView, id);
      if (refundDateTv == null) {
        break missingId;
      }

      id = R.id.refundedAmountTv;
      TextView refundedAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundedAmountTv == null) {
        break missingId;
      }

      id = R.id.renewActiveTv;
      TextView renewActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (renewActiveTv == null) {
        break missingId;
      }

      id = R.id.renewBtn;
      Button renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.routeDetailsLl;
      LinearLayout routeDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsLl == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this ID passes the check.
      id = R.id.specialButtonLlSeparator;
      View specialButtonLlSeparator = ViewBindings.findChildViewById(rootView, id);
      if (specialButtonLlSeparator == null) {
        break missingId;
      }

      id = R.id.stamkortLabelTv;
      TextView stamkortLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (stamkortLabelTv == null) {
        break missingId;
      }

      id = R.id.stamkortTv;
      TextView stamkortTv = ViewBindings.findChildViewById(rootView, id);
      if (stamkortTv == null) {
        break missingId;
      }

      id = R.id.startZoneLabelTv;
      TextView startZoneLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (startZoneLabelTv == null) {
        break missingId;
      }

      id = R.id.startZoneTv;
      TextView startZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (startZoneTv == null) {
        break missingId;
      }

      id = R.id.statusLabelTv;
      TextView statusLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.ticketSpecialButtonsLl;
      ConstraintLayout ticketSpecialButtonsLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketSpecialButtonsLl == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.ticketsLl;
      LinearLayout ticketsLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLl == null) {
        break missingId;
      }

      id = R.id.toLabelTv;
      TextView toLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (toLabelTv == null) {
        break missingId;
      }

      id = R.id.toTv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validZonesContent;
      FlowLayoutOrg validZonesContent = ViewBindings.findChildViewById(rootView, id);
      if (validZonesContent == null) {
        break missingId;
      }

      id = R.id.validZonesLabelTv;
      TextView validZonesLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (validZonesLabelTv == null) {
        break missingId;
      }

      // Last lookup: getting past this check means all 44 child views were found.
      id = R.id.zoneDetailsLl;
      LinearLayout zoneDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (zoneDetailsLl == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup has succeeded. A root of
      // another type therefore passes all the lookups and then fails with ClassCastException.
      return new ActivityPurchaseDetailBinding((LinearLayout) rootView, addressTv, bottomProgress,
          boughtTv, commuterSupplementsLabelTv, commuterSupplementsTv, contentLl, cvrTv,
          detailHistoryHeadingTv, detailHistoryLl, expiresLabelTv, expiresTv, fromLabelTv, fromTv,
          noOfZonesLabelTv, noOfZonesTv, orderIdTv, paymentMLabelTV, paymentMTV, phoneNumberTv,
          priceTv, refundAmountLl, refundBtn, refundDateLl, refundDateTv, refundedAmountTv,
          renewActiveTv, renewBtn, routeDetailsLl, specialButtonLlSeparator, stamkortLabelTv,
          stamkortTv, startZoneLabelTv, startZoneTv, statusLabelTv, statusTv, ticketSpecialButtonsLl,
          ticketTitle, ticketsLl, toLabelTv, toTv, toolbar, validZonesContent, validZonesLabelTv,
          zoneDetailsLl);
    }
    // Turns the numeric ID left over from the failed lookup into its full resource name, so the
    // message is readable. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is unchecked, so callers are not forced to catch it. A
    // layout missing any required ID fails here at bind time rather than later, on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
