/*
 * Binds the views of the fragment_special_ticket_filter layout to typed fields, three of which are
 * nested bindings for included layouts. inflate turns the layout into a tree and hands its root to
 * bind, which looks up ten ids in order. For the header and the two calendars, bind finds the
 * included root view and wraps it with that layout's own bind, so their inner views are reached
 * through those bindings. A missing id stops the lookups with a NullPointerException that names
 * it.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.rejsekort.rejsebillet.R;

public final class FragmentSpecialTicketFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view with id calendarHeader, not the view itself.
   */
  @NonNull
  public final ViewSpecialTicketHeaderItemBinding calendarHeader;

  @NonNull
  public final ConstraintLayout calendarsCl;

  @NonNull
  public final Button clearFiltersBtn;

  @NonNull
  public final Button confirmFilterButton;

  @NonNull
  public final Button dismissBtn;

  /**
   * Shares its type with startCalendar, but the two are bound from separate view ids, endCalendar
   * and startCalendar.
   */
  @NonNull
  public final CalendarViewBinding endCalendar;

  @NonNull
  public final EpoxyRecyclerView filterEpoxyRecycler;

  @NonNull
  public final ConstraintLayout headerCl;

  @NonNull
  public final CalendarViewBinding startCalendar;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private FragmentSpecialTicketFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSpecialTicketHeaderItemBinding calendarHeader,
      @NonNull ConstraintLayout calendarsCl, @NonNull Button clearFiltersBtn,
      @NonNull Button confirmFilterButton, @NonNull Button dismissBtn,
      @NonNull CalendarViewBinding endCalendar,
      @NonNull EpoxyRecyclerView filterEpoxyRecycler, @NonNull ConstraintLayout headerCl,
      @NonNull CalendarViewBinding startCalendar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.calendarHeader = calendarHeader;
    this.calendarsCl = calendarsCl;
    this.clearFiltersBtn = clearFiltersBtn;
    this.confirmFilterButton = confirmFilterButton;
    this.dismissBtn = dismissBtn;
    this.endCalendar = endCalendar;
    this.filterEpoxyRecycler = filterEpoxyRecycler;
    this.headerCl = headerCl;
    this.startCalendar = startCalendar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialTicketFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialTicketFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attachment happens below, so bind
    // receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_special_ticket_filter, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialTicketFilterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after a break reports the first one that was
    // absent.
    int id;
    missingId: {
      id = R.id.calendarHeader;
      View calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so an absent include is reported under
      // this layout's id; whatever the included layout needs is left to that binding's own bind.
      ViewSpecialTicketHeaderItemBinding binding_calendarHeader = ViewSpecialTicketHeaderItemBinding.bind(calendarHeader);

      id = R.id.calendarsCl;
      ConstraintLayout calendarsCl = ViewBindings.findChildViewById(rootView, id);
      if (calendarsCl == null) {
        break missingId;
      }

      id = R.id.clearFiltersBtn;
      Button clearFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersBtn == null) {
        break missingId;
      }

      id = R.id.confirmFilterButton;
      Button confirmFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmFilterButton == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      Button dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.endCalendar;
      View endCalendar = ViewBindings.findChildViewById(rootView, id);
      if (endCalendar == null) {
        break missingId;
      }
      // The end calendar is bound before the recycler and header lookups, so if it is missing,
      // those later ids are never checked.
      CalendarViewBinding binding_endCalendar = CalendarViewBinding.bind(endCalendar);

      id = R.id.filterEpoxyRecycler;
      EpoxyRecyclerView filterEpoxyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterEpoxyRecycler == null) {
        break missingId;
      }

      id = R.id.headerCl;
      ConstraintLayout headerCl = ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
        break missingId;
      }

      id = R.id.startCalendar;
      View startCalendar = ViewBindings.findChildViewById(rootView, id);
      if (startCalendar == null) {
        break missingId;
      }
      // Bound the same way as endCalendar, giving a second CalendarViewBinding over a different
      // included view.
      CalendarViewBinding binding_startCalendar = CalendarViewBinding.bind(startCalendar);

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be this layout's top view, since it is cast to ConstraintLayout here.
      return new FragmentSpecialTicketFilterBinding((ConstraintLayout) rootView,
          binding_calendarHeader, calendarsCl, clearFiltersBtn, confirmFilterButton, dismissBtn,
          binding_endCalendar, filterEpoxyRecycler, headerCl, binding_startCalendar, titleTv);
    }
    // For example, if dismissBtn is absent, id still equals R.id.dismissBtn, and the message ends
    // in id/dismissBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
