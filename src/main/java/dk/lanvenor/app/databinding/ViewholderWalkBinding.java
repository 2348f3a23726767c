/*
 * Binds the viewholder_walk layout. inflate builds a tree rooted at a ConstraintLayout, and bind
 * gathers its two TextViews and one ImageView by id into an immutable holder whose getRoot returns
 * that root. Children are looked up in a fixed order, and the first absent one ends the lookup
 * with an exception naming its resource.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewholderWalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView walkDetailTv;

  @NonNull
  public final ImageView walkIv;

  @NonNull
  public final TextView walkTitleTv;

  private ViewholderWalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView walkDetailTv, @NonNull ImageView walkIv, @NonNull TextView walkTitleTv) {
    this.rootView = rootView;
    this.walkDetailTv = walkDetailTv;
    this.walkIv = walkIv;
    this.walkTitleTv = walkTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the parent's layout params to the root without
    // attaching it. Attaching happens only below, when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderWalkBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Example: walkDetailTv exists but walkIv does not. The break leaves id at R.id.walkIv,
    // walkTitleTv is never searched for, and the message ends with the resource name of walkIv.
    missingId: {
      id = R.id.walkDetailTv;
      TextView walkDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (walkDetailTv == null) {
        break missingId;
      }

      id = R.id.walkIv;
      ImageView walkIv = ViewBindings.findChildViewById(rootView, id);
      if (walkIv == null) {
        break missingId;
      }

      id = R.id.walkTitleTv;
      TextView walkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (walkTitleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three children are found. A root of the
      // wrong type therefore surfaces as ClassCastException rather than as the missing-view
      // message.
      return new ViewholderWalkBinding((ConstraintLayout) rootView, walkDetailTv, walkIv,
          walkTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
