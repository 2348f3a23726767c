/*
 * Binds the activity_commuter_20_refund layout, whose root is a LinearLayout, to an object that
 * holds its twenty-three named child views as final fields. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind can also take a root inflated elsewhere. bind looks
 * up the children one by one and calls the private constructor only once all are found, so a
 * half-filled instance never exists. Each field refers to the view inside the tree under the root,
 * not to a copy, so reading or changing a field acts on that tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityCommuter20RefundBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, which matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView refundAddonDSB;

  @NonNull
  public final CardView refundAddonMetro;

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

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout or a subclass of it.
   * Otherwise the assignment from findChildViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout refundContentLl;

  @NonNull
  public final Button refundDaysUsedBtn;

  @NonNull
  public final TextView refundDisclaimerTv;

  @NonNull
  public final FrameLayout refundErrorFl;

  @NonNull
  public final TextView refundErrorOperationId;

  @NonNull
  public final TextView refundErrorTv;

  @NonNull
  public final TextView refundFromNameTv;

  @NonNull
  public final TextView refundFromZoneTv;

  @NonNull
  public final FrameLayout refundProgressFl;

  @NonNull
  public final Button refundReadMoreBtn;

  @NonNull
  public final FrameLayout refundTicketContainerFl;

  @NonNull
  public final TextView refundToNameTv;

  @NonNull
  public final TextView refundToZoneTv;

  /**
   * This is the androidx.appcompat Toolbar class, not the platform Toolbar. The view with this ID
   * must be of that class or a subclass for bind to succeed.
   */
  @NonNull
  public final Toolbar refundToolbar;

  @NonNull
  public final TextView refundValidityTv;

  /**
   * Private and reached only from bind. It takes twenty-four views with the root first. The order
   * of the arguments in bind must match the order of these parameters: many of them share the type
   * TextView, FrameLayout or Button, so a swap would still compile but would put the wrong view in
   * a field.
   */
  private ActivityCommuter20RefundBinding(@NonNull LinearLayout rootView,
      @NonNull CardView refundAddonDSB, @NonNull CardView refundAddonMetro,
      @NonNull TextView refundAmountLblTv, @NonNull TextView refundAmountTv,
      @NonNull Button refundBtn, @NonNull LinearLayout refundBtnLl,
      @NonNull TextView refundCardTypeTv, @NonNull ImageView refundCentralIv,
      @NonNull FrameLayout refundContentLl, @NonNull Button refundDaysUsedBtn,
      @NonNull TextView refundDisclaimerTv, @NonNull FrameLayout refundErrorFl,
      @NonNull TextView refundErrorOperationId, @NonNull TextView refundErrorTv,
      @NonNull TextView refundFromNameTv, @NonNull TextView refundFromZoneTv,
      @NonNull FrameLayout refundProgressFl, @NonNull Button refundReadMoreBtn,
      @NonNull FrameLayout refundTicketContainerFl, @NonNull TextView refundToNameTv,
      @NonNull TextView refundToZoneTv, @NonNull Toolbar refundToolbar,
      @NonNull TextView refundValidityTv) {
    this.rootView = rootView;
    this.refundAddonDSB = refundAddonDSB;
    this.refundAddonMetro = refundAddonMetro;
    this.refundAmountLblTv = refundAmountLblTv;
    this.refundAmountTv = refundAmountTv;
    this.refundBtn = refundBtn;
    this.refundBtnLl = refundBtnLl;
    this.refundCardTypeTv = refundCardTypeTv;
    this.refundCentralIv = refundCentralIv;
    this.refundContentLl = refundContentLl;
    this.refundDaysUsedBtn = refundDaysUsedBtn;
    this.refundDisclaimerTv = refundDisclaimerTv;
    this.refundErrorFl = refundErrorFl;
    this.refundErrorOperationId = refundErrorOperationId;
    this.refundErrorTv = refundErrorTv;
    this.refundFromNameTv = refundFromNameTv;
    this.refundFromZoneTv = refundFromZoneTv;
    this.refundProgressFl = refundProgressFl;
    this.refundReadMoreBtn = refundReadMoreBtn;
    this.refundTicketContainerFl = refundTicketContainerFl;
    this.refundToNameTv = refundToNameTv;
    this.refundToZoneTv = refundToZoneTv;
    this.refundToolbar = refundToolbar;
    this.refundValidityTv = refundValidityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommuter20RefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommuter20RefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater returns the layout's own root even when a parent is given.
    // The parent is then used only to build layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_commuter_20_refund, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommuter20RefundBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Any of the twenty-three lookups that finds nothing breaks out of this block, which skips the
    // return. id keeps the ID of the lookup that failed for the error after the block.
    missingId: {
      id = R.id.refundAddonDSB;
      CardView refundAddonDSB = ViewBindings.findChildViewById(rootView, id);
      if (refundAddonDSB == null) {
        break missingId;
      }

      id = R.id.refundAddonMetro;
      CardView refundAddonMetro = ViewBindings.findChildViewById(rootView, id);
      if (refundAddonMetro == null) {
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

      id = R.id.refundContentLl;
      FrameLayout refundContentLl = ViewBindings.findChildViewById(rootView, id);
      if (refundContentLl == null) {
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

      id = R.id.refundErrorFl;
      FrameLayout refundErrorFl = ViewBindings.findChildViewById(rootView, id);
      if (refundErrorFl == null) {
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

      id = R.id.refundProgressFl;
      FrameLayout refundProgressFl = ViewBindings.findChildViewById(rootView, id);
      if (refundProgressFl == null) {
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

      id = R.id.refundToolbar;
      Toolbar refundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (refundToolbar == null) {
        break missingId;
      }

      id = R.id.refundValidityTv;
      TextView refundValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (refundValidityTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A root of another type fails here with a
      // ClassCastException, even after every child has been found.
      return new ActivityCommuter20RefundBinding((LinearLayout) rootView, refundAddonDSB,
          refundAddonMetro, refundAmountLblTv, refundAmountTv, refundBtn, refundBtnLl,
          refundCardTypeTv, refundCentralIv, refundContentLl, refundDaysUsedBtn, refundDisclaimerTv,
          refundErrorFl, refundErrorOperationId, refundErrorTv, refundFromNameTv, refundFromZoneTv,
          refundProgressFl, refundReadMoreBtn, refundTicketContainerFl, refundToNameTv,
          refundToZoneTv, refundToolbar, refundValidityTv);
    }
    // Example: if refundErrorFl is missing while the eleven views looked up before it exist, id is
    // R.id.refundErrorFl at the break. The lookups for refundErrorOperationId through
    // refundValidityTv are skipped, and getResourceName turns the ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the view's resource name. Code that
    // wants to handle a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
