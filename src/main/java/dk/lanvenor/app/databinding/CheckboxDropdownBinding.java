/*
 * Binds the checkbox_dropdown layout to typed view references: a LinearLayout root that holds a
 * title row, a scroll view, a checkbox container and a submit button. Both inflate methods finish
 * in bind, and bind also accepts a root that was inflated elsewhere. bind resolves every child
 * before it constructs anything, so a binding it returns never has a null field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class CheckboxDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxesContainer;

  /**
   * This is the root view itself, taken in bind by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout checkboxesLayout;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final LinearLayout filterTitleLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitBtn;

  private CheckboxDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxesContainer, @NonNull LinearLayout checkboxesLayout,
      @NonNull TextView filterTitle, @NonNull LinearLayout filterTitleLayout,
      @NonNull ScrollView scrollView, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.checkboxesContainer = checkboxesContainer;
    this.checkboxesLayout = checkboxesLayout;
    this.filterTitle = filterTitle;
    this.filterTitleLayout = filterTitleLayout;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the inflated root rather than the
    // parent. The parent only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.checkbox_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxDropdownBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before it runs, so a break leaves id holding the ID that failed. For
    // example, a missing filterTitle gives a message ending in "<package>:id/filterTitle".
    missingId: {
      id = R.id.checkboxesContainer;
      LinearLayout checkboxesContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      LinearLayout checkboxesLayout = (LinearLayout) rootView;

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filterTitleLayout;
      LinearLayout filterTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleLayout == null) {
        break missingId;
      }

      // This ID comes from the R class in package dk.nodes.nstack, not from the app's own R class.
      id = dk.nodes.nstack.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new CheckboxDropdownBinding((LinearLayout) rootView, checkboxesContainer,
          checkboxesLayout, filterTitle, filterTitleLayout, scrollView, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
