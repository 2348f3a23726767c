/*
 * Binds the activity_userconsent_settings layout, holding its ConstraintLayout root and one
 * required FragmentContainerView. Both inflate overloads pass the inflated root to bind. bind
 * builds the binding when that container is found and otherwise throws NullPointerException naming
 * the ID.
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

public final class ActivityUserconsentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navGraphUserConsent;

  /**
   * Only bind reaches this constructor, so navGraphUserConsent is never null in any instance.
   */
  private ActivityUserconsentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navGraphUserConsent) {
    this.rootView = rootView;
    this.navGraphUserConsent = navGraphUserConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserconsentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserconsentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_userconsent_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserconsentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The resource ID is nav_graph_user_consent while the field is navGraphUserConsent; search
      // layouts by the ID form. Being the only check, a break here always reports this ID.
      id = R.id.nav_graph_user_consent;
      FragmentContainerView navGraphUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (navGraphUserConsent == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ActivityUserconsentSettingsBinding((ConstraintLayout) rootView,
          navGraphUserConsent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
