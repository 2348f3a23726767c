/*
 * Wraps the double divider layout in a binding with no child fields, keeping only a root view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dk.rejsekort.rejsebillet.R;

public final class IncludeDivider2xBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeDivider2xBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDivider2xBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The binding is then built
    // on parent itself, so getRoot returns the container, not the divider.
    inflater.inflate(R.layout.include_divider_2x, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeDivider2xBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeDivider2xBinding(rootView);
  }
}
