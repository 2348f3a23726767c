/*
 * Binds the fragment_special_ticket_overview layout: one list view and two included layouts, each
 * included layout exposed through its own binding. inflate creates the tree and passes its root to
 * bind. bind resolves the three ids in order and stops with a NullPointerException naming the
 * first one that is absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.rejsekort.rejsebillet.R;

public final class FragmentSpecialTicketOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding built over the included view with id filterButtonInclude, rather than the view
   * itself.
   */
  @NonNull
  public final SpecialTicketFloatingFilterButtonBinding filterButtonInclude;

  /**
   * Also a nested binding, built by BackButtonBinding.bind from the view with id includeBackFab.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final EpoxyRecyclerView ticketList;

  private FragmentSpecialTicketOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpecialTicketFloatingFilterButtonBinding filterButtonInclude,
      @NonNull BackButtonBinding includeBackFab, @NonNull EpoxyRecyclerView ticketList) {
    this.rootView = rootView;
    this.filterButtonInclude = filterButtonInclude;
    this.includeBackFab = includeBackFab;
    this.ticketList = ticketList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialTicketOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialTicketOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done below so that bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_special_ticket_overview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialTicketOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and lands on the throw, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.filterButtonInclude;
      View filterButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonInclude == null) {
        break missingId;
      }
      // The nested bind runs only once the include's root view is known to exist.
      SpecialTicketFloatingFilterButtonBinding binding_filterButtonInclude = SpecialTicketFloatingFilterButtonBinding.bind(filterButtonInclude);

      id = R.id.includeBackFab;
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.ticketList;
      EpoxyRecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout at the top of this layout.
      return new FragmentSpecialTicketOverviewBinding((ConstraintLayout) rootView,
          binding_filterButtonInclude, binding_includeBackFab, ticketList);
    }
    // If ticketList is missing, id is R.id.ticketList, so the message ends in id/ticketList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
