/*
 * Binds a LinearLayout whose only required child is a TwoStyleButton found by id. bind looks up
 * that button and casts the root, so activationRoot and rootView end up as the same object. A
 * missing button gives a NullPointerException naming its id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderActivationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwoStyleButton activationHistoryBtn;

  /**
   * Same LinearLayout as rootView, set by casting, because the child lookup never matches the
   * root.
   */
  @NonNull
  public final LinearLayout activationRoot;

  private ViewholderActivationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TwoStyleButton activationHistoryBtn, @NonNull LinearLayout activationRoot) {
    this.rootView = rootView;
    this.activationHistoryBtn = activationHistoryBtn;
    this.activationRoot = activationRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderActivationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderActivationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.viewholder_activation_history, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderActivationHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // With a single lookup, any throw below always names activationHistoryBtn.
    missingId: {
      id = R.id.activationHistoryBtn;
      TwoStyleButton activationHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (activationHistoryBtn == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      LinearLayout activationRoot = (LinearLayout) rootView;

      return new ViewholderActivationHistoryBinding((LinearLayout) rootView, activationHistoryBtn,
          activationRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
