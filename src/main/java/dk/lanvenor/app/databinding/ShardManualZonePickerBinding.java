/*
 * Binds the shard_manual_zone_picker layout, rooted in a ConstraintLayout, to six typed view
 * fields. The inflate methods build the tree and delegate to bind. bind finds five children by id
 * and uses the root itself for rootLl. It constructs the holder only if none of the five is
 * missing, and otherwise throws an exception naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.rejsekort.rejsebillet.R;

public final class ShardManualZonePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonZoneLl;

  @NonNull
  public final FloatingActionButton confirmFab;

  @NonNull
  public final TextView minZoneWarningTv;

  /**
   * Same object as rootView and getRoot, because bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final TextView zonePriceTv;

  /**
   * Only bind calls this, with the root passed both as rootView and as rootLl.
   */
  private ShardManualZonePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonZoneLl, @NonNull FloatingActionButton confirmFab,
      @NonNull TextView minZoneWarningTv, @NonNull ConstraintLayout rootLl,
      @NonNull FrameLayout sceneroot, @NonNull TextView zonePriceTv) {
    this.rootView = rootView;
    this.addonZoneLl = addonZoneLl;
    this.confirmFab = confirmFab;
    this.minZoneWarningTv = minZoneWarningTv;
    this.rootLl = rootLl;
    this.sceneroot = sceneroot;
    this.zonePriceTv = zonePriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardManualZonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardManualZonePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's root rather than the
    // parent; with attachToParent true, the root is added afterwards, and a null parent then fails
    // at addView.
    View root = inflater.inflate(R.layout.shard_manual_zone_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardManualZonePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id naming that view; the block's normal end is the return,
    // so code after it runs only on failure.
    missingId: {
      id = R.id.addonZoneLl;
      LinearLayout addonZoneLl = ViewBindings.findChildViewById(rootView, id);
      if (addonZoneLl == null) {
        break missingId;
      }

      id = R.id.confirmFab;
      FloatingActionButton confirmFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmFab == null) {
        break missingId;
      }

      id = R.id.minZoneWarningTv;
      TextView minZoneWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (minZoneWarningTv == null) {
        break missingId;
      }

      // Taken from the root without a search, so this step cannot fail; a missing sceneroot after
      // it is still reported under its own id.
      ConstraintLayout rootLl = (ConstraintLayout) rootView;

      id = R.id.sceneroot;
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
        break missingId;
      }

      id = R.id.zonePriceTv;
      TextView zonePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (zonePriceTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ShardManualZonePickerBinding((ConstraintLayout) rootView, addonZoneLl, confirmFab,
          minZoneWarningTv, rootLl, sceneroot, zonePriceTv);
    }
    // Turns the failing id into its package:id/entry name for the message, and the method throws
    // instead of returning a partly bound holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
