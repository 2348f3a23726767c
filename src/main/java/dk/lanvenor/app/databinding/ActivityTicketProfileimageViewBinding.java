/*
 * Binds the activity_ticket_profileimage_view layout, exposing its ConstraintLayout root and one
 * required ImageView. Both inflate overloads feed the inflated root into bind. bind returns a
 * binding when the image view is found and throws NullPointerException naming its ID when it is
 * not.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityTicketProfileimageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ticketProfileFullIv;

  /**
   * Private, so bind is the only way to get an instance and the image reference is never null.
   */
  private ActivityTicketProfileimageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ticketProfileFullIv) {
    this.rootView = rootView;
    this.ticketProfileFullIv = ticketProfileFullIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketProfileimageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketProfileimageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root; with attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ticket_profileimage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketProfileimageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only one ID is checked, so a break always reports ticketProfileFullIv.
    missingId: {
      id = R.id.ticketProfileFullIv;
      ImageView ticketProfileFullIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketProfileFullIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityTicketProfileimageViewBinding((ConstraintLayout) rootView,
          ticketProfileFullIv);
    }
    // The resource name, of the form package:id/entry, makes the message point at the view rather
    // than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
