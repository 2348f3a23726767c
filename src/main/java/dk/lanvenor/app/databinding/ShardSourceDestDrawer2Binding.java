/*
 * Gives typed access to the shard_source_dest_drawer_2 layout: search field, results list,
 * progress bar, the two TwoStyleButton fields, a reverse control, a confirm button and the
 * bottom-sheet containers. inflate creates the layout and always finishes in bind. bind looks up
 * each required view in a fixed order, takes the root CoordinatorLayout itself for one field, and
 * only then builds the binding. The first missing id aborts with a NullPointerException that names
 * it. No state is shared beyond the final view references, which stay tied to the one inflated
 * tree.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.lanvenor.app.features.widgets.ReversibleSrcDstButttonView;
import dk.lanvenor.app.features.widgets.ReversibleSrcDstIndicatorView;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

/**
 * Its fields are final and set once by the private constructor, so a binding always points at the
 * views of a single inflated tree.
 */
public final class ShardSourceDestDrawer2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TwoStyleButton scrDstFromTv;

  @NonNull
  public final TwoStyleButton scrDstToTv;

  @NonNull
  public final FrameLayout srcDstBottomSheet;

  @NonNull
  public final ConstraintLayout srcDstBottomSheetContentCl;

  @NonNull
  public final ImageButton srcDstBottomSheetOpenBtn;

  @NonNull
  public final FloatingActionButton srcDstConfirmFab;

  /**
   * Not a separate child: bind stores the root CoordinatorLayout here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout srcDstContentSv;

  @NonNull
  public final ConstraintLayout srcDstFabCl;

  @NonNull
  public final ConstraintLayout srcDstHeader;

  @NonNull
  public final ReversibleSrcDstIndicatorView srcDstIndicatorV;

  @NonNull
  public final RecyclerView srcDstResultsRv;

  @NonNull
  public final ReversibleSrcDstButttonView srcDstReverseFab;

  @NonNull
  public final TextInputEditText srcDstSearchEt;

  @NonNull
  public final TextInputLayout srcDstSearchTil;

  @NonNull
  public final ConstraintLayout srcDstUpperFields;

  @NonNull
  public final ImageView triangleMarker;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so no field is ever
   * null.
   */
  private ShardSourceDestDrawer2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llFooter, @NonNull ProgressBar progressBar,
      @NonNull TwoStyleButton scrDstFromTv, @NonNull TwoStyleButton scrDstToTv,
      @NonNull FrameLayout srcDstBottomSheet,
      @NonNull ConstraintLayout srcDstBottomSheetContentCl,
      @NonNull ImageButton srcDstBottomSheetOpenBtn, @NonNull FloatingActionButton srcDstConfirmFab,
      @NonNull CoordinatorLayout srcDstContentSv, @NonNull ConstraintLayout srcDstFabCl,
      @NonNull ConstraintLayout srcDstHeader,
      @NonNull ReversibleSrcDstIndicatorView srcDstIndicatorV, @NonNull RecyclerView srcDstResultsRv,
      @NonNull ReversibleSrcDstButttonView srcDstReverseFab,
      @NonNull TextInputEditText srcDstSearchEt, @NonNull TextInputLayout srcDstSearchTil,
      @NonNull ConstraintLayout srcDstUpperFields, @NonNull ImageView triangleMarker) {
    this.rootView = rootView;
    this.llFooter = llFooter;
    this.progressBar = progressBar;
    this.scrDstFromTv = scrDstFromTv;
    this.scrDstToTv = scrDstToTv;
    this.srcDstBottomSheet = srcDstBottomSheet;
    this.srcDstBottomSheetContentCl = srcDstBottomSheetContentCl;
    this.srcDstBottomSheetOpenBtn = srcDstBottomSheetOpenBtn;
    this.srcDstConfirmFab = srcDstConfirmFab;
    this.srcDstContentSv = srcDstContentSv;
    this.srcDstFabCl = srcDstFabCl;
    this.srcDstHeader = srcDstHeader;
    this.srcDstIndicatorV = srcDstIndicatorV;
    this.srcDstResultsRv = srcDstResultsRv;
    this.srcDstReverseFab = srcDstReverseFab;
    this.srcDstSearchEt = srcDstSearchEt;
    this.srcDstSearchTil = srcDstSearchTil;
    this.srcDstUpperFields = srcDstUpperFields;
    this.triangleMarker = triangleMarker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardSourceDestDrawer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not built for any container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardSourceDestDrawer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.shard_source_dest_drawer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardSourceDestDrawer2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any null lookup jump straight to the error path. id keeps the value
    // of the failed lookup; for example, if srcDstHeader is absent, id equals R.id.srcDstHeader at
    // the break and the message names it.
    missingId: {
      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrDstFromTv;
      // findChildViewById returns whatever view holds the id, cast to the declared local type. A
      // view of another class under that id fails with ClassCastException, not with the
      // missing-view message.
      TwoStyleButton scrDstFromTv = ViewBindings.findChildViewById(rootView, id);
      if (scrDstFromTv == null) {
        break missingId;
      }

      id = R.id.scrDstToTv;
      TwoStyleButton scrDstToTv = ViewBindings.findChildViewById(rootView, id);
      if (scrDstToTv == null) {
        break missingId;
      }

      id = R.id.srcDstBottomSheet;
      FrameLayout srcDstBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (srcDstBottomSheet == null) {
        break missingId;
      }

      id = R.id.srcDstBottomSheetContentCl;
      ConstraintLayout srcDstBottomSheetContentCl = ViewBindings.findChildViewById(rootView, id);
      if (srcDstBottomSheetContentCl == null) {
        break missingId;
      }

      id = R.id.srcDstBottomSheetOpenBtn;
      ImageButton srcDstBottomSheetOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (srcDstBottomSheetOpenBtn == null) {
        break missingId;
      }

      id = R.id.srcDstConfirmFab;
      FloatingActionButton srcDstConfirmFab = ViewBindings.findChildViewById(rootView, id);
      if (srcDstConfirmFab == null) {
        break missingId;
      }

      // Takes the root directly with no lookup, so id is not changed and no null check applies. If
      // the root is not a CoordinatorLayout, the cast throws here, after eight lookups succeeded
      // and before srcDstFabCl is searched.
      CoordinatorLayout srcDstContentSv = (CoordinatorLayout) rootView;

      id = R.id.srcDstFabCl;
      ConstraintLayout srcDstFabCl = ViewBindings.findChildViewById(rootView, id);
      if (srcDstFabCl == null) {
        break missingId;
      }

      id = R.id.srcDstHeader;
      ConstraintLayout srcDstHeader = ViewBindings.findChildViewById(rootView, id);
      if (srcDstHeader == null) {
        break missingId;
      }

      id = R.id.srcDstIndicatorV;
      // The custom indicator type must match the view declared in the layout, or this assignment
      // fails with a cast error.
      ReversibleSrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      id = R.id.srcDstResultsRv;
      RecyclerView srcDstResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (srcDstResultsRv == null) {
        break missingId;
      }

      id = R.id.srcDstReverseFab;
      // As with the indicator above, this lookup depends on the layout declaring exactly the
      // ReversibleSrcDstButttonView class.
      ReversibleSrcDstButttonView srcDstReverseFab = ViewBindings.findChildViewById(rootView, id);
      if (srcDstReverseFab == null) {
        break missingId;
      }

      id = R.id.srcDstSearchEt;
      TextInputEditText srcDstSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (srcDstSearchEt == null) {
        break missingId;
      }

      id = R.id.srcDstSearchTil;
      TextInputLayout srcDstSearchTil = ViewBindings.findChildViewById(rootView, id);
      if (srcDstSearchTil == null) {
        break missingId;
      }

      id = R.id.srcDstUpperFields;
      ConstraintLayout srcDstUpperFields = ViewBindings.findChildViewById(rootView, id);
      if (srcDstUpperFields == null) {
        break missingId;
      }

      id = R.id.triangleMarker;
      ImageView triangleMarker = ViewBindings.findChildViewById(rootView, id);
      if (triangleMarker == null) {
        break missingId;
      }

      // The root was already cast successfully for srcDstContentSv, so this second cast of the
      // same object cannot fail here.
      return new ShardSourceDestDrawer2Binding((CoordinatorLayout) rootView, llFooter, progressBar,
          scrDstFromTv, scrDstToTv, srcDstBottomSheet, srcDstBottomSheetContentCl,
          srcDstBottomSheetOpenBtn, srcDstConfirmFab, srcDstContentSv, srcDstFabCl, srcDstHeader,
          srcDstIndicatorV, srcDstResultsRv, srcDstReverseFab, srcDstSearchEt, srcDstSearchTil,
          srcDstUpperFields, triangleMarker);
    }
    // Reached only through a break, and id then holds the missing view's id; getResourceName gives
    // its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
