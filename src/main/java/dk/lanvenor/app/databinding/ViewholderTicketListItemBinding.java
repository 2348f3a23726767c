/*
 * Binds the ticket list item layout to typed references for its LinearLayout root and its three
 * child views. Both inflate overloads end in bind, and callers may also call bind directly on a
 * view they already have. bind looks up each child by id and throws if one is absent, so every
 * public field of a returned binding is non-null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TicketIconView;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderTicketListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root view once and passes it for
   * both constructor arguments.
   */
  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView ticketDescTv;

  @NonNull
  public final TextView ticketTypeTv;

  @NonNull
  public final TicketIconView ticketTypeView;

  private ViewholderTicketListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout resultLl, @NonNull TextView ticketDescTv,
      @NonNull TextView ticketTypeTv, @NonNull TicketIconView ticketTypeView) {
    this.rootView = rootView;
    this.resultLl = resultLl;
    this.ticketDescTv = ticketDescTv;
    this.ticketTypeTv = ticketTypeTv;
    this.ticketTypeView = ticketTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderTicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only supplies layout params and is attached
    // explicitly below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_ticket_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderTicketListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    LinearLayout resultLl = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.ticketDescTv;
      TextView ticketDescTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescTv == null) {
        break missingId;
      }

      id = R.id.ticketTypeTv;
      TextView ticketTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeTv == null) {
        break missingId;
      }

      id = R.id.ticketTypeView;
      TicketIconView ticketTypeView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeView == null) {
        break missingId;
      }

      return new ViewholderTicketListItemBinding((LinearLayout) rootView, resultLl, ticketDescTv,
          ticketTypeTv, ticketTypeView);
    }
    // Names the id assigned last before the break: if ticketTypeTv is absent, id still holds
    // R.id.ticketTypeTv, and ticketTypeView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
