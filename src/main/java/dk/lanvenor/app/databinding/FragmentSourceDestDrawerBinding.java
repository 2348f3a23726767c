/*
 * Binds the views of the fragment_source_dest_drawer layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and passes its top view to bind. bind resolves thirteen child ids in a fixed order and
 * builds the instance through the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. The first id that cannot be found ends the lookups, and bind throws a
 * NullPointerException naming that id rather than returning a partly filled binding.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.lanvenor.app.features.widgets.NestedScrollView2;
import dk.lanvenor.app.features.widgets.MaxHeightRecyclerView;
import dk.lanvenor.app.features.widgets.ReversibleSrcDstButttonView;
import dk.lanvenor.app.features.widgets.ReversibleSrcDstIndicatorView;
import dk.rejsekort.rejsebillet.R;

public final class FragmentSourceDestDrawerBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; every other field except srcDstRootCl was
   * found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton nestedConfirmFab;

  @NonNull
  public final ConstraintLayout nestedContainer;

  @NonNull
  public final TextInputEditText nestedDstEt;

  @NonNull
  public final TextInputLayout nestedDstTil;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View nestedFocusThief;

  @NonNull
  public final ReversibleSrcDstIndicatorView nestedIndicatorV;

  @NonNull
  public final ImageButton nestedOpenBtn;

  @NonNull
  public final ReversibleSrcDstButttonView nestedReverseFab;

  @NonNull
  public final MaxHeightRecyclerView nestedRv;

  @NonNull
  public final TextInputEditText nestedSrcEt;

  @NonNull
  public final TextInputLayout nestedSrcTil;

  @NonNull
  public final NestedScrollView2 nestedSv;

  @NonNull
  public final ConstraintLayout nestedUpperFields;

  /**
   * Same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final CoordinatorLayout srcDstRootCl;

  private FragmentSourceDestDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton nestedConfirmFab, @NonNull ConstraintLayout nestedContainer,
      @NonNull TextInputEditText nestedDstEt, @NonNull TextInputLayout nestedDstTil,
      @NonNull View nestedFocusThief, @NonNull ReversibleSrcDstIndicatorView nestedIndicatorV,
      @NonNull ImageButton nestedOpenBtn, @NonNull ReversibleSrcDstButttonView nestedReverseFab,
      @NonNull MaxHeightRecyclerView nestedRv, @NonNull TextInputEditText nestedSrcEt,
      @NonNull TextInputLayout nestedSrcTil, @NonNull NestedScrollView2 nestedSv,
      @NonNull ConstraintLayout nestedUpperFields, @NonNull CoordinatorLayout srcDstRootCl) {
    this.rootView = rootView;
    this.nestedConfirmFab = nestedConfirmFab;
    this.nestedContainer = nestedContainer;
    this.nestedDstEt = nestedDstEt;
    this.nestedDstTil = nestedDstTil;
    this.nestedFocusThief = nestedFocusThief;
    this.nestedIndicatorV = nestedIndicatorV;
    this.nestedOpenBtn = nestedOpenBtn;
    this.nestedReverseFab = nestedReverseFab;
    this.nestedRv = nestedRv;
    this.nestedSrcEt = nestedSrcEt;
    this.nestedSrcTil = nestedSrcTil;
    this.nestedSv = nestedSv;
    this.nestedUpperFields = nestedUpperFields;
    this.srcDstRootCl = srcDstRootCl;
  }

  /**
   * The covariant return narrows ViewBinding's View to CoordinatorLayout, so callers get the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentSourceDestDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceDestDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, because inflating with attachment would return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_source_dest_drawer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceDestDrawerBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested id, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below only when some view was not found.
    missingId: {
      id = R.id.nestedConfirmFab;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id; the typed local assumes the found view is of the declared class.
      FloatingActionButton nestedConfirmFab = ViewBindings.findChildViewById(rootView, id);
      if (nestedConfirmFab == null) {
        break missingId;
      }

      id = R.id.nestedContainer;
      ConstraintLayout nestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedContainer == null) {
        break missingId;
      }

      id = R.id.nestedDstEt;
      TextInputEditText nestedDstEt = ViewBindings.findChildViewById(rootView, id);
      if (nestedDstEt == null) {
        break missingId;
      }

      id = R.id.nestedDstTil;
      TextInputLayout nestedDstTil = ViewBindings.findChildViewById(rootView, id);
      if (nestedDstTil == null) {
        break missingId;
      }

      id = R.id.nestedFocusThief;
      View nestedFocusThief = ViewBindings.findChildViewById(rootView, id);
      if (nestedFocusThief == null) {
        break missingId;
      }

      id = R.id.nestedIndicatorV;
      ReversibleSrcDstIndicatorView nestedIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (nestedIndicatorV == null) {
        break missingId;
      }

      id = R.id.nestedOpenBtn;
      ImageButton nestedOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (nestedOpenBtn == null) {
        break missingId;
      }

      id = R.id.nestedReverseFab;
      ReversibleSrcDstButttonView nestedReverseFab = ViewBindings.findChildViewById(rootView, id);
      if (nestedReverseFab == null) {
        break missingId;
      }

      id = R.id.nestedRv;
      MaxHeightRecyclerView nestedRv = ViewBindings.findChildViewById(rootView, id);
      if (nestedRv == null) {
        break missingId;
      }

      id = R.id.nestedSrcEt;
      TextInputEditText nestedSrcEt = ViewBindings.findChildViewById(rootView, id);
      if (nestedSrcEt == null) {
        break missingId;
      }

      id = R.id.nestedSrcTil;
      TextInputLayout nestedSrcTil = ViewBindings.findChildViewById(rootView, id);
      if (nestedSrcTil == null) {
        break missingId;
      }

      id = R.id.nestedSv;
      NestedScrollView2 nestedSv = ViewBindings.findChildViewById(rootView, id);
      if (nestedSv == null) {
        break missingId;
      }

      id = R.id.nestedUpperFields;
      ConstraintLayout nestedUpperFields = ViewBindings.findChildViewById(rootView, id);
      if (nestedUpperFields == null) {
        break missingId;
      }

      // The root itself serves as srcDstRootCl, so the root's id is not looked up among the
      // children.
      CoordinatorLayout srcDstRootCl = (CoordinatorLayout) rootView;

      // rootView must be the top of this layout, because a root of any other class fails the
      // CoordinatorLayout cast even after all lookups pass.
      return new FragmentSourceDestDrawerBinding((CoordinatorLayout) rootView, nestedConfirmFab,
          nestedContainer, nestedDstEt, nestedDstTil, nestedFocusThief, nestedIndicatorV,
          nestedOpenBtn, nestedReverseFab, nestedRv, nestedSrcEt, nestedSrcTil, nestedSv,
          nestedUpperFields, srcDstRootCl);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // nestedRv leaves id at R.id.nestedRv, and the message ends in id/nestedRv, which is easier to
    // trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
