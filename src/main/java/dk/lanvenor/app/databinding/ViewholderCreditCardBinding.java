/*
 * Binds a FrameLayout holding one TwoStyleButton to typed fields. bind finds the button by id and
 * casts the root into the root field, which holds the same object getRoot returns. A missing
 * button ends in a NullPointerException naming its id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderCreditCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TwoStyleButton creditCardBtn;

  /**
   * Same FrameLayout as rootView; bind sets it by casting, not by lookup.
   */
  @NonNull
  public final FrameLayout root;

  private ViewholderCreditCardBinding(@NonNull FrameLayout rootView,
      @NonNull TwoStyleButton creditCardBtn, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.creditCardBtn = creditCardBtn;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back; a parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.viewholder_credit_card, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderCreditCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Only one lookup, so a throw below can only name creditCardBtn.
    missingId: {
      id = R.id.creditCardBtn;
      TwoStyleButton creditCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBtn == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new ViewholderCreditCardBinding((FrameLayout) rootView, creditCardBtn, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
