/*
 * Turns the activity_pincode layout into typed view references. inflate creates the view tree and
 * passes its root to bind, which looks up fifteen required descendants by id and wraps them in an
 * instance, or throws a NullPointerException naming the first id it cannot find. The root must be
 * a CoordinatorLayout, and the two custom widget fields take whatever view carries their id, cast
 * to that widget's class. Only bind reaches the private constructor, so no instance ever holds a
 * missing view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.NoDismissEditText;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class ActivityPincodeBinding implements ViewBinding {
  /**
   * The top-level view, cast to CoordinatorLayout only after all fifteen lookups succeed, so a
   * root of another type fails with a ClassCastException at that point.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the custom TwoStyleButton, so a view with this id of another class fails with a
   * ClassCastException during bind rather than with the missing-view message.
   */
  @NonNull
  public final TwoStyleButton cardInfoBtn;

  @NonNull
  public final ImageButton closeIb;

  /**
   * The four digit views are held as plain View, so any view class carrying these ids satisfies
   * bind; callers needing a narrower type must cast themselves.
   */
  @NonNull
  public final View digit1;

  @NonNull
  public final View digit2;

  @NonNull
  public final View digit3;

  @NonNull
  public final View digit4;

  @NonNull
  public final LinearLayout digitsLl;

  @NonNull
  public final Button forgotPasswordBtn;

  /**
   * Like cardInfoBtn, this field's type is checked only by the cast during lookup.
   */
  @NonNull
  public final NoDismissEditText hiddenEt;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final LinearLayout pincodeLl;

  @NonNull
  public final TextView pincodeMessageTv;

  @NonNull
  public final TextView pincodeMessagesSubtitleTv;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final TextView progressSubmitOrderLabel;

  /**
   * Copies each argument into its field without checks, depending on bind to pass only views it
   * has already found.
   */
  private ActivityPincodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TwoStyleButton cardInfoBtn, @NonNull ImageButton closeIb, @NonNull View digit1,
      @NonNull View digit2, @NonNull View digit3, @NonNull View digit4,
      @NonNull LinearLayout digitsLl, @NonNull Button forgotPasswordBtn,
      @NonNull NoDismissEditText hiddenEt, @NonNull RelativeLayout mainRl,
      @NonNull LinearLayout pincodeLl, @NonNull TextView pincodeMessageTv,
      @NonNull TextView pincodeMessagesSubtitleTv, @NonNull LinearLayout progressLl,
      @NonNull TextView progressSubmitOrderLabel) {
    this.rootView = rootView;
    this.cardInfoBtn = cardInfoBtn;
    this.closeIb = closeIb;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digitsLl = digitsLl;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.hiddenEt = hiddenEt;
    this.mainRl = mainRl;
    this.pincodeLl = pincodeLl;
    this.pincodeMessageTv = pincodeMessageTv;
    this.pincodeMessagesSubtitleTv = pincodeMessagesSubtitleTv;
    this.progressLl = progressLl;
    this.progressSubmitOrderLabel = progressSubmitOrderLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false gives the root layout parameters from parent but
    // does not add it; the add happens below when requested.
    View root = inflater.inflate(R.layout.activity_pincode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in field order, digit1 through digit4 in sequence, and gives up at the first
   * one findChildViewById cannot find below rootView, leaving later ids unchecked.
   */
  @NonNull
  public static ActivityPincodeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.cardInfoBtn;
      TwoStyleButton cardInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoBtn == null) {
        break missingId;
      }

      id = R.id.closeIb;
      ImageButton closeIb = ViewBindings.findChildViewById(rootView, id);
      if (closeIb == null) {
        break missingId;
      }

      id = R.id.digit1;
      View digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      View digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      View digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      View digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digitsLl;
      LinearLayout digitsLl = ViewBindings.findChildViewById(rootView, id);
      if (digitsLl == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      Button forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.hiddenEt;
      NoDismissEditText hiddenEt = ViewBindings.findChildViewById(rootView, id);
      if (hiddenEt == null) {
        break missingId;
      }

      id = R.id.mainRl;
      RelativeLayout mainRl = ViewBindings.findChildViewById(rootView, id);
      if (mainRl == null) {
        break missingId;
      }

      id = R.id.pincodeLl;
      LinearLayout pincodeLl = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLl == null) {
        break missingId;
      }

      id = R.id.pincodeMessageTv;
      TextView pincodeMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (pincodeMessageTv == null) {
        break missingId;
      }

      id = R.id.pincodeMessagesSubtitleTv;
      TextView pincodeMessagesSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pincodeMessagesSubtitleTv == null) {
        break missingId;
      }

      id = R.id.progressLl;
      LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
      if (progressLl == null) {
        break missingId;
      }

      id = R.id.progressSubmitOrderLabel;
      TextView progressSubmitOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmitOrderLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null.
      return new ActivityPincodeBinding((CoordinatorLayout) rootView, cardInfoBtn, closeIb, digit1,
          digit2, digit3, digit4, digitsLl, forgotPasswordBtn, hiddenEt, mainRl, pincodeLl,
          pincodeMessageTv, pincodeMessagesSubtitleTv, progressLl, progressSubmitOrderLabel);
    }
    // Example: with digit3 absent, digit1 and digit2 resolve, id keeps R.id.digit3, and the
    // message ends with a name of the form package:id/digit3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
