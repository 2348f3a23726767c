/*
 * Binds R.layout.card_renew_row: a ConstraintLayout root holding a CheckBox, two TextViews and the
 * LinearLayout renewTextsLl. bind searches for renewCheckbox, renewInfo, renewTextsLl and
 * renewTitle in that order and builds the binding only when all four are found. Otherwise it
 * throws, naming the first missing ID. Each inflate call produces a new tree and a new binding, so
 * every inflated row gets its own references.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class CardRenewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public and final, so callers read them directly; no view is swapped after
   * construction.
   */
  @NonNull
  public final CheckBox renewCheckbox;

  @NonNull
  public final TextView renewInfo;

  @NonNull
  public final LinearLayout renewTextsLl;

  @NonNull
  public final TextView renewTitle;

  private CardRenewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox renewCheckbox, @NonNull TextView renewInfo,
      @NonNull LinearLayout renewTextsLl, @NonNull TextView renewTitle) {
    this.rootView = rootView;
    this.renewCheckbox = renewCheckbox;
    this.renewInfo = renewInfo;
    this.renewTextsLl = renewTextsLl;
    this.renewTitle = renewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRenewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRenewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it; passing
    // parent at this step only builds the root's LayoutParams.
    View root = inflater.inflate(R.layout.card_renew_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRenewRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.renewCheckbox;
      CheckBox renewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (renewCheckbox == null) {
        break missingId;
      }

      id = R.id.renewInfo;
      TextView renewInfo = ViewBindings.findChildViewById(rootView, id);
      if (renewInfo == null) {
        break missingId;
      }

      id = R.id.renewTextsLl;
      LinearLayout renewTextsLl = ViewBindings.findChildViewById(rootView, id);
      if (renewTextsLl == null) {
        break missingId;
      }

      id = R.id.renewTitle;
      TextView renewTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CardRenewRowBinding((ConstraintLayout) rootView, renewCheckbox, renewInfo,
          renewTextsLl, renewTitle);
    }
    // For example, a row that lacks renewTitle passes the first three lookups and leaves id at
    // R.id.renewTitle, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
