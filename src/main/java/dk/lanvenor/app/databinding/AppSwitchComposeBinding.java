/*
 * Wraps a layout whose root is itself a SwitchCompat, so nothing is looked up by ID: bind casts
 * the root and exposes it twice, through getRoot and as appSwitch.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import dk.rejsekort.rejsebillet.R;

public final class AppSwitchComposeBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat appSwitch;

  private AppSwitchComposeBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat appSwitch) {
    this.rootView = rootView;
    this.appSwitch = appSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSwitchComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSwitchComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_switch_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSwitchComposeBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null argument
    // into a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; the cast throws ClassCastException if the root is any other view
    // type.
    SwitchCompat appSwitch = (SwitchCompat) rootView;

    return new AppSwitchComposeBinding((SwitchCompat) rootView, appSwitch);
  }
}
