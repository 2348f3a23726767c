/*
 * Binds R.layout.activity_message_centre_main, a ConstraintLayout holding a fragment container and
 * a toolbar include. bind finds messageCentreNav and then the include, wraps the include in an
 * IncludeToolbarWhiteBinding, and passes the results to the private constructor. The first absent
 * view ends the call with a NullPointerException naming its ID.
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

public final class ActivityMessageCentreMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView messageCentreNav;

  /**
   * This is a nested binding over the included toolbar, built from the view found under
   * R.id.toolbarInclude.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  private ActivityMessageCentreMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView messageCentreNav,
      @NonNull IncludeToolbarWhiteBinding toolbarInclude) {
    this.rootView = rootView;
    this.messageCentreNav = messageCentreNav;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCentreMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCentreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_centre_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCentreMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so the throw after this block reports whichever view
    // broke out.
    missingId: {
      id = R.id.messageCentreNav;
      FragmentContainerView messageCentreNav = ViewBindings.findChildViewById(rootView, id);
      if (messageCentreNav == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // The include is fetched as a plain View so that its absence takes the same missing-ID path
      // as messageCentreNav.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested binding is created only once the include is known to exist.
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityMessageCentreMainBinding((ConstraintLayout) rootView, messageCentreNav,
          binding_toolbarInclude);
    }
    // For example, if messageCentreNav is absent, id is R.id.messageCentreNav and the include is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
