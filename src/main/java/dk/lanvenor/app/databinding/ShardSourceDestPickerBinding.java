/*
 * Gives typed access to the views of the shard_source_dest_picker layout, so callers can use them
 * without repeated id lookups. A caller either calls inflate, which builds the layout and passes
 * its root to bind, or calls bind directly on a view already built from that layout. bind looks up
 * 31 descendant views by id in a fixed order. It then either passes all of them, with the root, to
 * the private constructor, or throws at the first one it cannot find, so every looked-up view in a
 * returned binding is non-null. All references are final and set once, so the binding keeps
 * pointing at the views that existed when bind ran.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;

/**
 * Implements the ViewBinding contract, whose only required member is getRoot; the public fields
 * are this class's own addition.
 */
public final class ShardSourceDestPickerBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the very view handed to bind, cast to FrameLayout, and it is
   * exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addonWarning;

  @NonNull
  public final FloatingActionButton confirmFab;

  /**
   * Each dest* field has a source* counterpart of the same view type, for example destPb and
   * sourcePb are both ProgressBar and destCollapsedLl and sourceCollapsedLl are both LinearLayout.
   * Adding or renaming a view means changing its field, its constructor parameter and assignment,
   * and its lookup in bind together.
   */
  @NonNull
  public final FrameLayout destCollapsedFl;

  @NonNull
  public final TextView destCollapsedLabelTv;

  @NonNull
  public final LinearLayout destCollapsedLl;

  @NonNull
  public final TextView destCollapsedTv;

  @NonNull
  public final TextView destExpandedLabelTv;

  @NonNull
  public final LinearLayout destExpandedLl;

  @NonNull
  public final TextView destExpandedTv;

  @NonNull
  public final FrameLayout destFl;

  @NonNull
  public final TextView destMyLocationLabelTv;

  @NonNull
  public final LinearLayout destMyLocationLl;

  @NonNull
  public final TextView destMyLocationTv;

  @NonNull
  public final ProgressBar destPb;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final FrameLayout sourceCollapsedFl;

  @NonNull
  public final TextView sourceCollapsedLabelTv;

  @NonNull
  public final LinearLayout sourceCollapsedLl;

  @NonNull
  public final TextView sourceCollapsedTv;

  @NonNull
  public final TextView sourceExpandedLabelTv;

  @NonNull
  public final LinearLayout sourceExpandedLl;

  @NonNull
  public final TextView sourceExpandedTv;

  @NonNull
  public final FrameLayout sourceFl;

  @NonNull
  public final TextView sourceMyLocationLabelTv;

  @NonNull
  public final LinearLayout sourceMyLocationLl;

  @NonNull
  public final TextView sourceMyLocationTv;

  @NonNull
  public final ProgressBar sourcePb;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  @NonNull
  public final LinearLayout subroot;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * succeeded. Parameters are positional and many share a type, like the fifteen TextViews, so
   * swapping two arguments still compiles but silently wires the wrong views to the fields.
   */
  private ShardSourceDestPickerBinding(@NonNull FrameLayout rootView, @NonNull TextView addonWarning,
      @NonNull FloatingActionButton confirmFab, @NonNull FrameLayout destCollapsedFl,
      @NonNull TextView destCollapsedLabelTv, @NonNull LinearLayout destCollapsedLl,
      @NonNull TextView destCollapsedTv, @NonNull TextView destExpandedLabelTv,
      @NonNull LinearLayout destExpandedLl, @NonNull TextView destExpandedTv,
      @NonNull FrameLayout destFl, @NonNull TextView destMyLocationLabelTv,
      @NonNull LinearLayout destMyLocationLl, @NonNull TextView destMyLocationTv,
      @NonNull ProgressBar destPb, @NonNull TextView errorTv, @NonNull LinearLayout rootLl,
      @NonNull FrameLayout sceneroot, @NonNull FrameLayout sourceCollapsedFl,
      @NonNull TextView sourceCollapsedLabelTv, @NonNull LinearLayout sourceCollapsedLl,
      @NonNull TextView sourceCollapsedTv, @NonNull TextView sourceExpandedLabelTv,
      @NonNull LinearLayout sourceExpandedLl, @NonNull TextView sourceExpandedTv,
      @NonNull FrameLayout sourceFl, @NonNull TextView sourceMyLocationLabelTv,
      @NonNull LinearLayout sourceMyLocationLl, @NonNull TextView sourceMyLocationTv,
      @NonNull ProgressBar sourcePb, @NonNull SrcDstIndicatorView srcDstIndicatorV,
      @NonNull LinearLayout subroot) {
    this.rootView = rootView;
    this.addonWarning = addonWarning;
    this.confirmFab = confirmFab;
    this.destCollapsedFl = destCollapsedFl;
    this.destCollapsedLabelTv = destCollapsedLabelTv;
    this.destCollapsedLl = destCollapsedLl;
    this.destCollapsedTv = destCollapsedTv;
    this.destExpandedLabelTv = destExpandedLabelTv;
    this.destExpandedLl = destExpandedLl;
    this.destExpandedTv = destExpandedTv;
    this.destFl = destFl;
    this.destMyLocationLabelTv = destMyLocationLabelTv;
    this.destMyLocationLl = destMyLocationLl;
    this.destMyLocationTv = destMyLocationTv;
    this.destPb = destPb;
    this.errorTv = errorTv;
    this.rootLl = rootLl;
    this.sceneroot = sceneroot;
    this.sourceCollapsedFl = sourceCollapsedFl;
    this.sourceCollapsedLabelTv = sourceCollapsedLabelTv;
    this.sourceCollapsedLl = sourceCollapsedLl;
    this.sourceCollapsedTv = sourceCollapsedTv;
    this.sourceExpandedLabelTv = sourceExpandedLabelTv;
    this.sourceExpandedLl = sourceExpandedLl;
    this.sourceExpandedTv = sourceExpandedTv;
    this.sourceFl = sourceFl;
    this.sourceMyLocationLabelTv = sourceMyLocationLabelTv;
    this.sourceMyLocationLl = sourceMyLocationLl;
    this.sourceMyLocationTv = sourceMyLocationTv;
    this.sourcePb = sourcePb;
    this.srcDstIndicatorV = srcDstIndicatorV;
    this.subroot = subroot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the layout's outer FrameLayout, the view a caller places into its hierarchy; the
    // public fields are all descendants of it.
    return rootView;
  }

  @NonNull
  public static ShardSourceDestPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has nothing to build the root's layout params from and
    // ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardSourceDestPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. With attach
    // true, LayoutInflater returns the parent rather than the inflated root, and bind needs the
    // root. A non-null parent still lets the inflater create the root's layout params from it.
    View root = inflater.inflate(R.layout.shard_source_dest_picker, parent, false);
    // Attaches by hand afterwards, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout missing one of the ids fails here, at
    // creation time, not later on first field access.
    return bind(root);
  }

  @NonNull
  public static ShardSourceDestPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block exists so that any failed lookup can jump past the constructor call to the
    // error path below with a single break. The checks run in a fixed order, so only the first
    // absent view is reported. If both confirmFab and destPb are absent, the message names
    // confirmFab, because its check comes earlier.
    missingId: {
      id = R.id.addonWarning;
      // findChildViewById searches rootView's descendants by id. The result is assigned through a
      // generic return type, so a view with the right id but a different class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      TextView addonWarning = ViewBindings.findChildViewById(rootView, id);
      if (addonWarning == null) {
        break missingId;
      }

      id = R.id.confirmFab;
      FloatingActionButton confirmFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmFab == null) {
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

      id = R.id.destExpandedLabelTv;
      TextView destExpandedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (destExpandedLabelTv == null) {
        break missingId;
      }

      id = R.id.destExpandedLl;
      LinearLayout destExpandedLl = ViewBindings.findChildViewById(rootView, id);
      if (destExpandedLl == null) {
        break missingId;
      }

      id = R.id.destExpandedTv;
      TextView destExpandedTv = ViewBindings.findChildViewById(rootView, id);
      if (destExpandedTv == null) {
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

      id = R.id.destPb;
      ProgressBar destPb = ViewBindings.findChildViewById(rootView, id);
      if (destPb == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, which keeps id equal to the view being checked
      // at the moment a break happens.
      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      // rootLl and sceneroot are ordinary descendants found by id; neither is the binding's root,
      // which stays the FrameLayout passed in.
      id = R.id.rootLl;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.sceneroot;
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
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

      id = R.id.sourceExpandedLabelTv;
      TextView sourceExpandedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceExpandedLabelTv == null) {
        break missingId;
      }

      id = R.id.sourceExpandedLl;
      LinearLayout sourceExpandedLl = ViewBindings.findChildViewById(rootView, id);
      if (sourceExpandedLl == null) {
        break missingId;
      }

      id = R.id.sourceExpandedTv;
      TextView sourceExpandedTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceExpandedTv == null) {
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

      id = R.id.sourcePb;
      ProgressBar sourcePb = ViewBindings.findChildViewById(rootView, id);
      if (sourcePb == null) {
        break missingId;
      }

      // srcDstIndicatorV is the only app-defined view type bound here; if the layout declared a
      // different class under this id, the assignment would throw ClassCastException.
      id = R.id.srcDstIndicatorV;
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      // subroot is the last lookup, so it is reported only when all 30 earlier views were found.
      id = R.id.subroot;
      LinearLayout subroot = ViewBindings.findChildViewById(rootView, id);
      if (subroot == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The cast requires the view given to
      // bind to be a FrameLayout, which holds for the root of this layout; any other root type
      // throws ClassCastException here.
      return new ShardSourceDestPickerBinding((FrameLayout) rootView, addonWarning, confirmFab,
          destCollapsedFl, destCollapsedLabelTv, destCollapsedLl, destCollapsedTv,
          destExpandedLabelTv, destExpandedLl, destExpandedTv, destFl, destMyLocationLabelTv,
          destMyLocationLl, destMyLocationTv, destPb, errorTv, rootLl, sceneroot, sourceCollapsedFl,
          sourceCollapsedLabelTv, sourceCollapsedLl, sourceCollapsedTv, sourceExpandedLabelTv,
          sourceExpandedLl, sourceExpandedTv, sourceFl, sourceMyLocationLabelTv, sourceMyLocationLl,
          sourceMyLocationTv, sourcePb, srcDstIndicatorV, subroot);
    }
    // getResourceName returns the full package:type/entry form, for example
    // dk.lanvenor.app:id/errorTv, so the message identifies the view even across packages.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object and can
    // rely on every public field being usable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
