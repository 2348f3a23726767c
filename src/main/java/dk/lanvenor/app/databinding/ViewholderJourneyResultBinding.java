/*
 * Gives typed access to the fourteen child views of the viewholder_journey_result layout, and
 * getRoot returns the FrameLayout root. The children include two Guideline objects, a ComposeView
 * and a plain View named view5. Instances come only from bind, called either on an existing root
 * or by one of the inflate methods after they build it. bind resolves each id in turn and
 * constructs the binding only if all fourteen are present, so each public field is non-null once
 * an instance exists. The first missing id is reported through a NullPointerException.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewholderJourneyResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline arrivalTimeGuideline;

  @NonNull
  public final TextView arrivalTimeTv;

  @NonNull
  public final ConstraintLayout boarderLayout;

  @NonNull
  public final Guideline departureTimeGuideline;

  @NonNull
  public final TextView departureTimeTv;

  @NonNull
  public final ConstraintLayout routeButtonLl;

  @NonNull
  public final CardView routeCv;

  @NonNull
  public final Button routeDetailBtn;

  @NonNull
  public final TextView routeDetailsTv;

  @NonNull
  public final TextView routePriceTsTv;

  @NonNull
  public final Button selectRouteBtn;

  @NonNull
  public final ComposeView travelLineCompose;

  @NonNull
  public final Button unavailableBtn;

  @NonNull
  public final View view5;

  /**
   * Parameters follow field order, and bind passes its arguments in this order. Swapping two
   * arguments of the same type, such as the two Guidelines or two TextViews, would still compile
   * but would put views in the wrong fields.
   */
  private ViewholderJourneyResultBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline arrivalTimeGuideline, @NonNull TextView arrivalTimeTv,
      @NonNull ConstraintLayout boarderLayout, @NonNull Guideline departureTimeGuideline,
      @NonNull TextView departureTimeTv, @NonNull ConstraintLayout routeButtonLl,
      @NonNull CardView routeCv, @NonNull Button routeDetailBtn, @NonNull TextView routeDetailsTv,
      @NonNull TextView routePriceTsTv, @NonNull Button selectRouteBtn,
      @NonNull ComposeView travelLineCompose, @NonNull Button unavailableBtn,
      @NonNull View view5) {
    this.rootView = rootView;
    this.arrivalTimeGuideline = arrivalTimeGuideline;
    this.arrivalTimeTv = arrivalTimeTv;
    this.boarderLayout = boarderLayout;
    this.departureTimeGuideline = departureTimeGuideline;
    this.departureTimeTv = departureTimeTv;
    this.routeButtonLl = routeButtonLl;
    this.routeCv = routeCv;
    this.routeDetailBtn = routeDetailBtn;
    this.routeDetailsTv = routeDetailsTv;
    this.routePriceTsTv = routePriceTsTv;
    this.selectRouteBtn = selectRouteBtn;
    this.travelLineCompose = travelLineCompose;
    this.unavailableBtn = unavailableBtn;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderJourneyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderJourneyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, which bind needs.
    // Attaching here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.viewholder_journey_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderJourneyResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves it pointing at the view that was
      // missing.
      id = R.id.arrivalTimeGuideline;
      Guideline arrivalTimeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeGuideline == null) {
        break missingId;
      }

      id = R.id.arrivalTimeTv;
      TextView arrivalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeTv == null) {
        break missingId;
      }

      // Here boarderLayout is a ConstraintLayout, while the card result binding has a LinearLayout
      // under the same name. Code shared between the two bindings cannot assume one type for this
      // field.
      id = R.id.boarderLayout;
      ConstraintLayout boarderLayout = ViewBindings.findChildViewById(rootView, id);
      if (boarderLayout == null) {
        break missingId;
      }

      id = R.id.departureTimeGuideline;
      Guideline departureTimeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeGuideline == null) {
        break missingId;
      }

      id = R.id.departureTimeTv;
      TextView departureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeTv == null) {
        break missingId;
      }

      id = R.id.routeButtonLl;
      ConstraintLayout routeButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLl == null) {
        break missingId;
      }

      id = R.id.routeCv;
      CardView routeCv = ViewBindings.findChildViewById(rootView, id);
      if (routeCv == null) {
        break missingId;
      }

      id = R.id.routeDetailBtn;
      Button routeDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailBtn == null) {
        break missingId;
      }

      id = R.id.routeDetailsTv;
      TextView routeDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsTv == null) {
        break missingId;
      }

      id = R.id.routePriceTsTv;
      TextView routePriceTsTv = ViewBindings.findChildViewById(rootView, id);
      if (routePriceTsTv == null) {
        break missingId;
      }

      id = R.id.selectRouteBtn;
      Button selectRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteBtn == null) {
        break missingId;
      }

      id = R.id.travelLineCompose;
      ComposeView travelLineCompose = ViewBindings.findChildViewById(rootView, id);
      if (travelLineCompose == null) {
        break missingId;
      }

      id = R.id.unavailableBtn;
      Button unavailableBtn = ViewBindings.findChildViewById(rootView, id);
      if (unavailableBtn == null) {
        break missingId;
      }

      // view5 is looked up as a plain View, so a view of any type with this id passes the check.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reachable only when none of the fourteen checks broke out. The FrameLayout cast throws
      // ClassCastException if the layout root is another type.
      return new ViewholderJourneyResultBinding((FrameLayout) rootView, arrivalTimeGuideline,
          arrivalTimeTv, boarderLayout, departureTimeGuideline, departureTimeTv, routeButtonLl,
          routeCv, routeDetailBtn, routeDetailsTv, routePriceTsTv, selectRouteBtn,
          travelLineCompose, unavailableBtn, view5);
    }
    // Example: if only travelLineCompose is absent, the first eleven lookups pass and id is left
    // at R.id.travelLineCompose. getResourceName turns it into a package:id/travelLineCompose
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
