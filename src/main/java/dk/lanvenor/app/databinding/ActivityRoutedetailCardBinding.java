/*
 * Binds the activity_routedetail_card layout to final references for eight ID'd views beneath a
 * CoordinatorLayout root. Either inflate overload ends in bind. bind checks the IDs one by one and
 * constructs the binding only when all of them are present; otherwise it throws with the name of
 * the first absent ID. The private constructor is reached only from bind, so no instance carries a
 * null view reference.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.rejsekort.rejsebillet.R;

public final class ActivityRoutedetailCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView cardRouteDepartureCountTv;

  @NonNull
  public final TextView cardRouteDepartureLabel;

  @NonNull
  public final TextView cardRouteHeadingTv;

  @NonNull
  public final LinearLayout cardRouteLl;

  @NonNull
  public final NestedScrollView cardRouteSv;

  @NonNull
  public final Toolbar cardRouteTb;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Stores the views as given; null checks already happened in bind, its only caller.
   */
  private ActivityRoutedetailCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView cardRouteDepartureCountTv,
      @NonNull TextView cardRouteDepartureLabel, @NonNull TextView cardRouteHeadingTv,
      @NonNull LinearLayout cardRouteLl, @NonNull NestedScrollView cardRouteSv,
      @NonNull Toolbar cardRouteTb, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardRouteDepartureCountTv = cardRouteDepartureCountTv;
    this.cardRouteDepartureLabel = cardRouteDepartureLabel;
    this.cardRouteHeadingTv = cardRouteHeadingTv;
    this.cardRouteLl = cardRouteLl;
    this.cardRouteSv = cardRouteSv;
    this.cardRouteTb = cardRouteTb;
    this.constraintLayout = constraintLayout;
  }

  /**
   * Hands back the root passed to bind as a CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutedetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since that path calls parent.addView.
   */
  @NonNull
  public static ActivityRoutedetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout root, which bind requires; a
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_routedetail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; the final cast throws ClassCastException if that root is
   * not a CoordinatorLayout, even when every lookup passed.
   */
  @NonNull
  public static ActivityRoutedetailCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each break leaves id at the ID that was just looked up and not found, which the code after
    // the block reports.
    missingId: {
      // Checks follow field order; with cardRouteTb and constraintLayout both absent, the error
      // names cardRouteTb because its check comes first.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardRouteDepartureCountTv;
      TextView cardRouteDepartureCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteDepartureCountTv == null) {
        break missingId;
      }

      id = R.id.cardRouteDepartureLabel;
      TextView cardRouteDepartureLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteDepartureLabel == null) {
        break missingId;
      }

      id = R.id.cardRouteHeadingTv;
      TextView cardRouteHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteHeadingTv == null) {
        break missingId;
      }

      id = R.id.cardRouteLl;
      LinearLayout cardRouteLl = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteLl == null) {
        break missingId;
      }

      id = R.id.cardRouteSv;
      NestedScrollView cardRouteSv = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteSv == null) {
        break missingId;
      }

      id = R.id.cardRouteTb;
      Toolbar cardRouteTb = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteTb == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded.
      return new ActivityRoutedetailCardBinding((CoordinatorLayout) rootView, appBar,
          cardRouteDepartureCountTv, cardRouteDepartureLabel, cardRouteHeadingTv, cardRouteLl,
          cardRouteSv, cardRouteTb, constraintLayout);
    }
    // Converts the numeric ID to its qualified resource name, package:id/entry, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
