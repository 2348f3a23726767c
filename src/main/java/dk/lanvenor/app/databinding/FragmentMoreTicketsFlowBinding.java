/*
 * Binds a ConstraintLayout root holding one FragmentContainerView that bind finds by id. Both
 * inflate overloads end in bind. If the container is absent, bind throws a NullPointerException
 * carrying its resource name instead of returning a binding.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class FragmentMoreTicketsFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView moreTicketsNavContainer;

  private FragmentMoreTicketsFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView moreTicketsNavContainer) {
    this.rootView = rootView;
    this.moreTicketsNavContainer = moreTicketsNavContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreTicketsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreTicketsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached until addView below, and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_tickets_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreTicketsFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure can only report this id.
      id = R.id.moreTicketsNavContainer;
      FragmentContainerView moreTicketsNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreTicketsNavContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentMoreTicketsFlowBinding((ConstraintLayout) rootView, moreTicketsNavContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
