/*
 * Binds the activity_routedetail layout to final, typed references for its thirteen ID'd views and
 * its CoordinatorLayout root. Both inflate overloads end in bind. bind looks up each required ID
 * in a fixed order. It then either builds an instance through the private constructor or throws,
 * naming the first ID it could not find. Because bind is the only caller of the constructor, every
 * instance holds non-null references that never change after construction.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import dk.rejsekort.rejsebillet.R;

public final class ActivityRoutedetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FlexboxLayout routeArrivalFlexL;

  @NonNull
  public final TextView routeArrivalLabelTv;

  @NonNull
  public final TextView routeArrivalTv;

  @NonNull
  public final FlexboxLayout routeDepartureFlexL;

  @NonNull
  public final TextView routeDepartureLabel;

  @NonNull
  public final TextView routeDepartureTv;

  @NonNull
  public final TextView routeHeadingTv;

  @NonNull
  public final LinearLayout routeLl;

  @NonNull
  public final NestedScrollView routeSv;

  @NonNull
  public final Toolbar routeTb;

  /**
   * Private so that only bind can create instances; it stores its arguments unchecked because bind
   * has already rejected nulls.
   */
  private ActivityRoutedetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull FlexboxLayout routeArrivalFlexL,
      @NonNull TextView routeArrivalLabelTv, @NonNull TextView routeArrivalTv,
      @NonNull FlexboxLayout routeDepartureFlexL, @NonNull TextView routeDepartureLabel,
      @NonNull TextView routeDepartureTv, @NonNull TextView routeHeadingTv,
      @NonNull LinearLayout routeLl, @NonNull NestedScrollView routeSv, @NonNull Toolbar routeTb) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.routeArrivalFlexL = routeArrivalFlexL;
    this.routeArrivalLabelTv = routeArrivalLabelTv;
    this.routeArrivalTv = routeArrivalTv;
    this.routeDepartureFlexL = routeDepartureFlexL;
    this.routeDepartureLabel = routeDepartureLabel;
    this.routeDepartureTv = routeDepartureTv;
    this.routeHeadingTv = routeHeadingTv;
    this.routeLl = routeLl;
    this.routeSv = routeSv;
    this.routeTb = routeTb;
  }

  /**
   * Returns the same view bind received, narrowed to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the inflated root have no parent to resolve against,
   * and the view stays detached.
   */
  @NonNull
  public static ActivityRoutedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static ActivityRoutedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than the
    // parent; a non-null parent still supplies matching layout params, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_routedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a copy of this layout inflated elsewhere; rootView must be a CoordinatorLayout,
   * or the cast on return throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivityRoutedetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the ID that failed.
    missingId: {
      // Each step assigns id before its lookup so the value is correct at a break; checks run in
      // field order, so if both appBar and divider were absent the error would name appBar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.routeArrivalFlexL;
      FlexboxLayout routeArrivalFlexL = ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalFlexL == null) {
        break missingId;
      }

      id = R.id.routeArrivalLabelTv;
      TextView routeArrivalLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalLabelTv == null) {
        break missingId;
      }

      id = R.id.routeArrivalTv;
      TextView routeArrivalTv = ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalTv == null) {
        break missingId;
      }

      id = R.id.routeDepartureFlexL;
      FlexboxLayout routeDepartureFlexL = ViewBindings.findChildViewById(rootView, id);
      if (routeDepartureFlexL == null) {
        break missingId;
      }

      id = R.id.routeDepartureLabel;
      TextView routeDepartureLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeDepartureLabel == null) {
        break missingId;
      }

      id = R.id.routeDepartureTv;
      TextView routeDepartureTv = ViewBindings.findChildViewById(rootView, id);
      if (routeDepartureTv == null) {
        break missingId;
      }

      id = R.id.routeHeadingTv;
      TextView routeHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (routeHeadingTv == null) {
        break missingId;
      }

      id = R.id.routeLl;
      LinearLayout routeLl = ViewBindings.findChildViewById(rootView, id);
      if (routeLl == null) {
        break missingId;
      }

      id = R.id.routeSv;
      NestedScrollView routeSv = ViewBindings.findChildViewById(rootView, id);
      if (routeSv == null) {
        break missingId;
      }

      id = R.id.routeTb;
      Toolbar routeTb = ViewBindings.findChildViewById(rootView, id);
      if (routeTb == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new ActivityRoutedetailBinding((CoordinatorLayout) rootView, appBar, constraintLayout,
          divider, routeArrivalFlexL, routeArrivalLabelTv, routeArrivalTv, routeDepartureFlexL,
          routeDepartureLabel, routeDepartureTv, routeHeadingTv, routeLl, routeSv, routeTb);
    }
    // getResourceName turns the int ID into its qualified name, of the form package:id/entry, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
