/*
 * Binds the include_toolbar_white_no_back layout, a Toolbar root holding a title TextView, and
 * offers the same inflate-then-bind path as the other toolbar bindings. bind casts the root to
 * Toolbar and requires the title to be found beneath it; otherwise it throws before any instance
 * exists.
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

public final class IncludeToolbarWhiteNoBackBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * This is the root view again, not a separate child; both fields are assigned the same cast
   * object in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private IncludeToolbarWhiteNoBackBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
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
  public static IncludeToolbarWhiteNoBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarWhiteNoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the root's layout parameters
    // without adding it; the explicit addView below does the adding.
    View root = inflater.inflate(R.layout.include_toolbar_white_no_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarWhiteNoBackBinding bind(@NonNull View rootView) {
    // The root itself must be a Toolbar; any other view type fails this cast with
    // ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;

    int id = R.id.toolbarTitle;
    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
    // Without the title view no instance is built; the exception names the id through the resource
    // table so the message is readable.
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeToolbarWhiteNoBackBinding((Toolbar) rootView, toolbar, toolbarTitle);
  }
}
