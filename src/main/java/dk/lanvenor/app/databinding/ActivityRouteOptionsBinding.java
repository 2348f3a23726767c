/*
 * Binds the route options screen's layout, whose root is a CoordinatorLayout, to typed fields for
 * eleven views. inflate creates the tree from the layout resource and hands it to bind. bind looks
 * up each child by id, stops at the first one missing, and constructs the binding only when all
 * are present. The root is exposed twice: through getRoot and through the routeOptionsRoot field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.rejsekort.rejsebillet.R;

public final class ActivityRouteOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppBarLayout routeOptionsAppBar;

  @NonNull
  public final ConstraintLayout routeOptionsCl;

  @NonNull
  public final TextView routeOptionsDeparturesLabelTv;

  @NonNull
  public final TextView routeOptionsDeparturesTv;

  @NonNull
  public final ProgressBar routeOptionsPb;

  /**
   * Always the same object as rootView, because bind assigns both from the single root view;
   * either reference can be used.
   */
  @NonNull
  public final CoordinatorLayout routeOptionsRoot;

  @NonNull
  public final TextView routeOptionsRoutesLabelTv;

  @NonNull
  public final TextView routeOptionsRoutesTv;

  @NonNull
  public final RecyclerView routeOptionsRv;

  @NonNull
  public final Toolbar routeOptionsTb;

  /**
   * Private, so bind alone constructs it, and only after every lookup succeeded, which keeps each
   * field non-null. The first and eighth arguments receive the same root object.
   */
  private ActivityRouteOptionsBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull AppBarLayout routeOptionsAppBar, @NonNull ConstraintLayout routeOptionsCl,
      @NonNull TextView routeOptionsDeparturesLabelTv, @NonNull TextView routeOptionsDeparturesTv,
      @NonNull ProgressBar routeOptionsPb, @NonNull CoordinatorLayout routeOptionsRoot,
      @NonNull TextView routeOptionsRoutesLabelTv, @NonNull TextView routeOptionsRoutesTv,
      @NonNull RecyclerView routeOptionsRv, @NonNull Toolbar routeOptionsTb) {
    this.rootView = rootView;
    this.divider = divider;
    this.routeOptionsAppBar = routeOptionsAppBar;
    this.routeOptionsCl = routeOptionsCl;
    this.routeOptionsDeparturesLabelTv = routeOptionsDeparturesLabelTv;
    this.routeOptionsDeparturesTv = routeOptionsDeparturesTv;
    this.routeOptionsPb = routeOptionsPb;
    this.routeOptionsRoot = routeOptionsRoot;
    this.routeOptionsRoutesLabelTv = routeOptionsRoutesLabelTv;
    this.routeOptionsRoutesTv = routeOptionsRoutesTv;
    this.routeOptionsRv = routeOptionsRv;
    this.routeOptionsTb = routeOptionsTb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes yield no LayoutParams until the
   * view is added to a container.
   */
  @NonNull
  public static ActivityRouteOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build fitting LayoutParams for the root. Attachment is always
    // false, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.activity_route_options, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a CoordinatorLayout; any other root fails at the cast below with
   * ClassCastException. Children are searched for among rootView's descendants.
   */
  @NonNull
  public static ActivityRouteOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if routeOptionsPb is missing, id holds R.id.routeOptionsPb at the break. The
    // root cast and the four lookups after it never run, and that id is the one reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.routeOptionsAppBar;
      AppBarLayout routeOptionsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsAppBar == null) {
        break missingId;
      }

      id = R.id.routeOptionsCl;
      ConstraintLayout routeOptionsCl = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsCl == null) {
        break missingId;
      }

      id = R.id.routeOptionsDeparturesLabelTv;
      TextView routeOptionsDeparturesLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsDeparturesLabelTv == null) {
        break missingId;
      }

      id = R.id.routeOptionsDeparturesTv;
      TextView routeOptionsDeparturesTv = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsDeparturesTv == null) {
        break missingId;
      }

      id = R.id.routeOptionsPb;
      ProgressBar routeOptionsPb = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsPb == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, so it needs no id and cannot trigger
      // the break. If rootView is not a CoordinatorLayout, the failure happens here, before the
      // remaining lookups.
      CoordinatorLayout routeOptionsRoot = (CoordinatorLayout) rootView;

      id = R.id.routeOptionsRoutesLabelTv;
      TextView routeOptionsRoutesLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsRoutesLabelTv == null) {
        break missingId;
      }

      id = R.id.routeOptionsRoutesTv;
      TextView routeOptionsRoutesTv = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsRoutesTv == null) {
        break missingId;
      }

      id = R.id.routeOptionsRv;
      RecyclerView routeOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsRv == null) {
        break missingId;
      }

      id = R.id.routeOptionsTb;
      Toolbar routeOptionsTb = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsTb == null) {
        break missingId;
      }

      return new ActivityRouteOptionsBinding((CoordinatorLayout) rootView, divider,
          routeOptionsAppBar, routeOptionsCl, routeOptionsDeparturesLabelTv,
          routeOptionsDeparturesTv, routeOptionsPb, routeOptionsRoot, routeOptionsRoutesLabelTv,
          routeOptionsRoutesTv, routeOptionsRv, routeOptionsTb);
    }
    // Converts the failing id into its full package:type/entry resource name and reports it as a
    // NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
