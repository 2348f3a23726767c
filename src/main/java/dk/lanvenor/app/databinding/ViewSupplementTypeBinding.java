/*
 * Binds the view_supplement_type layout: a LinearLayout root, also exposed as supplementLl,
 * holding a text view between a top and a bottom line view. bind looks up bottomLineV,
 * supplementTv and topLineV in that order and throws naming the first one missing. The inflate
 * overloads only create the layout and call bind.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSupplementTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLineV;

  @NonNull
  public final LinearLayout supplementLl;

  @NonNull
  public final TextView supplementTv;

  @NonNull
  public final View topLineV;

  private ViewSupplementTypeBinding(@NonNull LinearLayout rootView, @NonNull View bottomLineV,
      @NonNull LinearLayout supplementLl, @NonNull TextView supplementTv, @NonNull View topLineV) {
    this.rootView = rootView;
    this.bottomLineV = bottomLineV;
    this.supplementLl = supplementLl;
    this.supplementTv = supplementTv;
    this.topLineV = topLineV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSupplementTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSupplementTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_supplement_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSupplementTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomLineV;
      View bottomLineV = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineV == null) {
        break missingId;
      }

      // supplementLl is the root itself, taken by cast instead of a lookup, so it cannot be
      // missing and is the same object getRoot returns; because the cast comes after the
      // bottomLineV check, a root of another type is detected only once that view has been found.
      LinearLayout supplementLl = (LinearLayout) rootView;

      id = R.id.supplementTv;
      TextView supplementTv = ViewBindings.findChildViewById(rootView, id);
      if (supplementTv == null) {
        break missingId;
      }

      id = R.id.topLineV;
      View topLineV = ViewBindings.findChildViewById(rootView, id);
      if (topLineV == null) {
        break missingId;
      }

      return new ViewSupplementTypeBinding((LinearLayout) rootView, bottomLineV, supplementLl,
          supplementTv, topLineV);
    }
    // For example, with bottomLineV present but supplementTv absent, id is R.id.supplementTv and
    // topLineV is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
