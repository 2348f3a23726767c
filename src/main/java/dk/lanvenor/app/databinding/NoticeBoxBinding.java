/*
 * Binds the notice_box layout, a ConstraintLayout root holding one required TextView. inflate
 * builds the layout, attaches it on request, and passes its root to bind. bind either returns an
 * instance with the text view set or throws naming the missing id.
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

public final class NoticeBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noticeTv;

  private NoticeBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noticeTv) {
    this.rootView = rootView;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the parent only for the root's layout parameters; the explicit add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBoxBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, a missing view leaves this block by break and skips the
    // constructor.
    missingId: {
      id = R.id.noticeTv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NoticeBoxBinding((ConstraintLayout) rootView, noticeTv);
    }
    // The id still holds the one lookup that failed, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
