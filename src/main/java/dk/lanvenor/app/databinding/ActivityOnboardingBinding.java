/*
 * Binds R.layout.activity_onboarding, a ConstraintLayout root with a background view and a
 * fragment container. Both inflate overloads hand the new root to bind, which finds the two views
 * by ID in order. bind builds the binding only if both are found and otherwise throws a
 * NullPointerException naming the first one absent.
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

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any class the layout uses for it passes the cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final FragmentContainerView onboardingNavHostFragment;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull FragmentContainerView onboardingNavHostFragment) {
    this.rootView = rootView;
    this.background = background;
    this.onboardingNavHostFragment = onboardingNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the addView below does the attaching; that call needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camel case; an error message shows the
      // resource name, ending in id/onboarding_nav_host_fragment.
      id = R.id.onboarding_nav_host_fragment;
      FragmentContainerView onboardingNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNavHostFragment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, background,
          onboardingNavHostFragment);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
