/*
 * Binds the view_special_ticket_filter_header layout, which holds a clear-filters button and a
 * dismiss button, to typed fields. inflate creates the views and hands the root to bind, which
 * requires both buttons and returns a binding holding them with the root.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSpecialTicketFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearFiltersBtn;

  @NonNull
  public final Button dismissBtn;

  private ViewSpecialTicketFilterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearFiltersBtn, @NonNull Button dismissBtn) {
    this.rootView = rootView;
    this.clearFiltersBtn = clearFiltersBtn;
    this.dismissBtn = dismissBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialTicketFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The manual addView keeps bind working on the layout
    // root, and it requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.view_special_ticket_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketFilterHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its resource id held in id.
    int id;
    // clearFiltersBtn is checked first, so when both buttons are missing the error names
    // clearFiltersBtn.
    missingId: {
      id = R.id.clearFiltersBtn;
      Button clearFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersBtn == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      Button dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once both buttons are found.
      return new ViewSpecialTicketFilterHeaderBinding((ConstraintLayout) rootView, clearFiltersBtn,
          dismissBtn);
    }
    // id holds whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
