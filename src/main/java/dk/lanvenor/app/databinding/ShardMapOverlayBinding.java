/*
 * Wraps the views of the shard_map_overlay layout as typed fields so callers skip repeated id
 * lookups. Either inflate overload creates the layout and passes its root to bind. bind finds each
 * required child by id, wraps the included back-button view in its own BackButtonFabBinding, and
 * builds the immutable binding. getRoot then returns the root for the caller to show or attach. A
 * missing child makes bind throw a NullPointerException that names that id, and a root that is not
 * a ConstraintLayout fails the final cast.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.rejsekort.rejsebillet.R;

public final class ShardMapOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for an included layout rather than a raw view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final BackButtonFabBinding includeBackFab;

  @NonNull
  public final FloatingActionButton leftFab;

  @NonNull
  public final ImageView logoTopIv;

  @NonNull
  public final TextView noConnTv;

  @NonNull
  public final TextView rightCountTv;

  @NonNull
  public final FloatingActionButton rightFab;

  /**
   * Private, so bind is the only way to build an instance, and it passes each argument only after
   * a successful lookup.
   */
  private ShardMapOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonFabBinding includeBackFab, @NonNull FloatingActionButton leftFab,
      @NonNull ImageView logoTopIv, @NonNull TextView noConnTv, @NonNull TextView rightCountTv,
      @NonNull FloatingActionButton rightFab) {
    this.rootView = rootView;
    this.includeBackFab = includeBackFab;
    this.leftFab = leftFab;
    this.logoTopIv = logoTopIv;
    this.noConnTv = noConnTv;
    this.rightCountTv = rightCountTv;
    this.rightFab = rightFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a container and is
   * attached nowhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static ShardMapOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardMapOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by the explicit addView below. attachToParent true with a null parent throws on that
    // call.
    View root = inflater.inflate(R.layout.shard_map_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardMapOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last id tried, so a null lookup that breaks out is reported by the code
    // after the block. Lookups run in field order, so when two views are missing only the first is
    // named.
    missingId: {
      id = R.id.includeBackFab;
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here, before the later lookups run.
      BackButtonFabBinding binding_includeBackFab = BackButtonFabBinding.bind(includeBackFab);

      id = R.id.leftFab;
      FloatingActionButton leftFab = ViewBindings.findChildViewById(rootView, id);
      if (leftFab == null) {
        break missingId;
      }

      id = R.id.logoTopIv;
      ImageView logoTopIv = ViewBindings.findChildViewById(rootView, id);
      if (logoTopIv == null) {
        break missingId;
      }

      id = R.id.noConnTv;
      TextView noConnTv = ViewBindings.findChildViewById(rootView, id);
      if (noConnTv == null) {
        break missingId;
      }

      id = R.id.rightCountTv;
      TextView rightCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rightCountTv == null) {
        break missingId;
      }

      id = R.id.rightFab;
      FloatingActionButton rightFab = ViewBindings.findChildViewById(rootView, id);
      if (rightFab == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException after every lookup has passed.
      return new ShardMapOverlayBinding((ConstraintLayout) rootView, binding_includeBackFab,
          leftFab, logoTopIv, noConnTv, rightCountTv, rightFab);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
