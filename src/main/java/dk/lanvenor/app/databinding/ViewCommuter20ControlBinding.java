/*
 * Binds view_commuter20_control: after inflate builds the tree, bind finds two Buttons, a
 * TwoStyleTextView and a VerySmallTicketView by ID inside the LinearLayout root. None of the four
 * children is the root, so every public field comes from a lookup, and any absent one stops the
 * bind with a NullPointerException naming it.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.lanvenor.app.features.widgets.VerySmallTicketView;
import dk.rejsekort.rejsebillet.R;

public final class ViewCommuter20ControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commuter20Btn;

  @NonNull
  public final Button commuter20HistoryBtn;

  @NonNull
  public final TwoStyleTextView commuter20Tv;

  @NonNull
  public final VerySmallTicketView commuter20Vsv;

  private ViewCommuter20ControlBinding(@NonNull LinearLayout rootView,
      @NonNull Button commuter20Btn, @NonNull Button commuter20HistoryBtn,
      @NonNull TwoStyleTextView commuter20Tv, @NonNull VerySmallTicketView commuter20Vsv) {
    this.rootView = rootView;
    this.commuter20Btn = commuter20Btn;
    this.commuter20HistoryBtn = commuter20HistoryBtn;
    this.commuter20Tv = commuter20Tv;
    this.commuter20Vsv = commuter20Vsv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommuter20ControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommuter20ControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.view_commuter20_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommuter20ControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order commuter20Btn, commuter20HistoryBtn, commuter20Tv, commuter20Vsv decides which ID
    // is reported: the first lookup that returns null breaks here with its ID left in id.
    missingId: {
      id = R.id.commuter20Btn;
      Button commuter20Btn = ViewBindings.findChildViewById(rootView, id);
      if (commuter20Btn == null) {
        break missingId;
      }

      id = R.id.commuter20HistoryBtn;
      Button commuter20HistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (commuter20HistoryBtn == null) {
        break missingId;
      }

      id = R.id.commuter20Tv;
      // The generic lookup casts to TwoStyleTextView on assignment, so a view of another class
      // under this ID throws ClassCastException.
      TwoStyleTextView commuter20Tv = ViewBindings.findChildViewById(rootView, id);
      if (commuter20Tv == null) {
        break missingId;
      }

      id = R.id.commuter20Vsv;
      VerySmallTicketView commuter20Vsv = ViewBindings.findChildViewById(rootView, id);
      if (commuter20Vsv == null) {
        break missingId;
      }

      // Only after all four lookups succeed is the root cast to LinearLayout and the binding
      // built.
      return new ViewCommuter20ControlBinding((LinearLayout) rootView, commuter20Btn,
          commuter20HistoryBtn, commuter20Tv, commuter20Vsv);
    }
    // Reached only through a break; id then holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
