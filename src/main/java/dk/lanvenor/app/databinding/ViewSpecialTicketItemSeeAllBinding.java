/*
 * Binds the view_special_ticket_item_see_all layout, which has the same four IDs as the overview
 * item: a container, an event image, a favourite icon and an eventInfo block wrapped in a
 * ViewSpecialTicketItemDescriptionBinding. The inflate overloads build the view tree and hand it
 * to bind. bind resolves the IDs in order and builds the object only when all are present, so
 * callers can use every field without null checks.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSpecialTicketItemSeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ViewSpecialTicketItemDescriptionBinding eventInfo;

  @NonNull
  public final ImageView favouriteIcon;

  private ViewSpecialTicketItemSeeAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView eventImage,
      @NonNull ViewSpecialTicketItemDescriptionBinding eventInfo,
      @NonNull ImageView favouriteIcon) {
    this.rootView = rootView;
    this.container = container;
    this.eventImage = eventImage;
    this.eventInfo = eventInfo;
    this.favouriteIcon = favouriteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialTicketItemSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketItemSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the item root rather than the
    // parent, which is what bind expects; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_special_ticket_item_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketItemSeeAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This ID is taken from another package's R class; if the container in the layout carries a
      // different ID, bind stops here with this ID in the message.
      id = dk.nodes.nstack.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventInfo;
      View eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }
      // Binding eventInfo here means a gap inside the included block is reported under the inner
      // view's name, for example thirdOptionPrice, not eventInfo.
      ViewSpecialTicketItemDescriptionBinding binding_eventInfo = ViewSpecialTicketItemDescriptionBinding.bind(eventInfo);

      id = R.id.favouriteIcon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      return new ViewSpecialTicketItemSeeAllBinding((ConstraintLayout) rootView, container,
          eventImage, binding_eventInfo, favouriteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
