/*
 * Wraps the divider layout in a binding that stores only a root view and exposes no children.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dk.rejsekort.rejsebillet.R;

public final class IncludeDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the @NonNull annotation alone does not stop one at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root argument the inflater adds the content to parent. bind then receives
    // parent, which becomes this binding's root.
    inflater.inflate(R.layout.include_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeDividerBinding(rootView);
  }
}
