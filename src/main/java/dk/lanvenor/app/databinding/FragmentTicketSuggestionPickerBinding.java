/*
 * Binds the ticket suggestion picker layout: inflate builds the view tree, and bind looks up each
 * required child by id and returns an object whose final fields point at them. Three included
 * sub-layouts, the back button, the notice box and the title header, are wrapped in their own
 * binding objects. bind checks ids in a fixed order and throws NullPointerException naming the
 * first missing one, so a returned instance always has every field set. The root must be a
 * ConstraintLayout, because bind casts it when building the result.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class FragmentTicketSuggestionPickerBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field refers to the root in this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final ConstraintLayout departureLayout;

  @NonNull
  public final TextView departureTimeSelect;

  @NonNull
  public final TextView destinationLocationTv;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorOperationIdTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final LinearLayout headerLl;

  /**
   * Nested bindings for included layouts; their inner views are reached through these objects, not
   * through fields of this class.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final NoticeBoxBinding includeNoticeBox;

  @NonNull
  public final ViewPurchaseHeaderLayoutBinding includeTitleHeader;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final ImageView refundCentralIv;

  @NonNull
  public final RecyclerView routesRv;

  @NonNull
  public final LinearLayout sourceDestLl;

  @NonNull
  public final TextView sourceLocationTv;

  @NonNull
  public final LinearLayout suggestionLl;

  @NonNull
  public final ConstraintLayout suggestionVpContainerFl;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null.
   */
  private FragmentTicketSuggestionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView departureDate, @NonNull ConstraintLayout departureLayout,
      @NonNull TextView departureTimeSelect, @NonNull TextView destinationLocationTv,
      @NonNull LinearLayout errorLl, @NonNull TextView errorMessageTv,
      @NonNull TextView errorOperationIdTv, @NonNull TextView errorTitleTv,
      @NonNull LinearLayout headerLl, @NonNull BackButtonBinding includeBackFab,
      @NonNull NoticeBoxBinding includeNoticeBox,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader,
      @NonNull FrameLayout progressFl, @NonNull ImageView refundCentralIv,
      @NonNull RecyclerView routesRv, @NonNull LinearLayout sourceDestLl,
      @NonNull TextView sourceLocationTv, @NonNull LinearLayout suggestionLl,
      @NonNull ConstraintLayout suggestionVpContainerFl) {
    this.rootView = rootView;
    this.departureDate = departureDate;
    this.departureLayout = departureLayout;
    this.departureTimeSelect = departureTimeSelect;
    this.destinationLocationTv = destinationLocationTv;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorOperationIdTv = errorOperationIdTv;
    this.errorTitleTv = errorTitleTv;
    this.headerLl = headerLl;
    this.includeBackFab = includeBackFab;
    this.includeNoticeBox = includeNoticeBox;
    this.includeTitleHeader = includeTitleHeader;
    this.progressFl = progressFl;
    this.refundCentralIv = refundCentralIv;
    this.routesRv = routesRv;
    this.sourceDestLl = sourceDestLl;
    this.sourceLocationTv = sourceLocationTv;
    this.suggestionLl = suggestionLl;
    this.suggestionVpContainerFl = suggestionVpContainerFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from the XML, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching is
    // done manually below so that the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_ticket_suggestion_picker, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketSuggestionPickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the view that was not found.
    int id;
    // Lookups run in the order written, so with both departureDate and routesRv absent the error
    // names departureDate, and the later ids are not checked.
    missingId: {
      id = R.id.departureDate;
      // A view that has this id but is of another class fails at the implicit cast with
      // ClassCastException rather than breaking out of the block.
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departureLayout;
      ConstraintLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = R.id.departureTimeSelect;
      TextView departureTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeSelect == null) {
        break missingId;
      }

      id = R.id.destinationLocationTv;
      TextView destinationLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationLocationTv == null) {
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

      id = R.id.headerLl;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.includeBackFab;
      // The include's id replaces the included root's id, so the include is found as a plain View
      // and then bound by its own binding class.
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeNoticeBox;
      View includeNoticeBox = ViewBindings.findChildViewById(rootView, id);
      if (includeNoticeBox == null) {
        break missingId;
      }
      NoticeBoxBinding binding_includeNoticeBox = NoticeBoxBinding.bind(includeNoticeBox);

      id = R.id.includeTitleHeader;
      View includeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleHeader == null) {
        break missingId;
      }
      // The nested bind is reached only after the include is known to exist.
      ViewPurchaseHeaderLayoutBinding binding_includeTitleHeader = ViewPurchaseHeaderLayoutBinding.bind(includeTitleHeader);

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.refundCentralIv;
      ImageView refundCentralIv = ViewBindings.findChildViewById(rootView, id);
      if (refundCentralIv == null) {
        break missingId;
      }

      id = R.id.routesRv;
      RecyclerView routesRv = ViewBindings.findChildViewById(rootView, id);
      if (routesRv == null) {
        break missingId;
      }

      id = R.id.sourceDestLl;
      LinearLayout sourceDestLl = ViewBindings.findChildViewById(rootView, id);
      if (sourceDestLl == null) {
        break missingId;
      }

      id = R.id.sourceLocationTv;
      TextView sourceLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceLocationTv == null) {
        break missingId;
      }

      id = R.id.suggestionLl;
      LinearLayout suggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLl == null) {
        break missingId;
      }

      id = R.id.suggestionVpContainerFl;
      ConstraintLayout suggestionVpContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (suggestionVpContainerFl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the root is not a ConstraintLayout, this cast
      // throws ClassCastException rather than the NullPointerException below.
      return new FragmentTicketSuggestionPickerBinding((ConstraintLayout) rootView, departureDate,
          departureLayout, departureTimeSelect, destinationLocationTv, errorLl, errorMessageTv,
          errorOperationIdTv, errorTitleTv, headerLl, binding_includeBackFab,
          binding_includeNoticeBox, binding_includeTitleHeader, progressFl, refundCentralIv,
          routesRv, sourceDestLl, sourceLocationTv, suggestionLl, suggestionVpContainerFl);
    }
    // After a break, id still holds the failed id, and getResourceName converts it to
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
