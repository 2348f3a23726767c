/*
 * Holds typed references to the views of the shard_addon_zone_picker layout, whose root is a
 * ConstraintLayout, so callers can reach its containers, confirm button, progress bar, text views
 * and frame without repeated lookups. inflate builds the view tree and passes its root to bind.
 * bind resolves each required child and stops at the first absent one with an exception that names
 * its ID. The constructor is private and is called only after every lookup has succeeded, so a
 * binding never holds a missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.lanvenor.app.R;

public final class ShardAddonZonePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonZoneLl;

  @NonNull
  public final FloatingActionButton confirmAddonZoneFab;

  @NonNull
  public final LinearLayout manualBottomLl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same object as rootView, so the layout root is exposed both through getRoot and
   * through this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final TextView zoneNameTv;

  private ShardAddonZonePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonZoneLl, @NonNull FloatingActionButton confirmAddonZoneFab,
      @NonNull LinearLayout manualBottomLl, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout root, @NonNull FrameLayout sceneroot, @NonNull TextView testTv,
      @NonNull TextView zoneNameTv) {
    this.rootView = rootView;
    this.addonZoneLl = addonZoneLl;
    this.confirmAddonZoneFab = confirmAddonZoneFab;
    this.manualBottomLl = manualBottomLl;
    this.progressBar = progressBar;
    this.root = root;
    this.sceneroot = sceneroot;
    this.testTv = testTv;
    this.zoneNameTv = zoneNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardAddonZonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardAddonZonePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so a non-null parent only lends its layout
    // parameters here. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.shard_addon_zone_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardAddonZonePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order follows field order and decides which ID is reported. If both progressBar and
    // zoneNameTv are absent, the break at the progressBar check fires first, so id is
    // R.id.progressBar and the message names only that view.
    missingId: {
      id = R.id.addonZoneLl;
      LinearLayout addonZoneLl = ViewBindings.findChildViewById(rootView, id);
      if (addonZoneLl == null) {
        break missingId;
      }

      id = R.id.confirmAddonZoneFab;
      FloatingActionButton confirmAddonZoneFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddonZoneFab == null) {
        break missingId;
      }

      id = R.id.manualBottomLl;
      LinearLayout manualBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (manualBottomLl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never rootView itself, so the root
      // field is taken by casting rather than by ID lookup. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sceneroot;
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
        break missingId;
      }

      id = R.id.testTv;
      TextView testTv = ViewBindings.findChildViewById(rootView, id);
      if (testTv == null) {
        break missingId;
      }

      id = R.id.zoneNameTv;
      TextView zoneNameTv = ViewBindings.findChildViewById(rootView, id);
      if (zoneNameTv == null) {
        break missingId;
      }

      return new ShardAddonZonePickerBinding((ConstraintLayout) rootView, addonZoneLl,
          confirmAddonZoneFab, manualBottomLl, progressBar, root, sceneroot, testTv, zoneNameTv);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
