/*
 * Binds the source and destination confirmation layout: a LinearLayout root with a
 * FloatingActionButton, a FrameLayout, a TextView and a SrcDstIndicatorView as required children.
 * bind resolves these four in alphabetical order, with the root itself placed among them. It
 * returns a binding only when all four are found and otherwise throws a NullPointerException with
 * the missing resource name. The root is reachable both through getRoot() and through the public
 * root field.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;
import dk.rejsekort.rejsebillet.R;

public final class ShardConfirmSourceDestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton confirmSourceDestFab;

  /**
   * Same LinearLayout instance as rootView; bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final TextView singleZoneWarningTv;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  private ShardConfirmSourceDestBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton confirmSourceDestFab, @NonNull LinearLayout root,
      @NonNull FrameLayout sceneroot, @NonNull TextView singleZoneWarningTv,
      @NonNull SrcDstIndicatorView srcDstIndicatorV) {
    this.rootView = rootView;
    this.confirmSourceDestFab = confirmSourceDestFab;
    this.root = root;
    this.sceneroot = sceneroot;
    this.singleZoneWarningTv = singleZoneWarningTv;
    this.srcDstIndicatorV = srcDstIndicatorV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardConfirmSourceDestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardConfirmSourceDestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the freshly inflated view; this static method cannot see the instance
    // field of the same name.
    View root = inflater.inflate(R.layout.shard_confirm_source_dest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardConfirmSourceDestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confirmSourceDestFab;
      FloatingActionButton confirmSourceDestFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmSourceDestFab == null) {
        break missingId;
      }

      // Needs no null check because this is the root itself. Its place between the lookups follows
      // alphabetical order, and id still holding the fab's id has no effect since no break
      // follows.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sceneroot;
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
        break missingId;
      }

      id = R.id.singleZoneWarningTv;
      TextView singleZoneWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (singleZoneWarningTv == null) {
        break missingId;
      }

      id = R.id.srcDstIndicatorV;
      // The view at this id must be a SrcDstIndicatorView; this assignment casts the generic
      // lookup's result, so a view of another type throws ClassCastException.
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      return new ShardConfirmSourceDestBinding((LinearLayout) rootView, confirmSourceDestFab, root,
          sceneroot, singleZoneWarningTv, srcDstIndicatorV);
    }
    // getResourceName maps the id left by the break back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
