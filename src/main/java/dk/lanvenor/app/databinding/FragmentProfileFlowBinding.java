/*
 * Binds a ConstraintLayout root holding one FragmentContainerView. Both inflate overloads end in
 * bind, which looks up the container by id. mainContainer is filled from the root itself, so it
 * and getRoot return the same object.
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

public final class FragmentProfileFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root cast, so no lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FragmentContainerView profileFlowContainer;

  private FragmentProfileFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer,
      @NonNull FragmentContainerView profileFlowContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.profileFlowContainer = profileFlowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens only through the explicit addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_profile_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any id is assigned; a root of another type throws ClassCastException here, not
      // the missing-view exception.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // The only id-based check, so a failed bind always reports this id.
      id = R.id.profile_flow_container;
      FragmentContainerView profileFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFlowContainer == null) {
        break missingId;
      }

      return new FragmentProfileFlowBinding((ConstraintLayout) rootView, mainContainer,
          profileFlowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
