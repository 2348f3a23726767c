/*
 * Binds a ConstraintLayout card row holding a ProgressBar, a CustomSpinner, an ImageButton, a
 * MaterialButton and a TwoStyleButton to typed fields. Either inflate overload builds the layout
 * and calls bind, which finds the five children by id in field order and casts the root into
 * rootSl. The first child not found ends the search with a NullPointerException naming its id.
 * Only a full set reaches the private constructor, so every field of a returned binding is
 * non-null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.features.widgets.CustomSpinner;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderCreditCardSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar cardDeleteProgressPb;

  @NonNull
  public final CustomSpinner cardOptionDialogSpinner;

  @NonNull
  public final ImageButton cardSettingsBtn;

  @NonNull
  public final MaterialButton preferredCardBtn;

  /**
   * Same ConstraintLayout as rootView, set by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout rootSl;

  @NonNull
  public final TwoStyleButton swipeCardTsb;

  /**
   * The parameter order must match the call in bind, with rootSl between preferredCardBtn and
   * swipeCardTsb.
   */
  private ViewholderCreditCardSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar cardDeleteProgressPb, @NonNull CustomSpinner cardOptionDialogSpinner,
      @NonNull ImageButton cardSettingsBtn, @NonNull MaterialButton preferredCardBtn,
      @NonNull ConstraintLayout rootSl, @NonNull TwoStyleButton swipeCardTsb) {
    this.rootView = rootView;
    this.cardDeleteProgressPb = cardDeleteProgressPb;
    this.cardOptionDialogSpinner = cardOptionDialogSpinner;
    this.cardSettingsBtn = cardSettingsBtn;
    this.preferredCardBtn = preferredCardBtn;
    this.rootSl = rootSl;
    this.swipeCardTsb = swipeCardTsb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCreditCardSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderCreditCardSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.viewholder_credit_card_swipe, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderCreditCardSwipeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookup order is cardDeleteProgressPb, cardOptionDialogSpinner, cardSettingsBtn,
    // preferredCardBtn, swipeCardTsb; if cardSettingsBtn and swipeCardTsb are both absent, only
    // cardSettingsBtn is reported.
    missingId: {
      id = R.id.cardDeleteProgressPb;
      ProgressBar cardDeleteProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteProgressPb == null) {
        break missingId;
      }

      id = R.id.cardOptionDialogSpinner;
      CustomSpinner cardOptionDialogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardOptionDialogSpinner == null) {
        break missingId;
      }

      id = R.id.cardSettingsBtn;
      ImageButton cardSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsBtn == null) {
        break missingId;
      }

      id = R.id.preferredCardBtn;
      MaterialButton preferredCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (preferredCardBtn == null) {
        break missingId;
      }

      // This cast sits before the last lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before swipeCardTsb is searched, and a wrong root type is reported
      // ahead of a missing swipeCardTsb.
      ConstraintLayout rootSl = (ConstraintLayout) rootView;

      id = R.id.swipeCardTsb;
      TwoStyleButton swipeCardTsb = ViewBindings.findChildViewById(rootView, id);
      if (swipeCardTsb == null) {
        break missingId;
      }

      return new ViewholderCreditCardSwipeBinding((ConstraintLayout) rootView, cardDeleteProgressPb,
          cardOptionDialogSpinner, cardSettingsBtn, preferredCardBtn, rootSl, swipeCardTsb);
    }
    // Turns the id held at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
