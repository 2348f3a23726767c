/*
 * Wraps the special_ticket_overview_empty_list layout as a ViewBinding: inflate builds the view
 * tree and hands its root to bind, which finds three TextViews by ID and casts the root to
 * LinearLayout. errorLl and the private rootView behind getRoot hold the same view, and a missing
 * child makes bind throw.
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

public final class SpecialTicketOverviewEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorOperationIdTv;

  @NonNull
  public final TextView errorTitleTv;

  private SpecialTicketOverviewEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorLl, @NonNull TextView errorMessageTv,
      @NonNull TextView errorOperationIdTv, @NonNull TextView errorTitleTv) {
    this.rootView = rootView;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorOperationIdTv = errorOperationIdTv;
    this.errorTitleTv = errorTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTicketOverviewEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialTicketOverviewEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the root is added afterwards only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.special_ticket_overview_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTicketOverviewEmptyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the missing view's ID
    // for the throw below: if errorMessageTv is found but errorOperationIdTv is not, the message
    // names errorOperationIdTv and errorTitleTv is never searched.
    missingId: {
      // errorLl is the root itself, obtained by a cast rather than a lookup; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout errorLl = (LinearLayout) rootView;

      id = R.id.errorMessageTv;
      TextView errorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTv == null) {
        break missingId;
      }

      id = R.id.errorOperationIdTv;
      TextView errorOperationIdTv = ViewBindings.findChildViewById(rootView, id);
      if (errorOperationIdTv == null) {
        break missingId;
      }

      id = R.id.errorTitleTv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      return new SpecialTicketOverviewEmptyListBinding((LinearLayout) rootView, errorLl,
          errorMessageTv, errorOperationIdTv, errorTitleTv);
    }
    // getResourceName turns the numeric ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
