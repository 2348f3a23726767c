/*
 * Binds the view_validity_dot layout. inflate builds the view tree, and bind looks up the three
 * required children by id and wraps them, together with the root, in an immutable holder. The root
 * is exposed twice: as the private rootView returned by getRoot, and as the public cardView. Both
 * come from the same cast in bind. Lookups stop at the first id that cannot be found, and that id
 * becomes an exception naming its resource.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.CurvyTextView;
import dk.lanvenor.app.features.widgets.MovementIndicatorView;

public final class ViewValidityDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final CurvyTextView validityCTv;

  @NonNull
  public final ImageView validityCrossIV;

  @NonNull
  public final MovementIndicatorView validityMIV;

  private ViewValidityDotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
      @NonNull CurvyTextView validityCTv, @NonNull ImageView validityCrossIV,
      @NonNull MovementIndicatorView validityMIV) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.validityCTv = validityCTv;
    this.validityCrossIV = validityCrossIV;
    this.validityMIV = validityMIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValidityDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValidityDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets that parent supply layout params for the root,
    // while attaching stays the caller's choice. parent is only dereferenced when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_validity_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValidityDotBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      // cardView is the root itself rather than a child, so it is filled by this cast and not by a
      // lookup. A root that is not a FrameLayout fails here with ClassCastException, before any
      // child is searched for.
      FrameLayout cardView = (FrameLayout) rootView;

      id = R.id.validityCTv;
      CurvyTextView validityCTv = ViewBindings.findChildViewById(rootView, id);
      if (validityCTv == null) {
        break missingId;
      }

      id = R.id.validityCrossIV;
      ImageView validityCrossIV = ViewBindings.findChildViewById(rootView, id);
      if (validityCrossIV == null) {
        break missingId;
      }

      id = R.id.validityMIV;
      MovementIndicatorView validityMIV = ViewBindings.findChildViewById(rootView, id);
      if (validityMIV == null) {
        break missingId;
      }

      return new ViewValidityDotBinding((FrameLayout) rootView, cardView, validityCTv,
          validityCrossIV, validityMIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
