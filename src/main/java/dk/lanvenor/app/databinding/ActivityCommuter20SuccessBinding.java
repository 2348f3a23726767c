/*
 * Binds the activity_commuter20_success layout, whose root is a FrameLayout, to an object that
 * holds five named child views, among them a Lottie animation view and a progress bar. Inflating
 * through either inflate overload ends in bind. bind finds each child by ID and builds the object
 * only when all five are present. A missing child ends in a NullPointerException, and a root of
 * another type ends in a ClassCastException.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dk.rejsekort.rejsebillet.R;

public final class ActivityCommuter20SuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView flexLoadingMsgTv;

  @NonNull
  public final LottieAnimationView flexSuccessAv;

  @NonNull
  public final LinearLayout flexSuccessCheckLl;

  /**
   * Typed as ConstraintLayout, so the view with this ID must be a ConstraintLayout or a subclass
   * of it, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flexSuccessFl;

  @NonNull
  public final ProgressBar flexSuccessPb;

  private ActivityCommuter20SuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView flexLoadingMsgTv, @NonNull LottieAnimationView flexSuccessAv,
      @NonNull LinearLayout flexSuccessCheckLl, @NonNull ConstraintLayout flexSuccessFl,
      @NonNull ProgressBar flexSuccessPb) {
    this.rootView = rootView;
    this.flexLoadingMsgTv = flexLoadingMsgTv;
    this.flexSuccessAv = flexSuccessAv;
    this.flexSuccessCheckLl = flexSuccessCheckLl;
    this.flexSuccessFl = flexSuccessFl;
    this.flexSuccessPb = flexSuccessPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommuter20SuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommuter20SuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, and a given parent only shapes its
    // layout params. If attachToParent is true, the parent must not be null, because addView is
    // called on it below.
    View root = inflater.inflate(R.layout.activity_commuter20_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommuter20SuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Example: if only flexSuccessPb is missing, all four earlier lookups run and succeed. id is
    // then R.id.flexSuccessPb when the break skips the return, and the code after the block names
    // that ID in the message.
    missingId: {
      id = R.id.flexLoadingMsgTv;
      TextView flexLoadingMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (flexLoadingMsgTv == null) {
        break missingId;
      }

      id = R.id.flexSuccessAv;
      LottieAnimationView flexSuccessAv = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessAv == null) {
        break missingId;
      }

      id = R.id.flexSuccessCheckLl;
      LinearLayout flexSuccessCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessCheckLl == null) {
        break missingId;
      }

      id = R.id.flexSuccessFl;
      ConstraintLayout flexSuccessFl = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessFl == null) {
        break missingId;
      }

      id = R.id.flexSuccessPb;
      ProgressBar flexSuccessPb = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessPb == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout. Any other root type fails here, after all
      // five lookups have passed.
      return new ActivityCommuter20SuccessBinding((FrameLayout) rootView, flexLoadingMsgTv,
          flexSuccessAv, flexSuccessCheckLl, flexSuccessFl, flexSuccessPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
