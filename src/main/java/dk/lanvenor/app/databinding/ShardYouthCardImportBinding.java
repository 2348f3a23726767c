/*
 * Binds the views of the shard_youth_card_import layout, whose root is a ConstraintLayout, to
 * typed, non-null fields. Both inflate overloads inflate that layout and pass its root to bind.
 * bind treats the root itself as importYouthCardFrame and looks up the other fifteen views by ID
 * before calling the private constructor. If any of those views is absent, bind throws with the
 * resource name of the first one missing in check order, so a binding exists only when every field
 * is set. getRoot returns the same ConstraintLayout that callers add to the screen.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

public final class ShardYouthCardImportBinding implements ViewBinding {
  /**
   * Same object as importYouthCardFrame, since bind stores the passed root in both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: it is the root view, so it is always present once the cast in bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout importYouthCardFrame;

  @NonNull
  public final TextView importYouthCardTitle;

  @NonNull
  public final TextView orderYouthCardDescription;

  @NonNull
  public final TextView orderYouthCardTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressCl;

  /**
   * Declared as plain View, so whatever widget carries this ID in the layout is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final Button youthCardCancelBtn;

  @NonNull
  public final LinearLayout youthCardConfigDateLl;

  @NonNull
  public final ConstraintLayout youthCardOrderCl;

  @NonNull
  public final TwoStyleButton youthCardOrderEndDate;

  @NonNull
  public final TwoStyleButton youthCardOrderStartDate;

  @NonNull
  public final ConstraintLayout youthCardPriceCl;

  @NonNull
  public final TextView youthCardPriceHeader;

  @NonNull
  public final TextView youthCardPriceTv;

  @NonNull
  public final Button youthCardSubtmitBtn;

  /**
   * Private so that the only way to get an instance is through bind, after every lookup has
   * succeeded.
   */
  private ShardYouthCardImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout importYouthCardFrame, @NonNull TextView importYouthCardTitle,
      @NonNull TextView orderYouthCardDescription, @NonNull TextView orderYouthCardTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressCl, @NonNull View view,
      @NonNull Button youthCardCancelBtn, @NonNull LinearLayout youthCardConfigDateLl,
      @NonNull ConstraintLayout youthCardOrderCl, @NonNull TwoStyleButton youthCardOrderEndDate,
      @NonNull TwoStyleButton youthCardOrderStartDate, @NonNull ConstraintLayout youthCardPriceCl,
      @NonNull TextView youthCardPriceHeader, @NonNull TextView youthCardPriceTv,
      @NonNull Button youthCardSubtmitBtn) {
    this.rootView = rootView;
    this.importYouthCardFrame = importYouthCardFrame;
    this.importYouthCardTitle = importYouthCardTitle;
    this.orderYouthCardDescription = orderYouthCardDescription;
    this.orderYouthCardTitle = orderYouthCardTitle;
    this.progressBar = progressBar;
    this.progressCl = progressCl;
    this.view = view;
    this.youthCardCancelBtn = youthCardCancelBtn;
    this.youthCardConfigDateLl = youthCardConfigDateLl;
    this.youthCardOrderCl = youthCardOrderCl;
    this.youthCardOrderEndDate = youthCardOrderEndDate;
    this.youthCardOrderStartDate = youthCardOrderStartDate;
    this.youthCardPriceCl = youthCardPriceCl;
    this.youthCardPriceHeader = youthCardPriceHeader;
    this.youthCardPriceTv = youthCardPriceTv;
    this.youthCardSubtmitBtn = youthCardSubtmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ShardYouthCardImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardYouthCardImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root, which bind
    // casts to ConstraintLayout; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.shard_youth_card_import, parent, false);
    // The caller's request to attach is honoured by adding the root afterwards; attachToParent
    // true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardYouthCardImportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Labelled block whose only normal exit is the return inside; falling out of it means a lookup
    // broke out and id names the view that was not found.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
      // immediately with a ClassCastException rather than the missing-view error.
      ConstraintLayout importYouthCardFrame = (ConstraintLayout) rootView;

      id = R.id.importYouthCardTitle;
      // findChildViewById takes its return type from the variable, so a view with this ID but
      // another class throws a ClassCastException here instead of reaching the missing-view error.
      TextView importYouthCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (importYouthCardTitle == null) {
        break missingId;
      }

      id = R.id.orderYouthCardDescription;
      TextView orderYouthCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderYouthCardDescription == null) {
        break missingId;
      }

      id = R.id.orderYouthCardTitle;
      TextView orderYouthCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderYouthCardTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressCl;
      ConstraintLayout progressCl = ViewBindings.findChildViewById(rootView, id);
      if (progressCl == null) {
        break missingId;
      }

      // The lookup only requires that some view carries this ID; its widget type is not checked.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.youthCardCancelBtn;
      Button youthCardCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (youthCardCancelBtn == null) {
        break missingId;
      }

      id = R.id.youthCardConfigDateLl;
      LinearLayout youthCardConfigDateLl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardConfigDateLl == null) {
        break missingId;
      }

      id = R.id.youthCardOrderCl;
      ConstraintLayout youthCardOrderCl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderCl == null) {
        break missingId;
      }

      id = R.id.youthCardOrderEndDate;
      TwoStyleButton youthCardOrderEndDate = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderEndDate == null) {
        break missingId;
      }

      id = R.id.youthCardOrderStartDate;
      TwoStyleButton youthCardOrderStartDate = ViewBindings.findChildViewById(rootView, id);
      if (youthCardOrderStartDate == null) {
        break missingId;
      }

      id = R.id.youthCardPriceCl;
      ConstraintLayout youthCardPriceCl = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPriceCl == null) {
        break missingId;
      }

      id = R.id.youthCardPriceHeader;
      TextView youthCardPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPriceHeader == null) {
        break missingId;
      }

      id = R.id.youthCardPriceTv;
      TextView youthCardPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (youthCardPriceTv == null) {
        break missingId;
      }

      id = R.id.youthCardSubtmitBtn;
      Button youthCardSubtmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (youthCardSubtmitBtn == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object, so rootView
      // and importYouthCardFrame are identical.
      return new ShardYouthCardImportBinding((ConstraintLayout) rootView, importYouthCardFrame,
          importYouthCardTitle, orderYouthCardDescription, orderYouthCardTitle, progressBar,
          progressCl, view, youthCardCancelBtn, youthCardConfigDateLl, youthCardOrderCl,
          youthCardOrderEndDate, youthCardOrderStartDate, youthCardPriceCl, youthCardPriceHeader,
          youthCardPriceTv, youthCardSubtmitBtn);
    }
    // id still holds the last ID tried; for example, if youthCardPriceTv were absent, the message
    // would end with package:id/youthCardPriceTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException so a binding with an unset @NonNull field can never be
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
