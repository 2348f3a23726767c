/*
 * Binds view_nav_menu_item: a ConstraintLayout root with an ImageView and a TwoStyleTextView. bind
 * finds those two by ID and records the root twice, as rootView behind getRoot and as the public
 * menuItemFl, so both refer to the same view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ViewNavMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout menuItemFl;

  @NonNull
  public final TwoStyleTextView menuItemTsTv;

  private ViewNavMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ConstraintLayout menuItemFl, @NonNull TwoStyleTextView menuItemTsTv) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.menuItemFl = menuItemFl;
    this.menuItemTsTv = menuItemTsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the root is added to it by
    // addView.
    View root = inflater.inflate(R.layout.view_nav_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iconView is searched first, so if both children are missing the exception names iconView and
    // menuItemTsTv is not searched.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // menuItemFl is the root, taken by cast between the lookups; it changes no id and cannot be
      // reported missing.
      ConstraintLayout menuItemFl = (ConstraintLayout) rootView;

      id = R.id.menuItemTsTv;
      // The generic lookup casts to TwoStyleTextView on assignment, so a view of another class
      // under this ID throws ClassCastException.
      TwoStyleTextView menuItemTsTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTsTv == null) {
        break missingId;
      }

      return new ViewNavMenuItemBinding((ConstraintLayout) rootView, iconView, menuItemFl,
          menuItemTsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
