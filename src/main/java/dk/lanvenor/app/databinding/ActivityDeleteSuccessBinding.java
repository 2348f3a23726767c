/*
 * Maps three views of R.layout.activity_delete_success to typed fields and keeps the root apart
 * behind getRoot. Both inflate overloads end in bind, which checks successAv, successCl and
 * successTv in that order. It throws on the first absent view, so the constructor only runs with
 * all three found.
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

import com.airbnb.lottie.LottieAnimationView;

import dk.rejsekort.rejsebillet.R;

public final class ActivityDeleteSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView successAv;

  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final TextView successTv;

  private ActivityDeleteSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView successAv, @NonNull ConstraintLayout successCl,
      @NonNull TextView successTv) {
    this.rootView = rootView;
    this.successAv = successAv;
    this.successCl = successCl;
    this.successTv = successTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, and the explicit addView below does the attaching. That call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched for, so a break leaves the absent view's ID for the
    // error message below.
    missingId: {
      id = R.id.successAv;
      // A view with this ID but another class fails the generic cast with ClassCastException, not
      // with the missing-view error.
      LottieAnimationView successAv = ViewBindings.findChildViewById(rootView, id);
      if (successAv == null) {
        break missingId;
      }

      id = R.id.successCl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.successTv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The root must be a
      // ConstraintLayout, or the cast throws.
      return new ActivityDeleteSuccessBinding((ConstraintLayout) rootView, successAv, successCl,
          successTv);
    }
    // For example, if only successTv is absent, id is R.id.successTv and getResourceName gives a
    // name ending in id/successTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
