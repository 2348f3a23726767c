/*
 * Holds typed references to the views of the view_special_ticket_item_description layout: an event
 * title and description, a label about an additional passenger, and a price section with three
 * option rows, each pairing a text with a price. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or call bind on a view that already holds this
 * layout, such as the eventInfo child used by the overview and see-all bindings. bind resolves
 * every required ID once, and the resulting object only hands out those fixed references.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSpecialTicketItemDescriptionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to ConstraintLayout, so the layout's top element has to be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalPassengerAvailableLabel;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final TextView firstOptionPrice;

  @NonNull
  public final TextView firstOptionText;

  @NonNull
  public final LinearLayout priceSection;

  @NonNull
  public final ConstraintLayout pricingOptions;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final TextView secondOptionPrice;

  @NonNull
  public final TextView secondOptionText;

  @NonNull
  public final LinearLayout thirdOption;

  @NonNull
  public final TextView thirdOptionPrice;

  @NonNull
  public final TextView thirdOptionText;

  /**
   * Private so instances come only from bind, which has already found every argument in the
   * hierarchy.
   */
  private ViewSpecialTicketItemDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalPassengerAvailableLabel, @NonNull TextView eventDescription,
      @NonNull TextView eventTitle, @NonNull LinearLayout firstOption,
      @NonNull TextView firstOptionPrice, @NonNull TextView firstOptionText,
      @NonNull LinearLayout priceSection, @NonNull ConstraintLayout pricingOptions,
      @NonNull LinearLayout secondOption, @NonNull TextView secondOptionPrice,
      @NonNull TextView secondOptionText, @NonNull LinearLayout thirdOption,
      @NonNull TextView thirdOptionPrice, @NonNull TextView thirdOptionText) {
    this.rootView = rootView;
    this.additionalPassengerAvailableLabel = additionalPassengerAvailableLabel;
    this.eventDescription = eventDescription;
    this.eventTitle = eventTitle;
    this.firstOption = firstOption;
    this.firstOptionPrice = firstOptionPrice;
    this.firstOptionText = firstOptionText;
    this.priceSection = priceSection;
    this.pricingOptions = pricingOptions;
    this.secondOption = secondOption;
    this.secondOptionPrice = secondOptionPrice;
    this.secondOptionText = secondOptionText;
    this.thirdOption = thirdOption;
    this.thirdOptionPrice = thirdOptionPrice;
    this.thirdOptionText = thirdOptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument overload when a parent is known.
   */
  @NonNull
  public static ViewSpecialTicketItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params are built, while attaching is forced off
    // and done by addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_special_ticket_item_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketItemDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss; for example, if eventTitle is
    // absent, the two earlier views resolve, id is left at R.id.eventTitle, and the eleven later
    // views are never searched.
    missingId: {
      id = R.id.additionalPassengerAvailableLabel;
      // findChildViewById searches below rootView and returns null, rather than throwing, when no
      // view carries the ID.
      TextView additionalPassengerAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalPassengerAvailableLabel == null) {
        break missingId;
      }

      id = R.id.eventDescription;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.firstOption;
      LinearLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.firstOptionPrice;
      TextView firstOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionPrice == null) {
        break missingId;
      }

      id = R.id.firstOptionText;
      TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.priceSection;
      LinearLayout priceSection = ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }

      id = R.id.pricingOptions;
      // pricingOptions is a nested ConstraintLayout, separate from the root; the lookup's type
      // comes from the variable, so a view of another class under this ID throws
      // ClassCastException here instead of yielding null.
      ConstraintLayout pricingOptions = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptions == null) {
        break missingId;
      }

      id = R.id.secondOption;
      LinearLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.secondOptionPrice;
      TextView secondOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionPrice == null) {
        break missingId;
      }

      id = R.id.secondOptionText;
      TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.thirdOption;
      LinearLayout thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.thirdOptionPrice;
      TextView thirdOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionPrice == null) {
        break missingId;
      }

      id = R.id.thirdOptionText;
      TextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws if the layout's root is
      // not a ConstraintLayout.
      return new ViewSpecialTicketItemDescriptionBinding((ConstraintLayout) rootView,
          additionalPassengerAvailableLabel, eventDescription, eventTitle, firstOption,
          firstOptionPrice, firstOptionText, priceSection, pricingOptions, secondOption,
          secondOptionPrice, secondOptionText, thirdOption, thirdOptionPrice, thirdOptionText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers never get a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
