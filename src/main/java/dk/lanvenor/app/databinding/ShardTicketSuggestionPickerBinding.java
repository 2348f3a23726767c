/*
 * Binds the views of the shard_ticket_suggestion_picker layout to typed, non-null fields so
 * callers reach them without repeated lookups. Either inflate overload produces the layout root
 * and passes it to bind. bind looks up each required child by ID, wraps the included
 * source/destination view in its own IncludeSourceDestBinding, and only then calls the private
 * constructor. A binding is therefore either complete or never created: an absent view ends bind
 * with an exception naming that view's resource ID. getRoot hands back the LinearLayout the caller
 * attaches or displays.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;

public final class ShardTicketSuggestionPickerBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the passed root to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dateTimePickerLayout;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final LinearLayout departureLayout;

  @NonNull
  public final Button departureTimeSelect;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorOperationIdTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final RecyclerView routesRv;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  @NonNull
  public final LinearLayout suggestionLl;

  @NonNull
  public final FrameLayout suggestionVpContainerFl;

  /**
   * Holds a nested binding built from the included view rather than the view itself.
   */
  @NonNull
  public final IncludeSourceDestBinding ticketSrcDstInclude;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ShardTicketSuggestionPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dateTimePickerLayout, @NonNull TextView departureDate,
      @NonNull TextView departureLabel, @NonNull LinearLayout departureLayout,
      @NonNull Button departureTimeSelect, @NonNull LinearLayout errorLl,
      @NonNull TextView errorMessageTv, @NonNull TextView errorOperationIdTv,
      @NonNull TextView errorTitleTv, @NonNull FrameLayout progressFl,
      @NonNull RecyclerView routesRv, @NonNull FrameLayout sceneroot,
      @NonNull SrcDstIndicatorView srcDstIndicatorV, @NonNull LinearLayout suggestionLl,
      @NonNull FrameLayout suggestionVpContainerFl,
      @NonNull IncludeSourceDestBinding ticketSrcDstInclude) {
    this.rootView = rootView;
    this.dateTimePickerLayout = dateTimePickerLayout;
    this.departureDate = departureDate;
    this.departureLabel = departureLabel;
    this.departureLayout = departureLayout;
    this.departureTimeSelect = departureTimeSelect;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorOperationIdTv = errorOperationIdTv;
    this.errorTitleTv = errorTitleTv;
    this.progressFl = progressFl;
    this.routesRv = routesRv;
    this.sceneroot = sceneroot;
    this.srcDstIndicatorV = srcDstIndicatorV;
    this.suggestionLl = suggestionLl;
    this.suggestionVpContainerFl = suggestionVpContainerFl;
    this.ticketSrcDstInclude = ticketSrcDstInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no layout parameters from a container; the caller
   * adds it wherever it is needed.
   */
  @NonNull
  public static ShardTicketSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardTicketSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which bind
    // needs, rather than the parent; parent is still used to create the root's layout parameters.
    View root = inflater.inflate(R.layout.shard_ticket_suggestion_picker, parent, false);
    // Attaching happens here instead; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardTicketSuggestionPickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Labelled block: the return inside is the only way out on success, so reaching the code after
    // the block means a lookup broke out, with id still holding the ID that failed.
    missingId: {
      id = R.id.dateTimePickerLayout;
      // findChildViewById is generic and takes its return type from this variable, so a view with
      // this ID but of another class causes a ClassCastException here, not the missing-view error.
      FrameLayout dateTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.departureDate;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departureLayout;
      LinearLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = R.id.departureTimeSelect;
      Button departureTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeSelect == null) {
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

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.routesRv;
      RecyclerView routesRv = ViewBindings.findChildViewById(rootView, id);
      if (routesRv == null) {
        break missingId;
      }

      id = R.id.sceneroot;
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
        break missingId;
      }

      id = R.id.srcDstIndicatorV;
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      id = R.id.suggestionLl;
      LinearLayout suggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLl == null) {
        break missingId;
      }

      id = R.id.suggestionVpContainerFl;
      FrameLayout suggestionVpContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (suggestionVpContainerFl == null) {
        break missingId;
      }

      // The included layout is found like any other view, then handed to
      // IncludeSourceDestBinding.bind so the field carries a typed binding for its contents.
      id = R.id.ticketSrcDstInclude;
      View ticketSrcDstInclude = ViewBindings.findChildViewById(rootView, id);
      if (ticketSrcDstInclude == null) {
        break missingId;
      }
      IncludeSourceDestBinding binding_ticketSrcDstInclude = IncludeSourceDestBinding.bind(ticketSrcDstInclude);

      // The root cast runs only after every child lookup succeeded, so a missing child is reported
      // before a wrong root type would be.
      return new ShardTicketSuggestionPickerBinding((LinearLayout) rootView, dateTimePickerLayout,
          departureDate, departureLabel, departureLayout, departureTimeSelect, errorLl,
          errorMessageTv, errorOperationIdTv, errorTitleTv, progressFl, routesRv, sceneroot,
          srcDstIndicatorV, suggestionLl, suggestionVpContainerFl, binding_ticketSrcDstInclude);
    }
    // Turns the failing ID into its full resource name, for example package:id/routesRv when the
    // RecyclerView is absent, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, in keeping with the @NonNull promise
    // on every field; callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
