/*
 * Binds the fragment_special_ticket_see_all layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree and passes its root to bind, which resolves six ids in order.
 * filterButtonInclude is wrapped in the same nested binding type that
 * FragmentSpecialTicketOverviewBinding uses for its filter button. The first missing id ends the
 * lookups with a NullPointerException naming it.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.rejsekort.rejsebillet.R;

public final class FragmentSpecialTicketSeeAllBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not looked up by id; it is the root view itself, cast to
   * LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton backBtnFab;

  @NonNull
  public final Button clearFiltersBtn;

  /**
   * Holds a nested binding over the included view with this id, not the view itself.
   */
  @NonNull
  public final SpecialTicketFloatingFilterButtonBinding filterButtonInclude;

  @NonNull
  public final ConstraintLayout overviewLl;

  @NonNull
  public final EpoxyRecyclerView ticketList;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reachable only through bind, so every field is set from a lookup that already passed its null
   * check.
   */
  private FragmentSpecialTicketSeeAllBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton backBtnFab, @NonNull Button clearFiltersBtn,
      @NonNull SpecialTicketFloatingFilterButtonBinding filterButtonInclude,
      @NonNull ConstraintLayout overviewLl, @NonNull EpoxyRecyclerView ticketList,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBtnFab = backBtnFab;
    this.clearFiltersBtn = clearFiltersBtn;
    this.filterButtonInclude = filterButtonInclude;
    this.overviewLl = overviewLl;
    this.ticketList = ticketList;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialTicketSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialTicketSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params, while attaching stays a
    // separate step below.
    View root = inflater.inflate(R.layout.fragment_special_ticket_see_all, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialTicketSeeAllBinding bind(@NonNull View rootView) {
    // id keeps the last requested id, which is what the exception names after a break.
    int id;
    // Any null lookup breaks here, skipping construction; the ids after the missing one are never
    // checked.
    missingId: {
      id = R.id.backBtnFab;
      FloatingActionButton backBtnFab = ViewBindings.findChildViewById(rootView, id);
      if (backBtnFab == null) {
        break missingId;
      }

      id = R.id.clearFiltersBtn;
      Button clearFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersBtn == null) {
        break missingId;
      }

      id = R.id.filterButtonInclude;
      View filterButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonInclude == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing include is reported under
      // filterButtonInclude's own id.
      SpecialTicketFloatingFilterButtonBinding binding_filterButtonInclude = SpecialTicketFloatingFilterButtonBinding.bind(filterButtonInclude);

      id = R.id.overviewLl;
      ConstraintLayout overviewLl = ViewBindings.findChildViewById(rootView, id);
      if (overviewLl == null) {
        break missingId;
      }

      id = R.id.ticketList;
      EpoxyRecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView must be the LinearLayout at the top of this layout, or this cast fails after all
      // six lookups succeed.
      return new FragmentSpecialTicketSeeAllBinding((LinearLayout) rootView, backBtnFab,
          clearFiltersBtn, binding_filterButtonInclude, overviewLl, ticketList, toolbarTitle);
    }
    // For example, a missing toolbarTitle leaves id at R.id.toolbarTitle, and the message ends in
    // id/toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
