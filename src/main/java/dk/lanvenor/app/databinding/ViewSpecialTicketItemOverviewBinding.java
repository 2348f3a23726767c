/*
 * Binds the view_special_ticket_item_overview layout: a container, an event image, a favourite
 * icon and an included eventInfo block that is itself bound by
 * ViewSpecialTicketItemDescriptionBinding. bind looks up the four IDs in order and nests the
 * description binding as soon as its root is found. The resulting object exposes that nested
 * binding rather than the raw eventInfo view.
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

public final class ViewSpecialTicketItemOverviewBinding implements ViewBinding {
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

  private ViewSpecialTicketItemOverviewBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewSpecialTicketItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketItemOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_special_ticket_item_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketItemOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The container ID comes from another package's R class, not this app's, so the layout has
      // to use that same ID for this lookup to succeed.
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
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming a view missing inside
      // eventInfo, before favouriteIcon is checked; it also casts eventInfo to ConstraintLayout.
      ViewSpecialTicketItemDescriptionBinding binding_eventInfo = ViewSpecialTicketItemDescriptionBinding.bind(eventInfo);

      id = R.id.favouriteIcon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      return new ViewSpecialTicketItemOverviewBinding((ConstraintLayout) rootView, container,
          eventImage, binding_eventInfo, favouriteIcon);
    }
    // Reached only for the four outer IDs; failures inside eventInfo have already thrown from the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
