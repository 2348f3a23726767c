/*
 * Binds the R.layout.activity_map tree, whose root is a CoordinatorLayout, to thirteen typed
 * fields. Eleven of these are children looked up by ID. The remaining two, rootView and root,
 * refer to the root itself. Both inflate overloads hand the inflated root to bind, which checks
 * each child in a fixed order and throws a NullPointerException naming the first absent one. The
 * private constructor is reached only when every lookup succeeds.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.splash.SplashView;
import dk.rejsekort.rejsebillet.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout clickFl;

  @NonNull
  public final FrameLayout drawerBottomSheet;

  @NonNull
  public final Button findMyLocationBtn;

  @NonNull
  public final FrameLayout mainFl;

  @NonNull
  public final Button manualZonePickBtn;

  @NonNull
  public final LinearLayout mapMessagesLl;

  @NonNull
  public final FrameLayout overlayHolderFl;

  /**
   * This refers to the same CoordinatorLayout as rootView, so either one reaches the top of the
   * tree.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout selectCardContentLl;

  @NonNull
  public final SplashView splashView;

  @NonNull
  public final FrameLayout srcDstShardHolderFl;

  @NonNull
  public final FrameLayout ticketShortcutShardHolderFl;

  private ActivityMapBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout clickFl,
      @NonNull FrameLayout drawerBottomSheet, @NonNull Button findMyLocationBtn,
      @NonNull FrameLayout mainFl, @NonNull Button manualZonePickBtn,
      @NonNull LinearLayout mapMessagesLl, @NonNull FrameLayout overlayHolderFl,
      @NonNull CoordinatorLayout root, @NonNull FrameLayout selectCardContentLl,
      @NonNull SplashView splashView, @NonNull FrameLayout srcDstShardHolderFl,
      @NonNull FrameLayout ticketShortcutShardHolderFl) {
    this.rootView = rootView;
    this.clickFl = clickFl;
    this.drawerBottomSheet = drawerBottomSheet;
    this.findMyLocationBtn = findMyLocationBtn;
    this.mainFl = mainFl;
    this.manualZonePickBtn = manualZonePickBtn;
    this.mapMessagesLl = mapMessagesLl;
    this.overlayHolderFl = overlayHolderFl;
    this.root = root;
    this.selectCardContentLl = selectCardContentLl;
    this.splashView = splashView;
    this.srcDstShardHolderFl = srcDstShardHolderFl;
    this.ticketShortcutShardHolderFl = ticketShortcutShardHolderFl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is left to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id before searching, so a break out of this block leaves the absent
    // view's ID in id. For example, if the first six children exist and overlayHolderFl does not,
    // the message names overlayHolderFl and the last four lookups are skipped.
    missingId: {
      id = R.id.clickFl;
      // findChildViewById searches below the root and casts to the declared type, so a matching ID
      // on a view of another class throws ClassCastException.
      FrameLayout clickFl = ViewBindings.findChildViewById(rootView, id);
      if (clickFl == null) {
        break missingId;
      }

      id = R.id.drawerBottomSheet;
      FrameLayout drawerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (drawerBottomSheet == null) {
        break missingId;
      }

      id = R.id.findMyLocationBtn;
      Button findMyLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (findMyLocationBtn == null) {
        break missingId;
      }

      id = R.id.mainFl;
      FrameLayout mainFl = ViewBindings.findChildViewById(rootView, id);
      if (mainFl == null) {
        break missingId;
      }

      id = R.id.manualZonePickBtn;
      Button manualZonePickBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualZonePickBtn == null) {
        break missingId;
      }

      id = R.id.mapMessagesLl;
      LinearLayout mapMessagesLl = ViewBindings.findChildViewById(rootView, id);
      if (mapMessagesLl == null) {
        break missingId;
      }

      id = R.id.overlayHolderFl;
      FrameLayout overlayHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (overlayHolderFl == null) {
        break missingId;
      }

      // The root is not a child of itself, so it cannot be found through findChildViewById and is
      // taken by a cast instead. This line does not change id, and a non-CoordinatorLayout root
      // throws ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.selectCardContentLl;
      FrameLayout selectCardContentLl = ViewBindings.findChildViewById(rootView, id);
      if (selectCardContentLl == null) {
        break missingId;
      }

      id = R.id.splashView;
      // The found view must be a SplashView, or the generic cast fails.
      SplashView splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.srcDstShardHolderFl;
      FrameLayout srcDstShardHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (srcDstShardHolderFl == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eleven children were found.
      id = R.id.ticketShortcutShardHolderFl;
      FrameLayout ticketShortcutShardHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (ticketShortcutShardHolderFl == null) {
        break missingId;
      }

      // The argument order follows the constructor exactly. rootView is cast again here, so
      // rootView and root end up as the same object.
      return new ActivityMapBinding((CoordinatorLayout) rootView, clickFl, drawerBottomSheet,
          findMyLocationBtn, mainFl, manualZonePickBtn, mapMessagesLl, overlayHolderFl,
          root, selectCardContentLl, splashView, srcDstShardHolderFl,
          ticketShortcutShardHolderFl);
    }
    // getResourceName turns id into its package:type/entry name; with mainFl absent, the message
    // ends in id/mainFl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
