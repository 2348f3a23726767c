/*
 * Wraps the viewholder_purchase_header layout, whose LinearLayout root holds one TextView with id
 * headerTv. inflate builds the tree and calls bind, which checks for headerTv and then passes the
 * root twice. One copy becomes the private rootView returned by getRoot and the other the public
 * root field, so both refer to the same view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewholderPurchaseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout root;

  private ViewholderPurchaseHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTv,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view joins parent only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_purchase_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderPurchaseHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // root needs no lookup because it is rootView itself. A root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderPurchaseHeaderBinding((LinearLayout) rootView, headerTv, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
