/*
 * Binds the views of the fragment_landing layout, which holds a bottom navigation view and a
 * fragment container, to typed, non-null fields. The inflate overloads create the view tree and
 * then call bind, which looks up the three required child ids in order, treats the root itself as
 * mainRoot, and passes everything to the private constructor. A missing child id makes bind throw
 * a NullPointerException that names it.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dk.rejsekort.rejsebillet.R;

public final class FragmentLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNavTopLineLl;

  @NonNull
  public final BottomNavigationView landingBnv;

  @NonNull
  public final FragmentContainerView landingNavContainer;

  @NonNull
  public final ConstraintLayout mainRoot;

  /**
   * Only bind calls this, after checking every child view for null.
   */
  private FragmentLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomNavTopLineLl, @NonNull BottomNavigationView landingBnv,
      @NonNull FragmentContainerView landingNavContainer, @NonNull ConstraintLayout mainRoot) {
    this.rootView = rootView;
    this.bottomNavTopLineLl = bottomNavTopLineLl;
    this.landingBnv = landingBnv;
    this.landingNavContainer = landingNavContainer;
    this.mainRoot = mainRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomNavTopLineLl;
      LinearLayout bottomNavTopLineLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavTopLineLl == null) {
        break missingId;
      }

      // The lookup uses the underscored layout id, while the field takes a camel-case name.
      id = R.id.landing_bnv;
      BottomNavigationView landingBnv = ViewBindings.findChildViewById(rootView, id);
      if (landingBnv == null) {
        break missingId;
      }

      id = R.id.landing_nav_container;
      FragmentContainerView landingNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (landingNavContainer == null) {
        break missingId;
      }

      // mainRoot is not looked up because findChildViewById never matches the root itself; it is
      // the same object that getRoot returns.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      return new FragmentLandingBinding((ConstraintLayout) rootView, bottomNavTopLineLl, landingBnv,
          landingNavContainer, mainRoot);
    }
    // id holds whichever of the three child ids was not found first, turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
