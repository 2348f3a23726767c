/*
 * Holds typed references to the views of the include_source_dest layout, so callers can reach them
 * without doing their own lookups. A caller gets an instance from inflate, which builds the layout
 * and passes its root to bind, or calls bind directly on a root view that already exists. bind
 * looks up twenty descendant views by id in a fixed order and stops at the first one that is
 * absent, throwing an exception that names it. Only when every lookup succeeds does bind call the
 * private constructor. After that the instance just carries the references it was given and keeps
 * no other state.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class IncludeSourceDestBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout datePickerFl;

  @NonNull
  public final FrameLayout destCollapsedFl;

  @NonNull
  public final TextView destCollapsedLabelTv;

  @NonNull
  public final LinearLayout destCollapsedLl;

  @NonNull
  public final TextView destCollapsedTv;

  @NonNull
  public final FrameLayout destFl;

  @NonNull
  public final TextView destMyLocationLabelTv;

  @NonNull
  public final LinearLayout destMyLocationLl;

  @NonNull
  public final TextView destMyLocationTv;

  @NonNull
  public final TwoStyleButton endDateSuggestTlb;

  @NonNull
  public final LinearLayout includeCardConfigDate;

  @NonNull
  public final FrameLayout sourceCollapsedFl;

  @NonNull
  public final TextView sourceCollapsedLabelTv;

  @NonNull
  public final LinearLayout sourceCollapsedLl;

  @NonNull
  public final TextView sourceCollapsedTv;

  @NonNull
  public final FrameLayout sourceFl;

  @NonNull
  public final TextView sourceMyLocationLabelTv;

  @NonNull
  public final LinearLayout sourceMyLocationLl;

  @NonNull
  public final TextView sourceMyLocationTv;

  @NonNull
  public final TwoStyleButton startDateSuggestTlb;

  /**
   * This is the same object as rootView: bind assigns it from the cast root, not from a child
   * lookup, and this field exposes it publicly.
   */
  @NonNull
  public final LinearLayout subroot;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * set here is non-null as annotated. Many arguments share a type, so swapping two would still
   * compile; the order must match bind's call exactly.
   */
  private IncludeSourceDestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout datePickerFl,
      @NonNull FrameLayout destCollapsedFl, @NonNull TextView destCollapsedLabelTv,
      @NonNull LinearLayout destCollapsedLl, @NonNull TextView destCollapsedTv,
      @NonNull FrameLayout destFl, @NonNull TextView destMyLocationLabelTv,
      @NonNull LinearLayout destMyLocationLl, @NonNull TextView destMyLocationTv,
      @NonNull TwoStyleButton endDateSuggestTlb, @NonNull LinearLayout includeCardConfigDate,
      @NonNull FrameLayout sourceCollapsedFl, @NonNull TextView sourceCollapsedLabelTv,
      @NonNull LinearLayout sourceCollapsedLl, @NonNull TextView sourceCollapsedTv,
      @NonNull FrameLayout sourceFl, @NonNull TextView sourceMyLocationLabelTv,
      @NonNull LinearLayout sourceMyLocationLl, @NonNull TextView sourceMyLocationTv,
      @NonNull TwoStyleButton startDateSuggestTlb, @NonNull LinearLayout subroot) {
    this.rootView = rootView;
    this.datePickerFl = datePickerFl;
    this.destCollapsedFl = destCollapsedFl;
    this.destCollapsedLabelTv = destCollapsedLabelTv;
    this.destCollapsedLl = destCollapsedLl;
    this.destCollapsedTv = destCollapsedTv;
    this.destFl = destFl;
    this.destMyLocationLabelTv = destMyLocationLabelTv;
    this.destMyLocationLl = destMyLocationLl;
    this.destMyLocationTv = destMyLocationTv;
    this.endDateSuggestTlb = endDateSuggestTlb;
    this.includeCardConfigDate = includeCardConfigDate;
    this.sourceCollapsedFl = sourceCollapsedFl;
    this.sourceCollapsedLabelTv = sourceCollapsedLabelTv;
    this.sourceCollapsedLl = sourceCollapsedLl;
    this.sourceCollapsedTv = sourceCollapsedTv;
    this.sourceFl = sourceFl;
    this.sourceMyLocationLabelTv = sourceMyLocationLabelTv;
    this.sourceMyLocationLl = sourceMyLocationLl;
    this.sourceMyLocationTv = sourceMyLocationTv;
    this.startDateSuggestTlb = startDateSuggestTlb;
    this.subroot = subroot;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, which is the same object
   * as subroot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached instance: with no parent, the root gets no layout parameters from a
   * container and is not added anywhere.
   */
  @NonNull
  public static IncludeSourceDestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true the caller must pass a non-null
   * parent, because the root is then added to it.
   */
  @NonNull
  public static IncludeSourceDestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still use it to create
    // layout parameters for the root while the adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.include_source_dest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id beneath rootView and returns a fully populated instance. If
   * any child is absent, it throws a NullPointerException naming the first missing id; a root that
   * is not a LinearLayout makes the casts throw ClassCastException.
   */
  @NonNull
  public static IncludeSourceDestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break out of the block it identifies the
    // missing view, which the message below relies on.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call, so code
    // after the block runs only on failure.
    missingId: {
      id = R.id.datePickerFl;
      // Lookups stop at the first null, so only one missing view is ever reported. For example, if
      // datePickerFl is found but destCollapsedFl is not, id holds R.id.destCollapsedFl and the
      // later views are never searched.
      FrameLayout datePickerFl = ViewBindings.findChildViewById(rootView, id);
      if (datePickerFl == null) {
        break missingId;
      }

      id = R.id.destCollapsedFl;
      FrameLayout destCollapsedFl = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedFl == null) {
        break missingId;
      }

      id = R.id.destCollapsedLabelTv;
      TextView destCollapsedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedLabelTv == null) {
        break missingId;
      }

      id = R.id.destCollapsedLl;
      LinearLayout destCollapsedLl = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedLl == null) {
        break missingId;
      }

      id = R.id.destCollapsedTv;
      TextView destCollapsedTv = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedTv == null) {
        break missingId;
      }

      id = R.id.destFl;
      FrameLayout destFl = ViewBindings.findChildViewById(rootView, id);
      if (destFl == null) {
        break missingId;
      }

      id = R.id.destMyLocationLabelTv;
      TextView destMyLocationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (destMyLocationLabelTv == null) {
        break missingId;
      }

      id = R.id.destMyLocationLl;
      LinearLayout destMyLocationLl = ViewBindings.findChildViewById(rootView, id);
      if (destMyLocationLl == null) {
        break missingId;
      }

      id = R.id.destMyLocationTv;
      TextView destMyLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (destMyLocationTv == null) {
        break missingId;
      }

      id = R.id.endDateSuggestTlb;
      TwoStyleButton endDateSuggestTlb = ViewBindings.findChildViewById(rootView, id);
      if (endDateSuggestTlb == null) {
        break missingId;
      }

      id = R.id.includeCardConfigDate;
      LinearLayout includeCardConfigDate = ViewBindings.findChildViewById(rootView, id);
      if (includeCardConfigDate == null) {
        break missingId;
      }

      id = R.id.sourceCollapsedFl;
      FrameLayout sourceCollapsedFl = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedFl == null) {
        break missingId;
      }

      id = R.id.sourceCollapsedLabelTv;
      TextView sourceCollapsedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedLabelTv == null) {
        break missingId;
      }

      id = R.id.sourceCollapsedLl;
      LinearLayout sourceCollapsedLl = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedLl == null) {
        break missingId;
      }

      id = R.id.sourceCollapsedTv;
      TextView sourceCollapsedTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedTv == null) {
        break missingId;
      }

      id = R.id.sourceFl;
      FrameLayout sourceFl = ViewBindings.findChildViewById(rootView, id);
      if (sourceFl == null) {
        break missingId;
      }

      id = R.id.sourceMyLocationLabelTv;
      TextView sourceMyLocationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceMyLocationLabelTv == null) {
        break missingId;
      }

      id = R.id.sourceMyLocationLl;
      LinearLayout sourceMyLocationLl = ViewBindings.findChildViewById(rootView, id);
      if (sourceMyLocationLl == null) {
        break missingId;
      }

      id = R.id.sourceMyLocationTv;
      TextView sourceMyLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceMyLocationTv == null) {
        break missingId;
      }

      id = R.id.startDateSuggestTlb;
      TwoStyleButton startDateSuggestTlb = ViewBindings.findChildViewById(rootView, id);
      if (startDateSuggestTlb == null) {
        break missingId;
      }

      // No lookup is done here: subroot is the root view itself, cast to LinearLayout.
      LinearLayout subroot = (LinearLayout) rootView;

      return new IncludeSourceDestBinding((LinearLayout) rootView, datePickerFl, destCollapsedFl,
          destCollapsedLabelTv, destCollapsedLl, destCollapsedTv, destFl, destMyLocationLabelTv,
          destMyLocationLl, destMyLocationTv, endDateSuggestTlb, includeCardConfigDate,
          sourceCollapsedFl, sourceCollapsedLabelTv, sourceCollapsedLl, sourceCollapsedTv,
          sourceFl, sourceMyLocationLabelTv, sourceMyLocationLl, sourceMyLocationTv,
          startDateSuggestTlb, subroot);
    }
    // Turns the numeric id left by the failing step into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
