/*
 * Binds the filter_bottomsheet_dialog layout, whose root is a LinearLayout, to typed fields for a
 * checkbox container, a scroll view and a submit button. inflate builds the tree and passes its
 * root to bind. bind looks up three children by id and takes the root itself as checkboxesLayout.
 * It throws a NullPointerException that names the first missing id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class FilterBottomsheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxesContainer;

  /**
   * The root LinearLayout under another name, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout checkboxesLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitBtn;

  private FilterBottomsheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxesContainer, @NonNull LinearLayout checkboxesLayout,
      @NonNull ScrollView scrollView, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.checkboxesContainer = checkboxesContainer;
    this.checkboxesLayout = checkboxesLayout;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.filter_bottomsheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBottomsheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkboxesContainer;
      LinearLayout checkboxesContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesContainer == null) {
        break missingId;
      }

      // Cast without a lookup, since the root is the view with this id, so no null check applies;
      // a root of another type throws ClassCastException before the remaining lookups run.
      LinearLayout checkboxesLayout = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as checkboxesLayout.
      return new FilterBottomsheetDialogBinding((LinearLayout) rootView, checkboxesContainer,
          checkboxesLayout, scrollView, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
