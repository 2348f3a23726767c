/*
 * Binds the showcase_dialog layout, a FrameLayout holding title, message, previous, next and close
 * controls, two tooltip-triangle images and an included progress-segment layout. inflate creates
 * the tree and defers to bind. bind resolves each child in order, treats the root itself as
 * frameLayoutContainer, and binds the included segment layout through
 * ShowcaseProgressSegmentBinding.bind. The first child not found stops bind with a
 * NullPointerException that names its id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ShowcaseDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomTooltipTriangle;

  @NonNull
  public final AppCompatImageButton closeBtn;

  /**
   * Same object as the root FrameLayout that getRoot() returns, not a separate child.
   */
  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final ConstraintLayout genericRootLL;

  /**
   * A nested binding over the included layout, so its segment views are reached as
   * includeProgressSegment.segment1 and so on.
   */
  @NonNull
  public final ShowcaseProgressSegmentBinding includeProgressSegment;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView previousBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topTooltipTriangle;

  /**
   * Private; bind builds it only after every required view and the nested binding exist.
   */
  private ShowcaseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomTooltipTriangle, @NonNull AppCompatImageButton closeBtn,
      @NonNull FrameLayout frameLayoutContainer, @NonNull ConstraintLayout genericRootLL,
      @NonNull ShowcaseProgressSegmentBinding includeProgressSegment,
      @NonNull TextView messageTv, @NonNull TextView nextBtn, @NonNull TextView previousBtn,
      @NonNull TextView titleTv, @NonNull ImageView topTooltipTriangle) {
    this.rootView = rootView;
    this.bottomTooltipTriangle = bottomTooltipTriangle;
    this.closeBtn = closeBtn;
    this.frameLayoutContainer = frameLayoutContainer;
    this.genericRootLL = genericRootLL;
    this.includeProgressSegment = includeProgressSegment;
    this.messageTv = messageTv;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.titleTv = titleTv;
    this.topTooltipTriangle = topTooltipTriangle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.showcase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing.
    // Lookups follow field order, so the first absent view is reported.
    missingId: {
      id = R.id.bottomTooltipTriangle;
      ImageView bottomTooltipTriangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTooltipTriangle == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Uses the root itself, with no lookup or id change. A root of another type fails this cast,
      // after the triangle and close button were found.
      FrameLayout frameLayoutContainer = (FrameLayout) rootView;

      id = R.id.genericRootLL;
      ConstraintLayout genericRootLL = ViewBindings.findChildViewById(rootView, id);
      if (genericRootLL == null) {
        break missingId;
      }

      id = R.id.includeProgressSegment;
      // Found as a plain View because the included layout's root is handed on to its own binding.
      View includeProgressSegment = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressSegment == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children; its exception, if any, escapes
      // here and skips the remaining lookups.
      ShowcaseProgressSegmentBinding binding_includeProgressSegment = ShowcaseProgressSegmentBinding.bind(includeProgressSegment);

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.previousBtn;
      TextView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topTooltipTriangle;
      ImageView topTooltipTriangle = ViewBindings.findChildViewById(rootView, id);
      if (topTooltipTriangle == null) {
        break missingId;
      }

      // rootView and frameLayoutContainer are the same object, so the root cast already passed at
      // the earlier assignment.
      return new ShowcaseDialogBinding((FrameLayout) rootView, bottomTooltipTriangle, closeBtn,
          frameLayoutContainer, genericRootLL, binding_includeProgressSegment, messageTv, nextBtn,
          previousBtn, titleTv, topTooltipTriangle);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
