/*
 * Binds the warning box layout, a LinearLayout root with a single TextView, to typed references.
 * Both inflate overloads route through bind, which returns a binding only if the text view is
 * found and otherwise throws a NullPointerException naming the missing id.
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

public final class WarningBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView warningTv;

  private WarningBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView warningTv) {
    this.rootView = rootView;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only provides layout params; attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.warning_box, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is missing.
    int id;
    missingId: {
      id = R.id.warningTv;
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a non-LinearLayout root fails
      // here with ClassCastException.
      return new WarningBoxBinding((LinearLayout) rootView, warningTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
