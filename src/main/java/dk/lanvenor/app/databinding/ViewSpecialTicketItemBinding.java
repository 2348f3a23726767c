/*
 * Binds the views of R.layout.view_special_ticket_item into sixteen typed final fields, including
 * three parallel groups (first, second, third), each a LinearLayout with a text and a price
 * TextView. inflate creates the tree and hands its root to bind. bind looks up all sixteen
 * children by id in a fixed order and builds the binding only if every one is present. The first
 * missing id stops the lookups and raises a NullPointerException naming that resource, so a
 * binding never holds a null field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

/**
 * The root ConstraintLayout is reachable only through getRoot. None of the sixteen public fields
 * refers to it, since each one is found by id below the root.
 */
public final class ViewSpecialTicketItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalPassengerAvailableLabel;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventInfo;

  @NonNull
  public final TextView eventTitle;

  /**
   * The first, second and third option groups each have a container, a text view and a price view,
   * and each one is looked up separately. This class does not check that the text and price views
   * lie inside their container.
   */
  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final TextView firstOptionPrice;

  @NonNull
  public final TextView firstOptionText;

  @NonNull
  public final ConstraintLayout priceSection;

  @NonNull
  public final LinearLayout pricingOptions;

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
   * Arguments are positional and many share the TextView type, so swapping two in bind's call
   * would still compile while wiring the wrong views to fields. The argument order in bind's
   * return must match this list.
   */
  private ViewSpecialTicketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalPassengerAvailableLabel, @NonNull TextView eventDescription,
      @NonNull ImageView eventImage, @NonNull LinearLayout eventInfo, @NonNull TextView eventTitle,
      @NonNull LinearLayout firstOption, @NonNull TextView firstOptionPrice,
      @NonNull TextView firstOptionText, @NonNull ConstraintLayout priceSection,
      @NonNull LinearLayout pricingOptions, @NonNull LinearLayout secondOption,
      @NonNull TextView secondOptionPrice, @NonNull TextView secondOptionText,
      @NonNull LinearLayout thirdOption, @NonNull TextView thirdOptionPrice,
      @NonNull TextView thirdOptionText) {
    this.rootView = rootView;
    this.additionalPassengerAvailableLabel = additionalPassengerAvailableLabel;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventInfo = eventInfo;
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

  @NonNull
  public static ViewSpecialTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not resolved against a container
    // and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the root gets layout params generated by the
    // parent while the addView below stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.view_special_ticket_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose descendants carry these ids can be bound. The root must also be a
   * ConstraintLayout because of the cast at the return, which runs only after all sixteen lookups
   * succeed.
   */
  @NonNull
  public static ViewSpecialTicketItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error path below can name the one that
    // failed.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks to the error path, and only a
    // full pass reaches the return.
    missingId: {
      id = R.id.additionalPassengerAvailableLabel;
      TextView additionalPassengerAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalPassengerAvailableLabel == null) {
        break missingId;
      }

      id = R.id.eventDescription;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventInfo;
      LinearLayout eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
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
      ConstraintLayout priceSection = ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }

      id = R.id.pricingOptions;
      LinearLayout pricingOptions = ViewBindings.findChildViewById(rootView, id);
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

      // This cast is the only type check on the root. It comes after every lookup, so a missing
      // child is reported before a wrong root type.
      return new ViewSpecialTicketItemBinding((ConstraintLayout) rootView,
          additionalPassengerAvailableLabel, eventDescription, eventImage, eventInfo, eventTitle,
          firstOption, firstOptionPrice, firstOptionText, priceSection, pricingOptions,
          secondOption, secondOptionPrice, secondOptionText, thirdOption, thirdOptionPrice,
          thirdOptionText);
    }
    // If, say, secondOptionPrice is absent, the eleven lookups before it succeed and id stays
    // R.id.secondOptionPrice. Its resource name, in the form package:type/entry, then ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
