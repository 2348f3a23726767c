/*
 * Binds the include_toolbar_white_with_button_green layout: a Toolbar root plus a title TextView
 * looked up beneath it. Callers go through inflate, which builds the layout and optionally adds it
 * to a parent, or call bind on an existing root. bind fails fast with an exception when the title
 * is absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class IncludeToolbarWhiteWithButtonGreenBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * This refers to the same Toolbar as rootView; bind sets both fields from one cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private IncludeToolbarWhiteWithButtonGreenBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarWhiteWithButtonGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarWhiteWithButtonGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout parameters; the add below runs only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.include_toolbar_white_with_button_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarWhiteWithButtonGreenBinding bind(@NonNull View rootView) {
    // ClassCastException follows if the inflated root is anything but a Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    int id = R.id.toolbarTitle;
    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
    // A null result means the title id is not present beneath the root; the thrown message gives
    // the id's resource name rather than its number.
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeToolbarWhiteWithButtonGreenBinding((Toolbar) rootView, toolbar, toolbarTitle);
  }
}
