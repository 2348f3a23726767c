/*
 * Binds the activity_user_validated layout to a FrameLayout root and four required views: a
 * Button, a TextView, a LinearLayout and an ImageView. inflate hands the inflated root to bind.
 * bind checks the four IDs in field order and either constructs the binding or throws
 * NullPointerException with the first missing ID's resource name. Since bind alone reaches the
 * private constructor, the public fields are never null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityUserValidatedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final LinearLayout successCheckLl;

  @NonNull
  public final ImageView successImage;

  private ActivityUserValidatedBinding(@NonNull FrameLayout rootView, @NonNull Button doneBtn,
      @NonNull TextView messageTv, @NonNull LinearLayout successCheckLl,
      @NonNull ImageView successImage) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.messageTv = messageTv;
    this.successCheckLl = successCheckLl;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserValidatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, as the view is added to it with
   * addView.
   */
  @NonNull
  public static ActivityUserValidatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root for bind; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_user_validated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast on return throws ClassCastException once every
   * lookup has passed.
   */
  @NonNull
  public static ActivityUserValidatedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view not found; if both
      // messageTv and successImage are absent, messageTv is reported.
      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.successCheckLl;
      LinearLayout successCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (successCheckLl == null) {
        break missingId;
      }

      id = R.id.successImage;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      return new ActivityUserValidatedBinding((FrameLayout) rootView, doneBtn, messageTv,
          successCheckLl, successImage);
    }
    // getResourceName gives the qualified name, package:id/entry, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
