/*
 * Binds the include_toolbar_white layout, whose root is a Toolbar, exposing that root and one
 * title TextView found beneath it. inflate builds the layout, attaches it to a parent only on
 * request, and hands the root to bind, which casts the root and looks up the title.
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

public final class IncludeToolbarWhiteBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * This is the same object as rootView; bind fills both fields from a single cast of the root.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private IncludeToolbarWhiteBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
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
  public static IncludeToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here supplies only layout parameters; the add below happens separately and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_toolbar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarWhiteBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    int id = R.id.toolbarTitle;
    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
    // A missing title throws a NullPointerException carrying the id's resource name rather than
    // returning a partly filled binding.
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeToolbarWhiteBinding((Toolbar) rootView, toolbar, toolbarTitle);
  }
}
