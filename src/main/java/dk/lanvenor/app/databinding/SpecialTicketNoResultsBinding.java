/*
 * Binds the special_ticket_no_results layout, which has no child views with ids, so the binding
 * holds only its RelativeLayout root. inflate creates the tree and passes it to bind, which only
 * checks and casts the root.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.rejsekort.rejsebillet.R;

public final class SpecialTicketNoResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SpecialTicketNoResultsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTicketNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialTicketNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_ticket_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTicketNoResultsBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard, so a null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new SpecialTicketNoResultsBinding((RelativeLayout) rootView);
  }
}
