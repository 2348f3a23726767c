/*
 * Binds the home_shortcut_ticket_button layout, whose root is a ConstraintLayout, to typed fields
 * for a text container, two buttons and two text views. The root is also exposed as the container
 * field. bind casts the root first, then looks up five children by id in order. It returns a fully
 * set binding or throws a NullPointerException that names the first id missing.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class HomeShortcutTicketButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root ConstraintLayout itself, the same object as getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found through the id text_container, which is spelled differently from this field's name;
   * renaming that layout id means changing the lookup in bind.
   */
  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final Button ticketInfo;

  @NonNull
  public final TextView ticketLabelDescription;

  @NonNull
  public final Button ticketOpenBtn;

  @NonNull
  public final TextView ticketTitle;

  private HomeShortcutTicketButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout textContainer,
      @NonNull Button ticketInfo, @NonNull TextView ticketLabelDescription,
      @NonNull Button ticketOpenBtn, @NonNull TextView ticketTitle) {
    this.rootView = rootView;
    this.container = container;
    this.textContainer = textContainer;
    this.ticketInfo = ticketInfo;
    this.ticketLabelDescription = ticketLabelDescription;
    this.ticketOpenBtn = ticketOpenBtn;
    this.ticketTitle = ticketTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShortcutTicketButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShortcutTicketButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.home_shortcut_ticket_button, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShortcutTicketButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked. id can stay unassigned here because no
      // break comes before its first assignment.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.ticketInfo;
      Button ticketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfo == null) {
        break missingId;
      }

      id = R.id.ticketLabelDescription;
      TextView ticketLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabelDescription == null) {
        break missingId;
      }

      id = R.id.ticketOpenBtn;
      Button ticketOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketOpenBtn == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      // container and the first argument are the same root view.
      return new HomeShortcutTicketButtonBinding((ConstraintLayout) rootView, container,
          textContainer, ticketInfo, ticketLabelDescription, ticketOpenBtn, ticketTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
