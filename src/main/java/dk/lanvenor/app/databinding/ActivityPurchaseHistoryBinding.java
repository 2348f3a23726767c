/*
 * Wraps the purchase history screen's inflated layout and gives typed, non-null access to its root
 * LinearLayout and twenty-two child views. Callers either use inflate, which builds the tree from
 * the layout resource and hands it to bind, or call bind directly on a tree inflated elsewhere.
 * bind looks up every child by id in a fixed order. It then either builds the binding with all of
 * them or throws, naming the first id it could not find. All fields are final, so an instance
 * mirrors only the tree it was first bound to.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityPurchaseHistoryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers attach the whole tree through
   * getRoot and reach the children through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomFl;

  @NonNull
  public final Button dateFilter;

  @NonNull
  public final SearchView dateSearchView;

  @NonNull
  public final FrameLayout errorFl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView filterByTv;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final Button locationFilter;

  @NonNull
  public final SearchView locationSearchView;

  @NonNull
  public final ConstraintLayout paymentDropdownContainer;

  @NonNull
  public final Button paymentFilter;

  @NonNull
  public final SearchView paymentSearchView;

  @NonNull
  public final ConstraintLayout productDropdownContainer;

  @NonNull
  public final Button productFilter;

  @NonNull
  public final SearchView productSearchView;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultsRv;

  @NonNull
  public final FrameLayout selectCardContentLl;

  @NonNull
  public final Button sendReceiptsBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is its only caller, and bind reaches it only after every lookup returned a
   * view; that is why each field can be marked non-null. The parameters follow field order. Adding
   * a view to the layout means extending this list, the assignments and the call in bind together.
   */
  private ActivityPurchaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomFl, @NonNull Button dateFilter,
      @NonNull SearchView dateSearchView, @NonNull FrameLayout errorFl,
      @NonNull TextView errorTv, @NonNull TextView filterByTv, @NonNull LinearLayout filterLayout,
      @NonNull Button locationFilter, @NonNull SearchView locationSearchView,
      @NonNull ConstraintLayout paymentDropdownContainer, @NonNull Button paymentFilter,
      @NonNull SearchView paymentSearchView, @NonNull ConstraintLayout productDropdownContainer,
      @NonNull Button productFilter, @NonNull SearchView productSearchView,
      @NonNull ProgressBar progressPb, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView resultsRv, @NonNull FrameLayout selectCardContentLl,
      @NonNull Button sendReceiptsBtn, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomFl = bottomFl;
    this.dateFilter = dateFilter;
    this.dateSearchView = dateSearchView;
    this.errorFl = errorFl;
    this.errorTv = errorTv;
    this.filterByTv = filterByTv;
    this.filterLayout = filterLayout;
    this.locationFilter = locationFilter;
    this.locationSearchView = locationSearchView;
    this.paymentDropdownContainer = paymentDropdownContainer;
    this.paymentFilter = paymentFilter;
    this.paymentSearchView = paymentSearchView;
    this.productDropdownContainer = productDropdownContainer;
    this.productFilter = productFilter;
    this.productSearchView = productSearchView;
    this.progressPb = progressPb;
    this.refreshLayout = refreshLayout;
    this.resultsRv = resultsRv;
    this.selectCardContentLl = selectCardContentLl;
    this.sendReceiptsBtn = sendReceiptsBtn;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, already cast, so an activity can pass it
   * straight to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the layout_ attributes on the
   * layout's root element produce no LayoutParams, so the root gets default ones when it is later
   * added to a container.
   */
  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attaching, so the inflater returns the
    // layout's own root rather than the parent. The parent is still passed so that the root's
    // layout_ attributes become LayoutParams that suit it.
    View root = inflater.inflate(R.layout.activity_purchase_history, parent, false);
    // Adding the view here rather than inside inflate keeps root pointing at the new view for
    // bind. Passing attachToParent as true requires a non-null parent, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. Each child is searched for by id among rootView's descendants,
   * and rootView itself must be a LinearLayout or the cast at the end throws ClassCastException.
   * No partial binding is returned: the result is either complete or an exception.
   */
  @NonNull
  public static ActivityPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if bottomFl is found but dateFilter is not, id still holds R.id.dateFilter when
    // the break runs. The lookups from dateSearchView onward are skipped, so only that one id is
    // reported even if more views are missing.
    missingId: {
      // Each step writes id before its lookup, so the value left after a break is always the id
      // that failed.
      id = R.id.bottomFl;
      FrameLayout bottomFl = ViewBindings.findChildViewById(rootView, id);
      if (bottomFl == null) {
        break missingId;
      }

      id = R.id.dateFilter;
      Button dateFilter = ViewBindings.findChildViewById(rootView, id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.dateSearchView;
      SearchView dateSearchView = ViewBindings.findChildViewById(rootView, id);
      if (dateSearchView == null) {
        break missingId;
      }

      id = R.id.errorFl;
      FrameLayout errorFl = ViewBindings.findChildViewById(rootView, id);
      if (errorFl == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.filterByTv;
      TextView filterByTv = ViewBindings.findChildViewById(rootView, id);
      if (filterByTv == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.locationFilter;
      Button locationFilter = ViewBindings.findChildViewById(rootView, id);
      if (locationFilter == null) {
        break missingId;
      }

      id = R.id.locationSearchView;
      SearchView locationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchView == null) {
        break missingId;
      }

      id = R.id.paymentDropdownContainer;
      ConstraintLayout paymentDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDropdownContainer == null) {
        break missingId;
      }

      id = R.id.paymentFilter;
      Button paymentFilter = ViewBindings.findChildViewById(rootView, id);
      if (paymentFilter == null) {
        break missingId;
      }

      id = R.id.paymentSearchView;
      SearchView paymentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSearchView == null) {
        break missingId;
      }

      id = R.id.productDropdownContainer;
      ConstraintLayout productDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDropdownContainer == null) {
        break missingId;
      }

      id = R.id.productFilter;
      Button productFilter = ViewBindings.findChildViewById(rootView, id);
      if (productFilter == null) {
        break missingId;
      }

      id = R.id.productSearchView;
      SearchView productSearchView = ViewBindings.findChildViewById(rootView, id);
      if (productSearchView == null) {
        break missingId;
      }

      id = R.id.progressPb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resultsRv;
      RecyclerView resultsRv = ViewBindings.findChildViewById(rootView, id);
      if (resultsRv == null) {
        break missingId;
      }

      id = R.id.selectCardContentLl;
      FrameLayout selectCardContentLl = ViewBindings.findChildViewById(rootView, id);
      if (selectCardContentLl == null) {
        break missingId;
      }

      id = R.id.sendReceiptsBtn;
      Button sendReceiptsBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendReceiptsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast assumes the layout's root
      // element is a LinearLayout.
      return new ActivityPurchaseHistoryBinding((LinearLayout) rootView, bottomFl, dateFilter,
          dateSearchView, errorFl, errorTv, filterByTv, filterLayout, locationFilter,
          locationSearchView, paymentDropdownContainer, paymentFilter, paymentSearchView,
          productDropdownContainer, productFilter, productSearchView, progressPb, refreshLayout,
          resultsRv, selectCardContentLl, sendReceiptsBtn, toolbar, toolbarTitle);
    }
    // Turns the numeric id into its full resource name for the message, in package:type/entry form
    // such as one ending in id/dateFilter. The missing view is reported as a NullPointerException
    // rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
