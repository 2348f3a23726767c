/*
 * Binds the dialog_feedback layout to typed references under a ScrollView root. The references
 * cover a back button, editable name, phone and message fields, text views for app version, model
 * and OS version, their enclosing LinearLayout rows, and a submit button paired with a progress
 * bar. Callers go through inflate, which ends in bind, or call bind on an already inflated root.
 * bind looks up all fifteen children by ID in declaration order before constructing anything. As a
 * result, each field of a returned binding refers to a view, and a layout lacking any of them
 * fails with an exception naming the first absent one.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final TextView feedbackAppVersionTv;

  /**
   * An ImageButton, so it shows an image rather than a text label.
   */
  @NonNull
  public final ImageButton feedbackBackBtn;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView feedbackModelTv;

  /**
   * feedbackName, feedbackPhoneNumberTv and feedbackText are the three EditText fields, the inputs
   * of this layout.
   */
  @NonNull
  public final EditText feedbackName;

  @NonNull
  public final TextView feedbackOsVersionTv;

  /**
   * Typed as EditText, unlike the other fields ending in Tv, which are plain TextViews.
   */
  @NonNull
  public final EditText feedbackPhoneNumberTv;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final LinearLayout modelLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout osLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final Button submitFeedbackBtn;

  /**
   * Only referenced here; its visibility is left to whoever uses the binding.
   */
  @NonNull
  public final ProgressBar submitFeedbackProgress;

  private DialogFeedbackBinding(@NonNull ScrollView rootView, @NonNull LinearLayout appLayout,
      @NonNull TextView feedbackAppVersionTv, @NonNull ImageButton feedbackBackBtn,
      @NonNull LinearLayout feedbackLayout, @NonNull TextView feedbackModelTv,
      @NonNull EditText feedbackName, @NonNull TextView feedbackOsVersionTv,
      @NonNull EditText feedbackPhoneNumberTv, @NonNull EditText feedbackText,
      @NonNull LinearLayout modelLayout, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout osLayout, @NonNull LinearLayout phoneLayout,
      @NonNull Button submitFeedbackBtn, @NonNull ProgressBar submitFeedbackProgress) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.feedbackAppVersionTv = feedbackAppVersionTv;
    this.feedbackBackBtn = feedbackBackBtn;
    this.feedbackLayout = feedbackLayout;
    this.feedbackModelTv = feedbackModelTv;
    this.feedbackName = feedbackName;
    this.feedbackOsVersionTv = feedbackOsVersionTv;
    this.feedbackPhoneNumberTv = feedbackPhoneNumberTv;
    this.feedbackText = feedbackText;
    this.modelLayout = modelLayout;
    this.nameLayout = nameLayout;
    this.osLayout = osLayout;
    this.phoneLayout = phoneLayout;
    this.submitFeedbackBtn = submitFeedbackBtn;
    this.submitFeedbackProgress = submitFeedbackProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent layout params and must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent, which would make bind search
    // the wrong view; the parent, if any, supplies only layout params before the manual addView
    // below.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup first stores its ID in id, so the labelled break reaches the throw with the
    // failing ID in hand. For example, with all views present except phoneLayout, twelve lookups
    // pass and the message names phoneLayout.
    missingId: {
      id = R.id.appLayout;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.feedbackAppVersionTv;
      TextView feedbackAppVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAppVersionTv == null) {
        break missingId;
      }

      id = R.id.feedbackBackBtn;
      ImageButton feedbackBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBackBtn == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedbackModelTv;
      TextView feedbackModelTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackModelTv == null) {
        break missingId;
      }

      id = R.id.feedbackName;
      EditText feedbackName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.feedbackOsVersionTv;
      TextView feedbackOsVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOsVersionTv == null) {
        break missingId;
      }

      id = R.id.feedbackPhoneNumberTv;
      EditText feedbackPhoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhoneNumberTv == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.modelLayout;
      LinearLayout modelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.osLayout;
      LinearLayout osLayout = ViewBindings.findChildViewById(rootView, id);
      if (osLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.submitFeedbackBtn;
      Button submitFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.submitFeedbackProgress;
      ProgressBar submitFeedbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackProgress == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of another type throws ClassCastException only
      // once every child has been found.
      return new DialogFeedbackBinding((ScrollView) rootView, appLayout, feedbackAppVersionTv,
          feedbackBackBtn, feedbackLayout, feedbackModelTv, feedbackName, feedbackOsVersionTv,
          feedbackPhoneNumberTv, feedbackText, modelLayout, nameLayout, osLayout, phoneLayout,
          submitFeedbackBtn, submitFeedbackProgress);
    }
    // getResourceName gives the full "package:type/entry" form of the ID, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
