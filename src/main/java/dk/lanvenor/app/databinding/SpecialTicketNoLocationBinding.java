/*
 * Binds the special_ticket_no_location layout: a RelativeLayout root holding a button and a text
 * view. The inflate overloads build the tree and funnel into bind, which finds both children and
 * stores them in final fields, so callers reach them without further lookups. A missing child
 * makes bind throw with that child's resource name.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class SpecialTicketNoLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button noLocationButton;

  @NonNull
  public final TextView noLocationText;

  private SpecialTicketNoLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button noLocationButton, @NonNull TextView noLocationText) {
    this.rootView = rootView;
    this.noLocationButton = noLocationButton;
    this.noLocationText = noLocationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTicketNoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialTicketNoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent as a source of layout params only. Attaching happens through
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.special_ticket_no_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTicketNoLocationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.noLocationButton;
      Button noLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (noLocationButton == null) {
        break missingId;
      }

      // Checked after the button, so when both are missing the error names the button's id.
      id = R.id.noLocationText;
      TextView noLocationText = ViewBindings.findChildViewById(rootView, id);
      if (noLocationText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new SpecialTicketNoLocationBinding((RelativeLayout) rootView, noLocationButton,
          noLocationText);
    }
    // Reached only through break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
