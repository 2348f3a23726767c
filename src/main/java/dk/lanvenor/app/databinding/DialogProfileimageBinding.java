/*
 * Wraps the profile image dialog layout, whose FrameLayout root is exposed twice, as getRoot() and
 * as DialogProfileRoot, next to one image view. The inflate overloads inflate the layout and hand
 * it to bind, which looks up the image view and either returns the binding or throws.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class DialogProfileimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout DialogProfileRoot;

  @NonNull
  public final AppCompatImageView dialogProfileIv;

  private DialogProfileimageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout DialogProfileRoot, @NonNull AppCompatImageView dialogProfileIv) {
    this.rootView = rootView;
    this.DialogProfileRoot = DialogProfileRoot;
    this.dialogProfileIv = dialogProfileIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profileimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileimageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // DialogProfileRoot is the root view itself, so it is cast rather than searched for and id
      // is not set for it; a root of another type throws ClassCastException instead of the named
      // NullPointerException.
      FrameLayout DialogProfileRoot = (FrameLayout) rootView;

      id = R.id.dialogProfileIv;
      AppCompatImageView dialogProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogProfileIv == null) {
        break missingId;
      }

      return new DialogProfileimageBinding((FrameLayout) rootView, DialogProfileRoot, dialogProfileIv);
    }
    // Reached only when the image view is missing, so the message always names dialogProfileIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
