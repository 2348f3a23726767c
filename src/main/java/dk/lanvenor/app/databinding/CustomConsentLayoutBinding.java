/*
 * Binds the custom_consent_layout layout to typed view references under a ConstraintLayout root.
 * The references cover a header, a RecyclerView of consent entries, two accept text views, a
 * bottom bar, a nested ConstraintLayout and a progress overlay. Both inflate methods inflate the
 * layout and pass its root to bind. bind can also be called on a root inflated elsewhere. bind
 * resolves all seven children in field order before building the instance, so a binding it returns
 * holds no null field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class CustomConsentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptMinimum;

  @NonNull
  public final TextView acceptSelected;

  @NonNull
  public final LinearLayout consentBottom;

  @NonNull
  public final TextView consentHeader;

  @NonNull
  public final RecyclerView consentsList;

  /**
   * Found by ID beneath the root, so it is held apart from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout myRoot;

  /**
   * Declared as a RelativeLayout, so the view behind progressBarForConsent in the layout must be
   * one, or the typed lookup fails when assigned.
   */
  @NonNull
  public final RelativeLayout progressBarForConsent;

  private CustomConsentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptMinimum, @NonNull TextView acceptSelected,
      @NonNull LinearLayout consentBottom, @NonNull TextView consentHeader,
      @NonNull RecyclerView consentsList, @NonNull ConstraintLayout myRoot,
      @NonNull RelativeLayout progressBarForConsent) {
    this.rootView = rootView;
    this.acceptMinimum = acceptMinimum;
    this.acceptSelected = acceptSelected;
    this.consentBottom = consentBottom;
    this.consentHeader = consentHeader;
    this.consentsList = consentsList;
    this.myRoot = myRoot;
    this.progressBarForConsent = progressBarForConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomConsentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomConsentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root and not the parent; a
    // non-null parent only contributes layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.custom_consent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomConsentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, so after a break it names the view that was absent. For
    // example, if consentsList is missing, the first four lookups pass and the exception reports
    // consentsList's resource name.
    missingId: {
      id = R.id.acceptMinimum;
      TextView acceptMinimum = ViewBindings.findChildViewById(rootView, id);
      if (acceptMinimum == null) {
        break missingId;
      }

      id = R.id.acceptSelected;
      TextView acceptSelected = ViewBindings.findChildViewById(rootView, id);
      if (acceptSelected == null) {
        break missingId;
      }

      id = R.id.consentBottom;
      LinearLayout consentBottom = ViewBindings.findChildViewById(rootView, id);
      if (consentBottom == null) {
        break missingId;
      }

      id = R.id.consentHeader;
      TextView consentHeader = ViewBindings.findChildViewById(rootView, id);
      if (consentHeader == null) {
        break missingId;
      }

      id = R.id.consentsList;
      RecyclerView consentsList = ViewBindings.findChildViewById(rootView, id);
      if (consentsList == null) {
        break missingId;
      }

      id = R.id.myRoot;
      ConstraintLayout myRoot = ViewBindings.findChildViewById(rootView, id);
      if (myRoot == null) {
        break missingId;
      }

      id = R.id.progressBarForConsent;
      RelativeLayout progressBarForConsent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarForConsent == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CustomConsentLayoutBinding((ConstraintLayout) rootView, acceptMinimum,
          acceptSelected, consentBottom, consentHeader, consentsList, myRoot,
          progressBarForConsent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
