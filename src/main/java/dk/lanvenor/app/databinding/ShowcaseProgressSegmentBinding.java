/*
 * Binds the showcase_progress_segment layout: a LinearLayout root holding four views with ids
 * segment1 to segment4. ShowcaseDialogBinding reaches it through its included layout, and it can
 * also be inflated alone. bind checks the four segments in order, stores the root itself as
 * segmentsContainerLl, and throws a NullPointerException naming the first segment missing.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ShowcaseProgressSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted without a cast error.
   */
  @NonNull
  public final View segment1;

  @NonNull
  public final View segment2;

  @NonNull
  public final View segment3;

  @NonNull
  public final View segment4;

  /**
   * Set by bind to the root LinearLayout, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout segmentsContainerLl;

  private ShowcaseProgressSegmentBinding(@NonNull LinearLayout rootView, @NonNull View segment1,
      @NonNull View segment2, @NonNull View segment3, @NonNull View segment4,
      @NonNull LinearLayout segmentsContainerLl) {
    this.rootView = rootView;
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
    this.segment4 = segment4;
    this.segmentsContainerLl = segmentsContainerLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseProgressSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseProgressSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView rather than by the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.showcase_progress_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseProgressSegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id ends at the last segment tried. For example, a layout with only segment1 and segment2
    // breaks at segment3, and the message names segment3.
    missingId: {
      id = R.id.segment1;
      View segment1 = ViewBindings.findChildViewById(rootView, id);
      if (segment1 == null) {
        break missingId;
      }

      id = R.id.segment2;
      View segment2 = ViewBindings.findChildViewById(rootView, id);
      if (segment2 == null) {
        break missingId;
      }

      id = R.id.segment3;
      View segment3 = ViewBindings.findChildViewById(rootView, id);
      if (segment3 == null) {
        break missingId;
      }

      id = R.id.segment4;
      View segment4 = ViewBindings.findChildViewById(rootView, id);
      if (segment4 == null) {
        break missingId;
      }

      // Takes the root instead of looking it up. The cast throws if the root is not a
      // LinearLayout, and this happens only after all four segments were found.
      LinearLayout segmentsContainerLl = (LinearLayout) rootView;

      return new ShowcaseProgressSegmentBinding((LinearLayout) rootView, segment1, segment2,
          segment3, segment4, segmentsContainerLl);
    }
    // Gives the missing segment's resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
