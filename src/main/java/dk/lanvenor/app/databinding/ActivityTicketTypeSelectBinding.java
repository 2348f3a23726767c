/*
 * Binds the activity_ticket_type_select layout, rooted in a CoordinatorLayout, to typed fields for
 * its ticket group containers, a fade view and an items list. bind looks up seven children by id
 * in a fixed order and also exposes the root a second time through the root field. Callers get
 * either a binding with every field non-null or a NullPointerException naming the first missing
 * id. inflate builds the tree and delegates to bind.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ActivityTicketTypeSelectBinding implements ViewBinding {
  /**
   * Same object as the public root field; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addOnTicketsLl;

  @NonNull
  public final LinearLayout allTicketsLl;

  @NonNull
  public final LinearLayout cityPassTicketsLl;

  @NonNull
  public final LinearLayout commuterTicketsLl;

  @NonNull
  public final View fadeVeilV;

  @NonNull
  public final LinearLayout itemsLl;

  /**
   * Refers to the layout root itself rather than a child, so it equals getRoot(); it is not looked
   * up by id and can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout singleTicketsLl;

  private ActivityTicketTypeSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addOnTicketsLl, @NonNull LinearLayout allTicketsLl,
      @NonNull LinearLayout cityPassTicketsLl, @NonNull LinearLayout commuterTicketsLl,
      @NonNull View fadeVeilV, @NonNull LinearLayout itemsLl, @NonNull CoordinatorLayout root,
      @NonNull LinearLayout singleTicketsLl) {
    this.rootView = rootView;
    this.addOnTicketsLl = addOnTicketsLl;
    this.allTicketsLl = allTicketsLl;
    this.cityPassTicketsLl = cityPassTicketsLl;
    this.commuterTicketsLl = commuterTicketsLl;
    this.fadeVeilV = fadeVeilV;
    this.itemsLl = itemsLl;
    this.root = root;
    this.singleTicketsLl = singleTicketsLl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_ticket_type_select, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The first null lookup breaks out with id still set to that view's id, so later lookups are
    // skipped and only one missing view is ever reported.
    missingId: {
      id = R.id.addOnTicketsLl;
      LinearLayout addOnTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (addOnTicketsLl == null) {
        break missingId;
      }

      id = R.id.allTicketsLl;
      LinearLayout allTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (allTicketsLl == null) {
        break missingId;
      }

      id = R.id.cityPassTicketsLl;
      LinearLayout cityPassTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (cityPassTicketsLl == null) {
        break missingId;
      }

      id = R.id.commuterTicketsLl;
      LinearLayout commuterTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (commuterTicketsLl == null) {
        break missingId;
      }

      id = R.id.fadeVeilV;
      View fadeVeilV = ViewBindings.findChildViewById(rootView, id);
      if (fadeVeilV == null) {
        break missingId;
      }

      id = R.id.itemsLl;
      LinearLayout itemsLl = ViewBindings.findChildViewById(rootView, id);
      if (itemsLl == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first six children were found but before
      // singleTicketsLl is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.singleTicketsLl;
      LinearLayout singleTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (singleTicketsLl == null) {
        break missingId;
      }

      // rootView and root are the same view, passed twice so getRoot and the root field agree.
      return new ActivityTicketTypeSelectBinding((CoordinatorLayout) rootView, addOnTicketsLl,
          allTicketsLl, cityPassTicketsLl, commuterTicketsLl, fadeVeilV, itemsLl, root,
          singleTicketsLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
