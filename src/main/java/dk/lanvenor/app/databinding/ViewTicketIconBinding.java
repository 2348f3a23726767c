/*
 * Binds the ticket-icon layout to typed fields: either inflate overload builds the layout and
 * hands its root to bind, which looks up nine ImageView children and one TextView child by id.
 * Every lookup must succeed before the private constructor runs, so a binding object holds ten
 * non-null child references. A layout lacking any of the ten ids fails with a NullPointerException
 * that names the id. rootFl and rootView are the same FrameLayout, reached by casting the root
 * rather than by a lookup.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewTicketIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, because findChildViewById searches
   * only below the root and would never return the root itself.
   */
  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final ImageView iconBicycleAddon;

  @NonNull
  public final ImageView iconCitypass;

  @NonNull
  public final ImageView iconCommuter;

  @NonNull
  public final ImageView iconCommuter20;

  @NonNull
  public final ImageView iconDSB1Addon;

  @NonNull
  public final ImageView iconEvent;

  @NonNull
  public final ImageView iconRelationTicket;

  @NonNull
  public final ImageView iconYouth;

  @NonNull
  public final ImageView iconZoneAddon;

  /**
   * Unlike the other icon fields this is a TextView, so a view of another type under this id fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView iconZoneTicket;

  /**
   * Takes rootFl last although the fields declare it second; in bind both FrameLayout arguments
   * are the same object.
   */
  private ViewTicketIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconBicycleAddon,
      @NonNull ImageView iconCitypass, @NonNull ImageView iconCommuter,
      @NonNull ImageView iconCommuter20, @NonNull ImageView iconDSB1Addon,
      @NonNull ImageView iconEvent, @NonNull ImageView iconRelationTicket,
      @NonNull ImageView iconYouth, @NonNull ImageView iconZoneAddon,
      @NonNull TextView iconZoneTicket, @NonNull FrameLayout rootFl) {
    this.rootView = rootView;
    this.rootFl = rootFl;
    this.iconBicycleAddon = iconBicycleAddon;
    this.iconCitypass = iconCitypass;
    this.iconCommuter = iconCommuter;
    this.iconCommuter20 = iconCommuter20;
    this.iconDSB1Addon = iconDSB1Addon;
    this.iconEvent = iconEvent;
    this.iconRelationTicket = iconRelationTicket;
    this.iconYouth = iconYouth;
    this.iconZoneAddon = iconZoneAddon;
    this.iconZoneTicket = iconZoneTicket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root; a non-null
    // parent still supplies layout params for that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_ticket_icon, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketIconBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first gap. For example, if iconCommuter is
    // absent, id holds R.id.iconCommuter at the break, and iconCommuter20 onward are never
    // searched.
    missingId: {
      id = R.id.iconBicycleAddon;
      ImageView iconBicycleAddon = ViewBindings.findChildViewById(rootView, id);
      if (iconBicycleAddon == null) {
        break missingId;
      }

      id = R.id.iconCitypass;
      ImageView iconCitypass = ViewBindings.findChildViewById(rootView, id);
      if (iconCitypass == null) {
        break missingId;
      }

      id = R.id.iconCommuter;
      ImageView iconCommuter = ViewBindings.findChildViewById(rootView, id);
      if (iconCommuter == null) {
        break missingId;
      }

      id = R.id.iconCommuter20;
      ImageView iconCommuter20 = ViewBindings.findChildViewById(rootView, id);
      if (iconCommuter20 == null) {
        break missingId;
      }

      id = R.id.iconDSB1Addon;
      ImageView iconDSB1Addon = ViewBindings.findChildViewById(rootView, id);
      if (iconDSB1Addon == null) {
        break missingId;
      }

      id = R.id.iconEvent;
      ImageView iconEvent = ViewBindings.findChildViewById(rootView, id);
      if (iconEvent == null) {
        break missingId;
      }

      id = R.id.iconRelationTicket;
      ImageView iconRelationTicket = ViewBindings.findChildViewById(rootView, id);
      if (iconRelationTicket == null) {
        break missingId;
      }

      id = R.id.iconYouth;
      ImageView iconYouth = ViewBindings.findChildViewById(rootView, id);
      if (iconYouth == null) {
        break missingId;
      }

      id = R.id.iconZoneAddon;
      ImageView iconZoneAddon = ViewBindings.findChildViewById(rootView, id);
      if (iconZoneAddon == null) {
        break missingId;
      }

      id = R.id.iconZoneTicket;
      TextView iconZoneTicket = ViewBindings.findChildViewById(rootView, id);
      if (iconZoneTicket == null) {
        break missingId;
      }

      // Runs only after all ten children were found; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rootFl = (FrameLayout) rootView;

      return new ViewTicketIconBinding((FrameLayout) rootView, iconBicycleAddon, iconCitypass,
          iconCommuter, iconCommuter20, iconDSB1Addon, iconEvent, iconRelationTicket, iconYouth,
          iconZoneAddon, iconZoneTicket, rootFl);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
