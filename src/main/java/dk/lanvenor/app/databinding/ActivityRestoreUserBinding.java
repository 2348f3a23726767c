/*
 * Wraps the restore-user screen's layout: a LinearLayout root holding twenty-one child views, one
 * of which is an included toolbar layout wrapped in its own IncludeToolbarWhiteBinding. inflate
 * turns the layout resource into a view tree and passes it to bind. bind finds each child by id in
 * a fixed order, builds the nested binding for the include, and then calls the private constructor
 * with everything it found. If any id is absent, bind throws instead of returning, so a
 * constructed instance always has every field set.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.rejsekort.rejsebillet.R;

public final class ActivityRestoreUserBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the children are exposed as public final fields
   * instead.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as is restoreBlueCircle, whereas restoreFailBlueCircle is an ImageView.
   * Code that handles these views alike can rely only on View methods for the first two.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final View restoreBlueCircle;

  @NonNull
  public final Button restoreContinueBtn;

  @NonNull
  public final TextInputEditText restoreEmailEt;

  @NonNull
  public final TextInputLayout restoreEmailTil;

  @NonNull
  public final ImageView restoreFailBlueCircle;

  @NonNull
  public final ConstraintLayout restoreFailCl;

  @NonNull
  public final Button restoreFailRetryBtn;

  @NonNull
  public final TextView restoreFailTextTv;

  @NonNull
  public final TextView restoreFailTitleTv;

  @NonNull
  public final TextView restoreInfotextTv;

  @NonNull
  public final ConstraintLayout restoreInputCl;

  @NonNull
  public final ProgressBar restoreProgress;

  @NonNull
  public final Space restoreSp;

  @NonNull
  public final LottieAnimationView restoreSuccessAv;

  @NonNull
  public final Button restoreSuccessBackBtn;

  @NonNull
  public final ConstraintLayout restoreSuccessCl;

  @NonNull
  public final TextView restoreSuccessTextTv;

  @NonNull
  public final TextView restoreSuccessTitleTv;

  @NonNull
  public final TextView restoreUserErrorOperationId;

  /**
   * Holds the nested binding built by IncludeToolbarWhiteBinding.bind, not the view found under
   * R.id.toolbarInclude, so the include's own children are read through this object.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  /**
   * Private, so only bind creates instances, and bind does so only after every lookup succeeded
   * and the nested binding was built. The parameter order must match the argument order in bind's
   * final call.
   */
  private ActivityRestoreUserBinding(@NonNull LinearLayout rootView, @NonNull View focusThief,
      @NonNull View restoreBlueCircle, @NonNull Button restoreContinueBtn,
      @NonNull TextInputEditText restoreEmailEt, @NonNull TextInputLayout restoreEmailTil,
      @NonNull ImageView restoreFailBlueCircle, @NonNull ConstraintLayout restoreFailCl,
      @NonNull Button restoreFailRetryBtn, @NonNull TextView restoreFailTextTv,
      @NonNull TextView restoreFailTitleTv, @NonNull TextView restoreInfotextTv,
      @NonNull ConstraintLayout restoreInputCl, @NonNull ProgressBar restoreProgress,
      @NonNull Space restoreSp, @NonNull LottieAnimationView restoreSuccessAv,
      @NonNull Button restoreSuccessBackBtn, @NonNull ConstraintLayout restoreSuccessCl,
      @NonNull TextView restoreSuccessTextTv, @NonNull TextView restoreSuccessTitleTv,
      @NonNull TextView restoreUserErrorOperationId,
      @NonNull IncludeToolbarWhiteBinding toolbarInclude) {
    this.rootView = rootView;
    this.focusThief = focusThief;
    this.restoreBlueCircle = restoreBlueCircle;
    this.restoreContinueBtn = restoreContinueBtn;
    this.restoreEmailEt = restoreEmailEt;
    this.restoreEmailTil = restoreEmailTil;
    this.restoreFailBlueCircle = restoreFailBlueCircle;
    this.restoreFailCl = restoreFailCl;
    this.restoreFailRetryBtn = restoreFailRetryBtn;
    this.restoreFailTextTv = restoreFailTextTv;
    this.restoreFailTitleTv = restoreFailTitleTv;
    this.restoreInfotextTv = restoreInfotextTv;
    this.restoreInputCl = restoreInputCl;
    this.restoreProgress = restoreProgress;
    this.restoreSp = restoreSp;
    this.restoreSuccessAv = restoreSuccessAv;
    this.restoreSuccessBackBtn = restoreSuccessBackBtn;
    this.restoreSuccessCl = restoreSuccessCl;
    this.restoreSuccessTextTv = restoreSuccessTextTv;
    this.restoreSuccessTitleTv = restoreSuccessTitleTv;
    this.restoreUserErrorOperationId = restoreUserErrorOperationId;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the layout_ attributes on the layout's root element
   * produce no LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityRestoreUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root's layout_ attributes can be turned into matching
    // LayoutParams. Attachment is always false here, so the inflater returns the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_restore_user, parent, false);
    // Attaching manually keeps root pointing at the inflated view for bind. A true attachToParent
    // needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree whose root must be a LinearLayout, or the final cast throws
   * ClassCastException. Children are found among rootView's descendants; a complete binding or an
   * exception are the only outcomes.
   */
  @NonNull
  public static ActivityRestoreUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if every view up to restoreProgress exists but restoreSp does not, id holds
    // R.id.restoreSp at the break. restoreSuccessAv and all later lookups, including the include,
    // are never attempted.
    missingId: {
      // id is written before each lookup so that a break leaves it naming the view that failed.
      id = R.id.focusThief;
      View focusThief = ViewBindings.findChildViewById(rootView, id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.restoreBlueCircle;
      View restoreBlueCircle = ViewBindings.findChildViewById(rootView, id);
      if (restoreBlueCircle == null) {
        break missingId;
      }

      id = R.id.restoreContinueBtn;
      Button restoreContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreContinueBtn == null) {
        break missingId;
      }

      id = R.id.restoreEmailEt;
      TextInputEditText restoreEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (restoreEmailEt == null) {
        break missingId;
      }

      id = R.id.restoreEmailTil;
      TextInputLayout restoreEmailTil = ViewBindings.findChildViewById(rootView, id);
      if (restoreEmailTil == null) {
        break missingId;
      }

      id = R.id.restoreFailBlueCircle;
      ImageView restoreFailBlueCircle = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailBlueCircle == null) {
        break missingId;
      }

      id = R.id.restoreFailCl;
      ConstraintLayout restoreFailCl = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailCl == null) {
        break missingId;
      }

      id = R.id.restoreFailRetryBtn;
      Button restoreFailRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailRetryBtn == null) {
        break missingId;
      }

      id = R.id.restoreFailTextTv;
      TextView restoreFailTextTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailTextTv == null) {
        break missingId;
      }

      id = R.id.restoreFailTitleTv;
      TextView restoreFailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailTitleTv == null) {
        break missingId;
      }

      id = R.id.restoreInfotextTv;
      TextView restoreInfotextTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreInfotextTv == null) {
        break missingId;
      }

      id = R.id.restoreInputCl;
      ConstraintLayout restoreInputCl = ViewBindings.findChildViewById(rootView, id);
      if (restoreInputCl == null) {
        break missingId;
      }

      id = R.id.restoreProgress;
      ProgressBar restoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (restoreProgress == null) {
        break missingId;
      }

      id = R.id.restoreSp;
      Space restoreSp = ViewBindings.findChildViewById(rootView, id);
      if (restoreSp == null) {
        break missingId;
      }

      id = R.id.restoreSuccessAv;
      LottieAnimationView restoreSuccessAv = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessAv == null) {
        break missingId;
      }

      id = R.id.restoreSuccessBackBtn;
      Button restoreSuccessBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessBackBtn == null) {
        break missingId;
      }

      id = R.id.restoreSuccessCl;
      ConstraintLayout restoreSuccessCl = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessCl == null) {
        break missingId;
      }

      id = R.id.restoreSuccessTextTv;
      TextView restoreSuccessTextTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessTextTv == null) {
        break missingId;
      }

      id = R.id.restoreSuccessTitleTv;
      TextView restoreSuccessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessTitleTv == null) {
        break missingId;
      }

      id = R.id.restoreUserErrorOperationId;
      TextView restoreUserErrorOperationId = ViewBindings.findChildViewById(rootView, id);
      if (restoreUserErrorOperationId == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // Looked up as a plain View because only its presence is checked here; a null result stops
      // binding like any other missing child.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The found view becomes the root for the nested bind, which does its own lookups inside the
      // included layout. Nothing here catches what it throws, so any exception from it leaves this
      // method unchanged.
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      // Reached only after all twenty-one lookups and the nested bind succeeded; the cast assumes
      // the layout's root element is a LinearLayout.
      return new ActivityRestoreUserBinding((LinearLayout) rootView, focusThief, restoreBlueCircle,
          restoreContinueBtn, restoreEmailEt, restoreEmailTil, restoreFailBlueCircle, restoreFailCl,
          restoreFailRetryBtn, restoreFailTextTv, restoreFailTitleTv, restoreInfotextTv,
          restoreInputCl, restoreProgress, restoreSp, restoreSuccessAv, restoreSuccessBackBtn,
          restoreSuccessCl, restoreSuccessTextTv, restoreSuccessTitleTv, restoreUserErrorOperationId,
          binding_toolbarInclude);
    }
    // Converts the failing id into its full package:type/entry resource name for the message. The
    // failure is surfaced as a NullPointerException rather than as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
