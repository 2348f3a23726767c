/*
 * Binds view_loading_popup, a FrameLayout root with a single TextView: inflate builds the tree,
 * bind finds the text view by ID, and the binding exposes it as loadingPopupTextView with the root
 * through getRoot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewLoadingPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingPopupTextView;

  private ViewLoadingPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingPopupTextView) {
    this.rootView = rootView;
    this.loadingPopupTextView = loadingPopupTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root joins parent only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_loading_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup sits in the block, so a break here always reports R.id.loadingPopupTextView.
    missingId: {
      id = R.id.loadingPopupTextView;
      TextView loadingPopupTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPopupTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ViewLoadingPopupBinding((FrameLayout) rootView, loadingPopupTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
