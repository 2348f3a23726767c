/*
 * Binds the dialog_generic layout to typed references under a ConstraintLayout root. The
 * references cover a header image, title and message, a text input with its layout, three
 * text-view buttons inside a button container, a close button, a progress bar, a barrier and an
 * operation-ID text. Both inflate methods end in bind, which can also take a root inflated
 * elsewhere. bind looks up each child by ID in field order and builds the binding only when every
 * lookup succeeds. The exception for a missing view names that view's resource.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.rejsekort.rejsebillet.R;

public final class DialogGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsCl;

  /**
   * An AppCompatImageButton from the AppCompat library, not the platform ImageButton.
   */
  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final ProgressBar dialogProgressBar;

  @NonNull
  public final TextInputEditText genericEt;

  @NonNull
  public final ImageView genericHeaderIv;

  @NonNull
  public final TextView genericMessageTv;

  /**
   * The negative, neutral and positive buttons are TextViews, so anything that treats them as
   * Button will not see them as such.
   */
  @NonNull
  public final TextView genericNegativeBtn;

  @NonNull
  public final TextView genericNeutralBtn;

  @NonNull
  public final TextView genericPositiveBtn;

  /**
   * The same object as the root view; bind obtains it by cast, not by ID.
   */
  @NonNull
  public final ConstraintLayout genericRootLL;

  @NonNull
  public final TextInputLayout genericTil;

  @NonNull
  public final TextView genericTitleTv;

  /**
   * A ConstraintLayout Barrier helper, looked up and held like any other child view.
   */
  @NonNull
  public final Barrier mainButtonsBarrier;

  @NonNull
  public final TextView operationIdTV;

  private DialogGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsCl, @NonNull AppCompatImageButton closeBtn,
      @NonNull ProgressBar dialogProgressBar, @NonNull TextInputEditText genericEt,
      @NonNull ImageView genericHeaderIv, @NonNull TextView genericMessageTv,
      @NonNull TextView genericNegativeBtn, @NonNull TextView genericNeutralBtn,
      @NonNull TextView genericPositiveBtn, @NonNull ConstraintLayout genericRootLL,
      @NonNull TextInputLayout genericTil, @NonNull TextView genericTitleTv,
      @NonNull Barrier mainButtonsBarrier, @NonNull TextView operationIdTV) {
    this.rootView = rootView;
    this.buttonsCl = buttonsCl;
    this.closeBtn = closeBtn;
    this.dialogProgressBar = dialogProgressBar;
    this.genericEt = genericEt;
    this.genericHeaderIv = genericHeaderIv;
    this.genericMessageTv = genericMessageTv;
    this.genericNegativeBtn = genericNegativeBtn;
    this.genericNeutralBtn = genericNeutralBtn;
    this.genericPositiveBtn = genericPositiveBtn;
    this.genericRootLL = genericRootLL;
    this.genericTil = genericTil;
    this.genericTitleTv = genericTitleTv;
    this.mainButtonsBarrier = mainButtonsBarrier;
    this.operationIdTV = operationIdTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and handed to
    // bind; a given parent only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup, so a break carries the failing ID to the throw. For
    // example, a missing genericTitleTv stops the block after ten lookups, and its resource name
    // is reported.
    missingId: {
      id = R.id.buttonsCl;
      ConstraintLayout buttonsCl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCl == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialogProgressBar;
      ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.genericEt;
      TextInputEditText genericEt = ViewBindings.findChildViewById(rootView, id);
      if (genericEt == null) {
        break missingId;
      }

      id = R.id.genericHeaderIv;
      ImageView genericHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (genericHeaderIv == null) {
        break missingId;
      }

      id = R.id.genericMessageTv;
      TextView genericMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (genericMessageTv == null) {
        break missingId;
      }

      id = R.id.genericNegativeBtn;
      TextView genericNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericNegativeBtn == null) {
        break missingId;
      }

      id = R.id.genericNeutralBtn;
      TextView genericNeutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericNeutralBtn == null) {
        break missingId;
      }

      id = R.id.genericPositiveBtn;
      TextView genericPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericPositiveBtn == null) {
        break missingId;
      }

      // This cast sits among the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before genericTil, genericTitleTv, mainButtonsBarrier and
      // operationIdTV are checked.
      ConstraintLayout genericRootLL = (ConstraintLayout) rootView;

      id = R.id.genericTil;
      TextInputLayout genericTil = ViewBindings.findChildViewById(rootView, id);
      if (genericTil == null) {
        break missingId;
      }

      id = R.id.genericTitleTv;
      TextView genericTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (genericTitleTv == null) {
        break missingId;
      }

      id = R.id.mainButtonsBarrier;
      Barrier mainButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.operationIdTV;
      TextView operationIdTV = ViewBindings.findChildViewById(rootView, id);
      if (operationIdTV == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; by this point the cast at genericRootLL has
      // already succeeded.
      return new DialogGenericBinding((ConstraintLayout) rootView, buttonsCl, closeBtn,
          dialogProgressBar, genericEt, genericHeaderIv, genericMessageTv, genericNegativeBtn,
          genericNeutralBtn, genericPositiveBtn, genericRootLL, genericTil, genericTitleTv,
          mainButtonsBarrier, operationIdTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
