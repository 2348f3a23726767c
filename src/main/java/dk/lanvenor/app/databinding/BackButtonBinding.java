/*
 * Binds R.layout.back_button, whose ConstraintLayout root contains one FloatingActionButton,
 * backBtnFab. Both inflate overloads go through bind, which looks the button up by ID and throws
 * with its resource name if it is absent. A built binding therefore always holds the button.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.rejsekort.rejsebillet.R;

public final class BackButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backBtnFab;

  private BackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backBtnFab) {
    this.rootView = rootView;
    this.backBtnFab = backBtnFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackButtonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.backBtnFab;
      FloatingActionButton backBtnFab = ViewBindings.findChildViewById(rootView, id);
      if (backBtnFab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new BackButtonBinding((ConstraintLayout) rootView, backBtnFab);
    }
    // There is only one lookup, so whenever this line runs id is R.id.backBtnFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
