/*
 * Binds R.layout.activity_main, whose root is a ConstraintLayout holding one fragment container.
 * bind looks up only that container by ID; the root itself becomes both rootView and mainRoot, so
 * the two fields refer to the same object.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mainNavContainer;

  /**
   * This refers to the same object as rootView; the two are set from one cast of bind's argument.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mainNavContainer, @NonNull ConstraintLayout mainRoot) {
    this.rootView = rootView;
    this.mainNavContainer = mainNavContainer;
    this.mainRoot = mainRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup can fail in this block, so when the break is taken id is always
    // R.id.mainNavContainer.
    missingId: {
      id = R.id.mainNavContainer;
      FragmentContainerView mainNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNavContainer == null) {
        break missingId;
      }

      // findChildViewById searches below the root, never the root itself, so the root is taken by
      // a cast. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, mainNavContainer, mainRoot);
    }
    // The message ends in id/mainNavContainer, the only ID that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
