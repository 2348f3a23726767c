/*
 * Wraps the shard_loading layout, whose root is a FrameLayout with no child views exposed. As a
 * result, binding is only a null check and a cast.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.rejsekort.rejsebillet.R;

public final class ShardLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShardLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind always receives the layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.shard_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardLoadingBinding bind(@NonNull View rootView) {
    // An explicit check is needed because there are no child lookups that would otherwise reject a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type ends in a ClassCastException.
    return new ShardLoadingBinding((FrameLayout) rootView);
  }
}
