/*
 * Binds the activity_refund_disabled layout to typed fields: a guideline, an image, a call button,
 * a message text and a toolbar under a ConstraintLayout root. Inflation always goes through bind,
 * which checks the five ids in declaration order. bind either returns a binding with all fields
 * set or throws a NullPointerException naming the first absent view. Fields are final and no other
 * state is kept.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ActivityRefundDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button refundCallUsBtn;

  @NonNull
  public final TextView refundDisabledMessage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRefundDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull Button refundCallUsBtn,
      @NonNull TextView refundDisabledMessage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.refundCallUsBtn = refundCallUsBtn;
    this.refundDisabledMessage = refundDisabledMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it; attachToRoot stays false
    // so the call returns the root view itself.
    View root = inflater.inflate(R.layout.activity_refund_disabled, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundDisabledBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: a layout with every view but refundDisabledMessage passes the first three lookups
    // and breaks at the fourth, leaving id equal to R.id.refundDisabledMessage.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.refundCallUsBtn;
      Button refundCallUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundCallUsBtn == null) {
        break missingId;
      }

      id = R.id.refundDisabledMessage;
      TextView refundDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (refundDisabledMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to ConstraintLayout after the lookups means a root of another type fails with
      // ClassCastException only once all five children were found.
      return new ActivityRefundDisabledBinding((ConstraintLayout) rootView, guideline, imageView,
          refundCallUsBtn, refundDisabledMessage, toolbar);
    }
    // Example message: "Missing required view with ID: dk.lanvenor.app:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
