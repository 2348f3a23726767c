/*
 * Binds the view_source_destination layout, a ConstraintLayout root with one required text child.
 * inflate builds the tree and hands its root to bind, which checks that single child by id and
 * stores it with the root.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSourceDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final TextView sourceDestText;

  private ViewSourceDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLl, @NonNull TextView sourceDestText) {
    this.rootView = rootView;
    this.rootLl = rootLl;
    this.sourceDestText = sourceDestText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSourceDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSourceDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_source_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSourceDestinationBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of the wrong type fails with ClassCastException before the
    // text is even looked up.
    ConstraintLayout rootLl = (ConstraintLayout) rootView;

    // With only one required child, the id is used directly instead of being tracked in a
    // variable.
    TextView sourceDestText = ViewBindings.findChildViewById(rootView, R.id.sourceDestText);
    if (sourceDestText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sourceDestText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and rootLl are the same object.
    return new ViewSourceDestinationBinding((ConstraintLayout) rootView, rootLl, sourceDestText);
  }
}
