/*
 * Binds the card payment selection layout: a FrameLayout root with a ProgressBar, a MaterialButton
 * and a LinearLayout as required children. inflate builds the tree and calls bind, which looks up
 * the three children in alphabetical order. bind throws a NullPointerException naming the first
 * one it cannot find, so every public field is non-null once a binding exists.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.rejsekort.rejsebillet.R;

public final class ShardCardSelectPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final MaterialButton selectCardBuyBtn;

  @NonNull
  public final LinearLayout selectCardContentLl;

  private ShardCardSelectPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar paymentProgress, @NonNull MaterialButton selectCardBuyBtn,
      @NonNull LinearLayout selectCardContentLl) {
    this.rootView = rootView;
    this.paymentProgress = paymentProgress;
    this.selectCardBuyBtn = selectCardBuyBtn;
    this.selectCardContentLl = selectCardContentLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardCardSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardCardSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the returned view is always the
    // FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.shard_card_select_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardCardSelectPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First in order: if both paymentProgress and selectCardBuyBtn are absent, the message names
      // paymentProgress.
      id = R.id.paymentProgress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.selectCardBuyBtn;
      MaterialButton selectCardBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCardBuyBtn == null) {
        break missingId;
      }

      id = R.id.selectCardContentLl;
      LinearLayout selectCardContentLl = ViewBindings.findChildViewById(rootView, id);
      if (selectCardContentLl == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when bind gets a view other than this
      // layout's root.
      return new ShardCardSelectPaymentBinding((FrameLayout) rootView, paymentProgress,
          selectCardBuyBtn, selectCardContentLl);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
