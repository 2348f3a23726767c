/*
 * Binds the progress dialog layout, whose root RelativeLayout is the only view it references, so
 * bind performs no child lookups and cannot fail for a missing view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.rejsekort.rejsebillet.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Public alias of root; bind stores the same instance in both fields.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ProgressDialogBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // This check is explicit because no lookup dereferences rootView before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    return new ProgressDialogBinding((RelativeLayout) rootView,
        rootView1);
  }
}
