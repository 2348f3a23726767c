/*
 * Binds the add-on zone picker screen: a ConstraintLayout root holding a zone name text, a test
 * text, a progress bar, two LinearLayouts, a FrameLayout named sceneroot, a confirm floating
 * action button and an included back button. Both inflate overloads end in bind, which looks the
 * children up in a fixed order, wraps the included back button in BackButtonBinding, and either
 * returns a binding with all nine public fields set or throws a NullPointerException naming the
 * first missing id.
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

import dk.rejsekort.rejsebillet.R;

public final class FragmentAddonZonePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonZoneLl;

  @NonNull
  public final FloatingActionButton confirmAddonZoneFab;

  /**
   * A nested binding for the included back button layout rather than a view; its views are reached
   * through it.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final LinearLayout manualBottomLl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object that getRoot() returns, set by casting rootView in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final TextView zoneNameTv;

  private FragmentAddonZonePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonZoneLl, @NonNull FloatingActionButton confirmAddonZoneFab,
      @NonNull BackButtonBinding includeBackFab, @NonNull LinearLayout manualBottomLl,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root,
      @NonNull FrameLayout sceneroot, @NonNull TextView testTv, @NonNull TextView zoneNameTv) {
    this.rootView = rootView;
    this.addonZoneLl = addonZoneLl;
    this.confirmAddonZoneFab = confirmAddonZoneFab;
    this.includeBackFab = includeBackFab;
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
  public static FragmentAddonZonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddonZonePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached by the inflater; with attachToParent true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_addon_zone_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonZonePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.includeBackFab;
      // The include is found as a plain View and then wrapped; any exception thrown by
      // BackButtonBinding.bind is not caught here and leaves bind without the missingId message.
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.manualBottomLl;
      LinearLayout manualBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (manualBottomLl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed as the framework ProgressBar, so any ProgressBar subclass under this id also passes.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // root needs no lookup or id: it is rootView cast to ConstraintLayout, so id still holds
      // progressBar's id at this point and a wrong root type throws ClassCastException here,
      // before sceneroot is checked.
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

      return new FragmentAddonZonePickerBinding((ConstraintLayout) rootView, addonZoneLl,
          confirmAddonZoneFab, binding_includeBackFab, manualBottomLl, progressBar, root, sceneroot,
          testTv, zoneNameTv);
    }
    // Example: if every view through sceneroot is found but testTv is not, id holds R.id.testTv
    // and the message ends in "<package>:id/testTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
