/*
 * Gives typed, final references to the views of the shard_special_tickets layout, so callers reach
 * each filter button, list and error text without their own id lookups. Inflating runs the layout
 * through LayoutInflater and then bind, while bind alone works on a root created elsewhere. bind
 * checks every required id in a fixed order, wraps the toolbarInclude child in an
 * IncludeToolbarWhiteBinding, and passes all results to a private constructor that only stores
 * them. A missing id ends the lookups at once with a NullPointerException naming that id, and the
 * root must be a LinearLayout for the final cast to succeed.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

/**
 * Immutable after construction; bind is the only way to obtain an instance.
 */
public final class ShardSpecialTicketsBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind fills it by casting the root it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView FilterByText;

  @NonNull
  public final TextView basedOnLocationLabel;

  @NonNull
  public final LinearLayout basedOnLocationLl;

  @NonNull
  public final Button categoryFilter;

  @NonNull
  public final LinearLayout categoryFilterLl;

  @NonNull
  public final Button clearFiltersBtn;

  @NonNull
  public final Button dateFilter;

  @NonNull
  public final LinearLayout dateFilterLl;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorOperationIdTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final LinearLayout listsLl;

  @NonNull
  public final LinearLayout overviewLl;

  @NonNull
  public final Button ptoFilter;

  @NonNull
  public final LinearLayout ptoFilterLl;

  @NonNull
  public final Button regionFilter;

  @NonNull
  public final LinearLayout regionFilterLl;

  @NonNull
  public final RelativeLayout srcShardHolder;

  @NonNull
  public final RecyclerView ticketList;

  @NonNull
  public final RecyclerView ticketListBasedOnLocation;

  @NonNull
  public final TextView ticketListLabel;

  @NonNull
  public final LinearLayout ticketListLl;

  @NonNull
  public final NestedScrollView ticketListSV;

  @NonNull
  public final LinearLayout ticketsLayoutContainer;

  /**
   * A binding for the included toolbar layout rather than the include's View itself; its child
   * views are reached through this object.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  /**
   * Only copies its arguments into fields; bind calls it after every lookup has returned a
   * non-null view.
   */
  private ShardSpecialTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView FilterByText, @NonNull TextView basedOnLocationLabel,
      @NonNull LinearLayout basedOnLocationLl, @NonNull Button categoryFilter,
      @NonNull LinearLayout categoryFilterLl, @NonNull Button clearFiltersBtn,
      @NonNull Button dateFilter, @NonNull LinearLayout dateFilterLl, @NonNull LinearLayout errorLl,
      @NonNull TextView errorMessageTv, @NonNull TextView errorOperationIdTv,
      @NonNull TextView errorTitleTv, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout filterLl, @NonNull LinearLayout listsLl,
      @NonNull LinearLayout overviewLl, @NonNull Button ptoFilter,
      @NonNull LinearLayout ptoFilterLl, @NonNull Button regionFilter,
      @NonNull LinearLayout regionFilterLl, @NonNull RelativeLayout srcShardHolder,
      @NonNull RecyclerView ticketList, @NonNull RecyclerView ticketListBasedOnLocation,
      @NonNull TextView ticketListLabel, @NonNull LinearLayout ticketListLl,
      @NonNull NestedScrollView ticketListSV, @NonNull LinearLayout ticketsLayoutContainer,
      @NonNull IncludeToolbarWhiteBinding toolbarInclude) {
    this.rootView = rootView;
    this.FilterByText = FilterByText;
    this.basedOnLocationLabel = basedOnLocationLabel;
    this.basedOnLocationLl = basedOnLocationLl;
    this.categoryFilter = categoryFilter;
    this.categoryFilterLl = categoryFilterLl;
    this.clearFiltersBtn = clearFiltersBtn;
    this.dateFilter = dateFilter;
    this.dateFilterLl = dateFilterLl;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorOperationIdTv = errorOperationIdTv;
    this.errorTitleTv = errorTitleTv;
    this.filterLayout = filterLayout;
    this.filterLl = filterLl;
    this.listsLl = listsLl;
    this.overviewLl = overviewLl;
    this.ptoFilter = ptoFilter;
    this.ptoFilterLl = ptoFilterLl;
    this.regionFilter = regionFilter;
    this.regionFilterLl = regionFilterLl;
    this.srcShardHolder = srcShardHolder;
    this.ticketList = ticketList;
    this.ticketListBasedOnLocation = ticketListBasedOnLocation;
    this.ticketListLabel = ticketListLabel;
    this.ticketListLl = ticketListLl;
    this.ticketListSV = ticketListSV;
    this.ticketsLayoutContainer = ticketsLayoutContainer;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Always the same LinearLayout instance; when inflated without attaching, this is the view a
   * caller must add to a container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ShardSpecialTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent cannot work, since addView is then called on it.
   */
  @NonNull
  public static ShardSpecialTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view the layout's own root, which bind
    // needs; parent still shapes the root's layout params, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.shard_special_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id is reported when several are absent: the first in
   * this sequence wins. A view found under an id but of another class than its field fails the
   * implicit cast of the generic findChildViewById result.
   */
  @NonNull
  public static ShardSpecialTicketsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // id is assigned before each search so a break leaves it holding the id just searched for; for
    // instance, with FilterByText and basedOnLocationLabel present but basedOnLocationLl absent,
    // id ends as R.id.basedOnLocationLl.
    missingId: {
      id = R.id.FilterByText;
      // findChildViewById returns null when no view below rootView carries the id, and each null
      // check here tests exactly that.
      TextView FilterByText = ViewBindings.findChildViewById(rootView, id);
      if (FilterByText == null) {
        break missingId;
      }

      id = R.id.basedOnLocationLabel;
      TextView basedOnLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (basedOnLocationLabel == null) {
        break missingId;
      }

      id = R.id.basedOnLocationLl;
      LinearLayout basedOnLocationLl = ViewBindings.findChildViewById(rootView, id);
      if (basedOnLocationLl == null) {
        break missingId;
      }

      id = R.id.categoryFilter;
      Button categoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilter == null) {
        break missingId;
      }

      id = R.id.categoryFilterLl;
      LinearLayout categoryFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterLl == null) {
        break missingId;
      }

      id = R.id.clearFiltersBtn;
      Button clearFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersBtn == null) {
        break missingId;
      }

      id = R.id.dateFilter;
      Button dateFilter = ViewBindings.findChildViewById(rootView, id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.dateFilterLl;
      LinearLayout dateFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLl == null) {
        break missingId;
      }

      id = R.id.errorLl;
      LinearLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.errorMessageTv;
      TextView errorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTv == null) {
        break missingId;
      }

      id = R.id.errorOperationIdTv;
      TextView errorOperationIdTv = ViewBindings.findChildViewById(rootView, id);
      if (errorOperationIdTv == null) {
        break missingId;
      }

      id = R.id.errorTitleTv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterLl;
      LinearLayout filterLl = ViewBindings.findChildViewById(rootView, id);
      if (filterLl == null) {
        break missingId;
      }

      id = R.id.listsLl;
      LinearLayout listsLl = ViewBindings.findChildViewById(rootView, id);
      if (listsLl == null) {
        break missingId;
      }

      id = R.id.overviewLl;
      LinearLayout overviewLl = ViewBindings.findChildViewById(rootView, id);
      if (overviewLl == null) {
        break missingId;
      }

      id = R.id.ptoFilter;
      Button ptoFilter = ViewBindings.findChildViewById(rootView, id);
      if (ptoFilter == null) {
        break missingId;
      }

      id = R.id.ptoFilterLl;
      LinearLayout ptoFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (ptoFilterLl == null) {
        break missingId;
      }

      id = R.id.regionFilter;
      Button regionFilter = ViewBindings.findChildViewById(rootView, id);
      if (regionFilter == null) {
        break missingId;
      }

      id = R.id.regionFilterLl;
      LinearLayout regionFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (regionFilterLl == null) {
        break missingId;
      }

      id = R.id.srcShardHolder;
      RelativeLayout srcShardHolder = ViewBindings.findChildViewById(rootView, id);
      if (srcShardHolder == null) {
        break missingId;
      }

      id = R.id.ticketList;
      // Both lists are required; a layout that lacks either RecyclerView id fails here with the
      // missing-view exception.
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.ticketListBasedOnLocation;
      RecyclerView ticketListBasedOnLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketListBasedOnLocation == null) {
        break missingId;
      }

      id = R.id.ticketListLabel;
      TextView ticketListLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketListLabel == null) {
        break missingId;
      }

      id = R.id.ticketListLl;
      LinearLayout ticketListLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketListLl == null) {
        break missingId;
      }

      id = R.id.ticketListSV;
      NestedScrollView ticketListSV = ViewBindings.findChildViewById(rootView, id);
      if (ticketListSV == null) {
        break missingId;
      }

      id = R.id.ticketsLayoutContainer;
      LinearLayout ticketsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // The include's root is fetched as a plain View; checking its class and children is left to
      // IncludeToolbarWhiteBinding.bind.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Runs after all other ids have been found, so anything it throws propagates unchanged
      // instead of producing the missing-view message.
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      // Reached only with all views present; the cast requires a LinearLayout root and throws
      // ClassCastException for any other root class.
      return new ShardSpecialTicketsBinding((LinearLayout) rootView, FilterByText,
          basedOnLocationLabel, basedOnLocationLl, categoryFilter, categoryFilterLl,
          clearFiltersBtn, dateFilter, dateFilterLl, errorLl, errorMessageTv, errorOperationIdTv,
          errorTitleTv, filterLayout, filterLl, listsLl, overviewLl, ptoFilter, ptoFilterLl,
          regionFilter, regionFilterLl, srcShardHolder, ticketList, ticketListBasedOnLocation,
          ticketListLabel, ticketListLl, ticketListSV, ticketsLayoutContainer,
          binding_toolbarInclude);
    }
    // Reached only through a break; getResourceName converts the numeric id into a
    // package:type/entry name, so the message names the missing entry, such as one ending in
    // id/basedOnLocationLl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return promise; the message is the fixed prefix with the
    // resource name appended by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
