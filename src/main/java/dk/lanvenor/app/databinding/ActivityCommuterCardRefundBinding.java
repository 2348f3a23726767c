/*
 * Gives typed references to the views of the commuter card refund layout, so callers can reach
 * each widget without looking up ids themselves. Callers get an instance from one of the two
 * inflate methods or by handing an already inflated root to bind. Both routes end in bind, which
 * finds every required child view in a fixed order and passes them all to the private constructor.
 * Each field is final and set once. If any child is absent, bind throws instead of returning a
 * partly filled binding.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.FlowLayoutOrg;
import dk.rejsekort.rejsebillet.R;

public final class ActivityCommuterCardRefundBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, whose return
   * type is narrowed to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commuterSpecificLl;

  @NonNull
  public final FrameLayout errorFl;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final TextView refundAmountLblTv;

  @NonNull
  public final TextView refundAmountTv;

  @NonNull
  public final Button refundBtn;

  @NonNull
  public final LinearLayout refundBtnLl;

  @NonNull
  public final TextView refundCardTypeTv;

  @NonNull
  public final ImageView refundCentralIv;

  @NonNull
  public final Button refundDaysUsedBtn;

  @NonNull
  public final TextView refundDisclaimerTv;

  @NonNull
  public final TextView refundErrorOperationId;

  @NonNull
  public final TextView refundErrorTv;

  @NonNull
  public final TextView refundFromNameTv;

  @NonNull
  public final TextView refundFromZoneTv;

  @NonNull
  public final Button refundReadMoreBtn;

  @NonNull
  public final FrameLayout refundTicketContainerFl;

  @NonNull
  public final TextView refundToNameTv;

  @NonNull
  public final TextView refundToZoneTv;

  @NonNull
  public final TextView refundValidityTv;

  @NonNull
  public final FrameLayout selectCardContentLl;

  @NonNull
  public final FlowLayoutOrg ticketZones;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout. When the layout gains or loses a view, this parameter list, the fields and the
   * constructor call in bind must change together.
   */
  private ActivityCommuterCardRefundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commuterSpecificLl, @NonNull FrameLayout errorFl,
      @NonNull FrameLayout progressFl, @NonNull TextView refundAmountLblTv,
      @NonNull TextView refundAmountTv, @NonNull Button refundBtn,
      @NonNull LinearLayout refundBtnLl, @NonNull TextView refundCardTypeTv,
      @NonNull ImageView refundCentralIv, @NonNull Button refundDaysUsedBtn,
      @NonNull TextView refundDisclaimerTv, @NonNull TextView refundErrorOperationId,
      @NonNull TextView refundErrorTv, @NonNull TextView refundFromNameTv,
      @NonNull TextView refundFromZoneTv, @NonNull Button refundReadMoreBtn,
      @NonNull FrameLayout refundTicketContainerFl, @NonNull TextView refundToNameTv,
      @NonNull TextView refundToZoneTv, @NonNull TextView refundValidityTv,
      @NonNull FrameLayout selectCardContentLl, @NonNull FlowLayoutOrg ticketZones,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commuterSpecificLl = commuterSpecificLl;
    this.errorFl = errorFl;
    this.progressFl = progressFl;
    this.refundAmountLblTv = refundAmountLblTv;
    this.refundAmountTv = refundAmountTv;
    this.refundBtn = refundBtn;
    this.refundBtnLl = refundBtnLl;
    this.refundCardTypeTv = refundCardTypeTv;
    this.refundCentralIv = refundCentralIv;
    this.refundDaysUsedBtn = refundDaysUsedBtn;
    this.refundDisclaimerTv = refundDisclaimerTv;
    this.refundErrorOperationId = refundErrorOperationId;
    this.refundErrorTv = refundErrorTv;
    this.refundFromNameTv = refundFromNameTv;
    this.refundFromZoneTv = refundFromZoneTv;
    this.refundReadMoreBtn = refundReadMoreBtn;
    this.refundTicketContainerFl = refundTicketContainerFl;
    this.refundToNameTv = refundToNameTv;
    this.refundToZoneTv = refundToZoneTv;
    this.refundValidityTv = refundValidityTv;
    this.selectCardContentLl = selectCardContentLl;
    this.ticketZones = ticketZones;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommuterCardRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and no layout
    // parameters derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommuterCardRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching stays false here because inflate would otherwise return the parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_commuter_card_refund, parent, false);
    // Attaching is done by hand. parent must be non-null whenever attachToParent is true, or
    // addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCommuterCardRefundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress. When a lookup returns null, the break
    // leaves the block with id still naming that view, and the code after the block reports it.
    // Lookups run in the order below, so only the first missing view is reported. For example, if
    // refundBtn is absent, the message names refundBtn and nothing after it is looked up.
    missingId: {
      id = R.id.commuterSpecificLl;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Assigning its generic result to a typed local casts it, so a view of another class
      // under this id fails with ClassCastException rather than null.
      LinearLayout commuterSpecificLl = ViewBindings.findChildViewById(rootView, id);
      if (commuterSpecificLl == null) {
        break missingId;
      }

      id = R.id.errorFl;
      FrameLayout errorFl = ViewBindings.findChildViewById(rootView, id);
      if (errorFl == null) {
        break missingId;
      }

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.refundAmountLblTv;
      TextView refundAmountLblTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountLblTv == null) {
        break missingId;
      }

      id = R.id.refundAmountTv;
      TextView refundAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTv == null) {
        break missingId;
      }

      id = R.id.refundBtn;
      Button refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refundBtnLl;
      LinearLayout refundBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (refundBtnLl == null) {
        break missingId;
      }

      id = R.id.refundCardTypeTv;
      TextView refundCardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCardTypeTv == null) {
        break missingId;
      }

      id = R.id.refundCentralIv;
      ImageView refundCentralIv = ViewBindings.findChildViewById(rootView, id);
      if (refundCentralIv == null) {
        break missingId;
      }

      id = R.id.refundDaysUsedBtn;
      Button refundDaysUsedBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundDaysUsedBtn == null) {
        break missingId;
      }

      id = R.id.refundDisclaimerTv;
      TextView refundDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (refundDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.refundErrorOperationId;
      TextView refundErrorOperationId = ViewBindings.findChildViewById(rootView, id);
      if (refundErrorOperationId == null) {
        break missingId;
      }

      id = R.id.refundErrorTv;
      TextView refundErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (refundErrorTv == null) {
        break missingId;
      }

      id = R.id.refundFromNameTv;
      TextView refundFromNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFromNameTv == null) {
        break missingId;
      }

      id = R.id.refundFromZoneTv;
      TextView refundFromZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFromZoneTv == null) {
        break missingId;
      }

      id = R.id.refundReadMoreBtn;
      Button refundReadMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundReadMoreBtn == null) {
        break missingId;
      }

      id = R.id.refundTicketContainerFl;
      FrameLayout refundTicketContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (refundTicketContainerFl == null) {
        break missingId;
      }

      id = R.id.refundToNameTv;
      TextView refundToNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToNameTv == null) {
        break missingId;
      }

      id = R.id.refundToZoneTv;
      TextView refundToZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToZoneTv == null) {
        break missingId;
      }

      id = R.id.refundValidityTv;
      TextView refundValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (refundValidityTv == null) {
        break missingId;
      }

      id = R.id.selectCardContentLl;
      FrameLayout selectCardContentLl = ViewBindings.findChildViewById(rootView, id);
      if (selectCardContentLl == null) {
        break missingId;
      }

      id = R.id.ticketZones;
      FlowLayoutOrg ticketZones = ViewBindings.findChildViewById(rootView, id);
      if (ticketZones == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView must itself be a LinearLayout or this
      // cast fails. The arguments follow the constructor's parameter order.
      return new ActivityCommuterCardRefundBinding((LinearLayout) rootView, commuterSpecificLl,
          errorFl, progressFl, refundAmountLblTv, refundAmountTv, refundBtn, refundBtnLl,
          refundCardTypeTv, refundCentralIv, refundDaysUsedBtn, refundDisclaimerTv,
          refundErrorOperationId, refundErrorTv, refundFromNameTv, refundFromZoneTv,
          refundReadMoreBtn, refundTicketContainerFl, refundToNameTv, refundToZoneTv,
          refundValidityTv, selectCardContentLl, ticketZones, toolbar);
    }
    // Reached only through a break. The numeric id is resolved to its resource name so the message
    // identifies the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
