/*
 * Binds a layout whose root is the FloatingActionButton itself, exposed both through getRoot and
 * as backBtnFab; unlike BackButtonBinding, nothing is searched for by ID.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.rejsekort.rejsebillet.R;

public final class BackButtonFabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton backBtnFab;

  private BackButtonFabBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton backBtnFab) {
    this.rootView = rootView;
    this.backBtnFab = backBtnFab;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackButtonFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_button_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackButtonFabBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the @NonNull annotation does not stop a null at run
    // time; a null turns into a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the root is the button; the cast throws ClassCastException for any
    // other view type.
    FloatingActionButton backBtnFab = (FloatingActionButton) rootView;

    return new BackButtonFabBinding((FloatingActionButton) rootView, backBtnFab);
  }
}
