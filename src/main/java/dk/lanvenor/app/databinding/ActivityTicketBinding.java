/*
 * Binds the activity_ticket layout to a FrameLayout root and eight required views, among them a
 * LottieAnimationView, a ProgressBar and a ViewPager. The inflate overloads pass the inflated root
 * to bind. bind resolves the IDs in a fixed order and builds the binding only when none is
 * missing. A missing ID ends in NullPointerException carrying that ID's resource name, so a layout
 * lacking one of these views fails at bind time.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import dk.rejsekort.rejsebillet.R;

public final class ActivityTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingMsgTv;

  @NonNull
  public final LottieAnimationView successAv;

  @NonNull
  public final LinearLayout successCheckLl;

  @NonNull
  public final ConstraintLayout successFl;

  @NonNull
  public final ProgressBar successPb;

  @NonNull
  public final ConstraintLayout ticketIndicatorsCl;

  @NonNull
  public final ImageView ticketNoConnection;

  @NonNull
  public final ViewPager ticketVP;

  /**
   * Only bind calls this constructor, so the non-null annotations hold for every instance.
   */
  private ActivityTicketBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMsgTv,
      @NonNull LottieAnimationView successAv, @NonNull LinearLayout successCheckLl,
      @NonNull ConstraintLayout successFl, @NonNull ProgressBar successPb,
      @NonNull ConstraintLayout ticketIndicatorsCl, @NonNull ImageView ticketNoConnection,
      @NonNull ViewPager ticketVP) {
    this.rootView = rootView;
    this.loadingMsgTv = loadingMsgTv;
    this.successAv = successAv;
    this.successCheckLl = successCheckLl;
    this.successFl = successFl;
    this.successPb = successPb;
    this.ticketIndicatorsCl = ticketIndicatorsCl;
    this.ticketNoConnection = ticketNoConnection;
    this.ticketVP = ticketVP;
  }

  /**
   * Typed as FrameLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root for bind; any attaching is
    // done just after, by hand.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated by other means; the final cast throws ClassCastException if the root
   * is not a FrameLayout.
   */
  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id set to the last ID tried, skipping
    // construction.
    missingId: {
      // Lookups follow field order, so the first missing view in that order is reported; with
      // successPb and ticketVP both absent, the message names successPb.
      id = R.id.loadingMsgTv;
      TextView loadingMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingMsgTv == null) {
        break missingId;
      }

      id = R.id.successAv;
      LottieAnimationView successAv = ViewBindings.findChildViewById(rootView, id);
      if (successAv == null) {
        break missingId;
      }

      id = R.id.successCheckLl;
      LinearLayout successCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (successCheckLl == null) {
        break missingId;
      }

      id = R.id.successFl;
      ConstraintLayout successFl = ViewBindings.findChildViewById(rootView, id);
      if (successFl == null) {
        break missingId;
      }

      id = R.id.successPb;
      ProgressBar successPb = ViewBindings.findChildViewById(rootView, id);
      if (successPb == null) {
        break missingId;
      }

      id = R.id.ticketIndicatorsCl;
      ConstraintLayout ticketIndicatorsCl = ViewBindings.findChildViewById(rootView, id);
      if (ticketIndicatorsCl == null) {
        break missingId;
      }

      id = R.id.ticketNoConnection;
      ImageView ticketNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoConnection == null) {
        break missingId;
      }

      id = R.id.ticketVP;
      ViewPager ticketVP = ViewBindings.findChildViewById(rootView, id);
      if (ticketVP == null) {
        break missingId;
      }

      // Reached only once all eight views were found.
      return new ActivityTicketBinding((FrameLayout) rootView, loadingMsgTv, successAv,
          successCheckLl, successFl, successPb, ticketIndicatorsCl, ticketNoConnection, ticketVP);
    }
    // Turns the int ID into a name of the form package:id/entry, so the exception says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
