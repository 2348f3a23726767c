/*
 * Wraps the viewholder_journey_card_result layout in one object that gives typed access to twelve
 * child views, and getRoot returns the FrameLayout root. Callers either inflate the layout, which
 * runs bind on the new root, or call bind on a view that already holds this layout. bind looks up
 * each child once and builds an instance only when all twelve are found, so every public field is
 * non-null for as long as the binding exists. If an id is missing, bind throws a
 * NullPointerException that names that id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.FlowLayout;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderJourneyCardResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout boarderLayout;

  @NonNull
  public final TextView cardPriceValueTv;

  @NonNull
  public final Button cardRouteDetailBtn;

  @NonNull
  public final FlowLayout cardZonesFl;

  @NonNull
  public final ConstraintLayout journeyButtonsLl;

  @NonNull
  public final LinearLayout passengerPriceLl;

  @NonNull
  public final TextView passengerTv;

  @NonNull
  public final CardView routeCv;

  @NonNull
  public final TextView routeDescriptionTv;

  @NonNull
  public final Button selectRouteBtn;

  @NonNull
  public final FlowLayout travelMeansIconsFl;

  @NonNull
  public final Button unavailableBtn;

  /**
   * The constructor is private, so an instance can only come from bind, which has found every
   * argument beneath the same root.
   */
  private ViewholderJourneyCardResultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout boarderLayout, @NonNull TextView cardPriceValueTv,
      @NonNull Button cardRouteDetailBtn, @NonNull FlowLayout cardZonesFl,
      @NonNull ConstraintLayout journeyButtonsLl, @NonNull LinearLayout passengerPriceLl,
      @NonNull TextView passengerTv, @NonNull CardView routeCv, @NonNull TextView routeDescriptionTv,
      @NonNull Button selectRouteBtn, @NonNull FlowLayout travelMeansIconsFl,
      @NonNull Button unavailableBtn) {
    this.rootView = rootView;
    this.boarderLayout = boarderLayout;
    this.cardPriceValueTv = cardPriceValueTv;
    this.cardRouteDetailBtn = cardRouteDetailBtn;
    this.cardZonesFl = cardZonesFl;
    this.journeyButtonsLl = journeyButtonsLl;
    this.passengerPriceLl = passengerPriceLl;
    this.passengerTv = passengerTv;
    this.routeCv = routeCv;
    this.routeDescriptionTv = routeDescriptionTv;
    this.selectRouteBtn = selectRouteBtn;
    this.travelMeansIconsFl = travelMeansIconsFl;
    this.unavailableBtn = unavailableBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderJourneyCardResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so no parent layout params are applied and the caller must
    // add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderJourneyCardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params. With
    // true, LayoutInflater would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.viewholder_journey_card_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderJourneyCardResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its search, so after a break, id holds the view that was not
      // found. This order decides which id is reported when several are absent.
      id = R.id.boarderLayout;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id. Each following check turns that null into a break.
      LinearLayout boarderLayout = ViewBindings.findChildViewById(rootView, id);
      if (boarderLayout == null) {
        break missingId;
      }

      id = R.id.cardPriceValueTv;
      TextView cardPriceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (cardPriceValueTv == null) {
        break missingId;
      }

      id = R.id.cardRouteDetailBtn;
      Button cardRouteDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteDetailBtn == null) {
        break missingId;
      }

      id = R.id.cardZonesFl;
      FlowLayout cardZonesFl = ViewBindings.findChildViewById(rootView, id);
      if (cardZonesFl == null) {
        break missingId;
      }

      id = R.id.journeyButtonsLl;
      ConstraintLayout journeyButtonsLl = ViewBindings.findChildViewById(rootView, id);
      if (journeyButtonsLl == null) {
        break missingId;
      }

      id = R.id.passengerPriceLl;
      LinearLayout passengerPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (passengerPriceLl == null) {
        break missingId;
      }

      id = R.id.passengerTv;
      TextView passengerTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerTv == null) {
        break missingId;
      }

      id = R.id.routeCv;
      CardView routeCv = ViewBindings.findChildViewById(rootView, id);
      if (routeCv == null) {
        break missingId;
      }

      id = R.id.routeDescriptionTv;
      TextView routeDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (routeDescriptionTv == null) {
        break missingId;
      }

      id = R.id.selectRouteBtn;
      Button selectRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteBtn == null) {
        break missingId;
      }

      id = R.id.travelMeansIconsFl;
      FlowLayout travelMeansIconsFl = ViewBindings.findChildViewById(rootView, id);
      if (travelMeansIconsFl == null) {
        break missingId;
      }

      id = R.id.unavailableBtn;
      Button unavailableBtn = ViewBindings.findChildViewById(rootView, id);
      if (unavailableBtn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new ViewholderJourneyCardResultBinding((FrameLayout) rootView, boarderLayout,
          cardPriceValueTv, cardRouteDetailBtn, cardZonesFl, journeyButtonsLl, passengerPriceLl,
          passengerTv, routeCv, routeDescriptionTv, selectRouteBtn, travelMeansIconsFl,
          unavailableBtn);
    }
    // Runs only after a break. For example, if the layout lacks cardZonesFl, the first three
    // lookups succeed and the fourth leaves id at R.id.cardZonesFl. The message then ends in that
    // resource name, of the form package:id/cardZonesFl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
