/*
 * Binds the info_box layout, a ConstraintLayout root with four required descendants: an image
 * view, two text views and an inner ConstraintLayout. inflate builds the layout, attaches it to a
 * parent only when asked, and passes the root to bind. bind looks the four views up in order and
 * builds an instance only when all of them exist; otherwise it throws with the name of the first
 * missing id.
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

import dk.rejsekort.rejsebillet.R;

public final class InfoBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discountCodeClearButton;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ConstraintLayout removeContainerCl;

  @NonNull
  public final TextView removeTv;

  /**
   * Reached only from bind after all four lookups succeeded, so no field is ever null.
   */
  private InfoBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discountCodeClearButton, @NonNull TextView infoTv,
      @NonNull ConstraintLayout removeContainerCl, @NonNull TextView removeTv) {
    this.rootView = rootView;
    this.discountCodeClearButton = discountCodeClearButton;
    this.infoTv = infoTv;
    this.removeContainerCl = removeContainerCl;
    this.removeTv = removeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent informs the root's layout parameters but is not attached here; attaching needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBoxBinding bind(@NonNull View rootView) {
    // Records the id being searched, so that a break out of the block leaves the missing view's id
    // for the error message.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor; falling past the block
    // means a view was missing.
    missingId: {
      id = R.id.discountCodeClearButton;
      ImageView discountCodeClearButton = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeClearButton == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // This inner ConstraintLayout is found by id like the others and is distinct from the root,
      // which is cast rather than looked up.
      id = R.id.removeContainerCl;
      ConstraintLayout removeContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (removeContainerCl == null) {
        break missingId;
      }

      id = R.id.removeTv;
      TextView removeTv = ViewBindings.findChildViewById(rootView, id);
      if (removeTv == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after every child was found.
      return new InfoBoxBinding((ConstraintLayout) rootView, discountCodeClearButton, infoTv,
          removeContainerCl, removeTv);
    }
    // Converts the id of the failing lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
