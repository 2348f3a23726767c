/*
 * Binds the view_special_ticket_header_item layout, a header title and a see-more button, to typed
 * fields. inflate builds the views and passes the root to bind, which requires both children and
 * keeps them, with the root, in final fields.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSpecialTicketHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button seeMoreButton;

  private ViewSpecialTicketHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitle, @NonNull Button seeMoreButton) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialTicketHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root for bind, while parent still supplies
    // layout params. Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_special_ticket_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketHeaderItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its resource id held in id.
    int id;
    // headerTitle is searched before seeMoreButton, so a layout lacking both reports headerTitle.
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.seeMoreButton;
      Button seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both children are found.
      return new ViewSpecialTicketHeaderItemBinding((ConstraintLayout) rootView, headerTitle,
          seeMoreButton);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
