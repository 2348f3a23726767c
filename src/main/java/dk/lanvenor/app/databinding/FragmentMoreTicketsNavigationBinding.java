/*
 * Binds a ConstraintLayout root holding an included progress layout, a ListView and a title
 * LinearLayout with its TextView. bind checks children in field order. It wraps the included
 * layout in its own ProgressDialogBinding before moving on. The first id not found ends binding
 * with a NullPointerException naming it.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class FragmentMoreTicketsNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a nested binding rather than a View, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final ProgressDialogBinding includeProgressDialog;

  @NonNull
  public final ListView listViewOptions;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleTv;

  private FragmentMoreTicketsNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressDialogBinding includeProgressDialog, @NonNull ListView listViewOptions,
      @NonNull LinearLayout titleLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.includeProgressDialog = includeProgressDialog;
    this.listViewOptions = listViewOptions;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreTicketsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreTicketsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent only triggers the explicit addView below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_tickets_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreTicketsNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeProgressDialog;
      // Fetched as a plain View because its own children are bound by ProgressDialogBinding.bind
      // on the next step, not here.
      View includeProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressDialog == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from this call surfaces before
      // listViewOptions, titleLl or titleTv are checked.
      ProgressDialogBinding binding_includeProgressDialog = ProgressDialogBinding.bind(includeProgressDialog);

      id = R.id.listViewOptions;
      ListView listViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (listViewOptions == null) {
        break missingId;
      }

      id = R.id.titleLl;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentMoreTicketsNavigationBinding((ConstraintLayout) rootView,
          binding_includeProgressDialog, listViewOptions, titleLl, titleTv);
    }
    // After a break, id still holds the failed lookup, for example R.id.titleLl if only that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
