/*
 * Binds a layout whose root is itself a TwoStyleButton, so no children are looked up. bind checks
 * for null and casts the root, and both rootView and shortCutEventBtn refer to that one button.
 * Because there is no lookup, this binding never reports a missing id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderEventshortcutBinding implements ViewBinding {
  @NonNull
  private final TwoStyleButton rootView;

  /**
   * Same TwoStyleButton as rootView.
   */
  @NonNull
  public final TwoStyleButton shortCutEventBtn;

  private ViewholderEventshortcutBinding(@NonNull TwoStyleButton rootView,
      @NonNull TwoStyleButton shortCutEventBtn) {
    this.rootView = rootView;
    this.shortCutEventBtn = shortCutEventBtn;
  }

  @Override
  @NonNull
  public TwoStyleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEventshortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEventshortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the button itself is returned; a parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.viewholder_eventshortcut, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEventshortcutBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds in Java; without this check a null root would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a TwoStyleButton.
    TwoStyleButton shortCutEventBtn = (TwoStyleButton) rootView;

    return new ViewholderEventshortcutBinding((TwoStyleButton) rootView, shortCutEventBtn);
  }
}
