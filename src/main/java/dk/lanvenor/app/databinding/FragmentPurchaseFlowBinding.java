/*
 * Binds a ConstraintLayout root holding a FragmentContainerView and a TabLayout. Both inflate
 * overloads end in bind. bind takes myRoot from the root cast, then looks up the two children in
 * order. If one is missing it throws a NullPointerException with that id's resource name.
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

import com.google.android.material.tabs.TabLayout;

import dk.rejsekort.rejsebillet.R;

public final class FragmentPurchaseFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast rather than looked up, so it can never be
   * the reported missing view.
   */
  @NonNull
  public final ConstraintLayout myRoot;

  @NonNull
  public final FragmentContainerView purchaseNavContainer;

  @NonNull
  public final TabLayout topTabLayout;

  private FragmentPurchaseFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myRoot, @NonNull FragmentContainerView purchaseNavContainer,
      @NonNull TabLayout topTabLayout) {
    this.rootView = rootView;
    this.myRoot = myRoot;
    this.purchaseNavContainer = purchaseNavContainer;
    this.topTabLayout = topTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the view is added to parent explicitly, which
    // then must be non-null.
    View root = inflater.inflate(R.layout.fragment_purchase_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before id is set; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout myRoot = (ConstraintLayout) rootView;

      // Checked before topTabLayout, so if both are absent the message names purchaseNavContainer.
      id = R.id.purchaseNavContainer;
      FragmentContainerView purchaseNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseNavContainer == null) {
        break missingId;
      }

      id = R.id.topTabLayout;
      TabLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; rootView and myRoot are passed the same instance.
      return new FragmentPurchaseFlowBinding((ConstraintLayout) rootView, myRoot,
          purchaseNavContainer, topTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
