/*
 * Wraps the message list layout: two FrameLayouts, a TextView, a SwipeRefreshLayout and a
 * RecyclerView, all under a LinearLayout root. inflate builds the view tree and hands it to bind.
 * bind checks the five children in a fixed order and stops at the first one it cannot find.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout errorFl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultsRv;

  @NonNull
  public final FrameLayout selectCardContentLl;

  /**
   * Private, so instances come only from bind, which passes non-null views for every field.
   */
  private FragmentMessageListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout errorFl,
      @NonNull TextView errorTv, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView resultsRv, @NonNull FrameLayout selectCardContentLl) {
    this.rootView = rootView;
    this.errorFl = errorFl;
    this.errorTv = errorTv;
    this.refreshLayout = refreshLayout;
    this.resultsRv = resultsRv;
    this.selectCardContentLl = selectCardContentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given; the parent only shapes layout parameters
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw. The check order errorFl, errorTv,
    // refreshLayout, resultsRv, selectCardContentLl decides which id is reported when several are
    // missing.
    missingId: {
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

      // Built only after all five lookups succeed; the root must be a LinearLayout or the cast
      // fails.
      return new FragmentMessageListBinding((LinearLayout) rootView, errorFl, errorTv, refreshLayout,
          resultsRv, selectCardContentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
