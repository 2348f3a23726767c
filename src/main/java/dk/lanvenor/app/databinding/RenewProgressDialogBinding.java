/*
 * Binds the renew progress dialog layout: a RelativeLayout root holding one required ProgressBar.
 * Inflation delegates to bind, which either returns a binding with every field set or throws a
 * NullPointerException naming the progress bar's id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class RenewProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same instance as root, exposed publicly through a separate field.
   */
  @NonNull
  public final RelativeLayout rootView;

  private RenewProgressDialogBinding(@NonNull RelativeLayout root,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RenewProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; adding it to the parent
    // is done separately when requested.
    View root = inflater.inflate(R.layout.renew_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The only lookup, so any failure message names this id.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root needs no lookup; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new RenewProgressDialogBinding((RelativeLayout) rootView, progressBar, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
