/*
 * Binds the activity_commuter_card_select layout, whose root is a LinearLayout, to typed fields
 * for its ticket list container and toolbar. The inflate overloads build the tree and pass its
 * root to bind. bind looks up ticketsLl and then toolbar by id, and fails with a
 * NullPointerException naming the first one absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ActivityCommuterCardSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ticketsLl;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCommuterCardSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ticketsLl, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ticketsLl = ticketsLl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommuterCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommuterCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when asked, is
    // done by addView afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_commuter_card_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommuterCardSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ids are checked in field order, so when both views are missing the message names ticketsLl.
    missingId: {
      id = R.id.ticketsLl;
      LinearLayout ticketsLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCommuterCardSelectBinding((LinearLayout) rootView, ticketsLl, toolbar);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
