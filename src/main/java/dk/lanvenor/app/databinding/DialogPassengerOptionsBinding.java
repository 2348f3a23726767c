/*
 * Wraps the passenger options dialog layout: a LinearLayout root with a close button, a
 * confirmation button, a list of options and a title, each exposed as a public final field. Both
 * inflate overloads end in bind, which looks up every child by id and either builds the binding or
 * throws, so a binding that exists has all four views set.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class DialogPassengerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Button confirmationBtn;

  @NonNull
  public final ListView listViewOptions;

  @NonNull
  public final TextView titleTv;

  private DialogPassengerOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull Button confirmationBtn,
      @NonNull ListView listViewOptions, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmationBtn = confirmationBtn;
    this.listViewOptions = listViewOptions;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassengerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated on its own and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassengerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for the root's layout parameters and always inflates detached; attaching
    // is done by hand below, so with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_passenger_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassengerOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirmationBtn;
      Button confirmationBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBtn == null) {
        break missingId;
      }

      id = R.id.listViewOptions;
      ListView listViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (listViewOptions == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogPassengerOptionsBinding((LinearLayout) rootView, closeBtn, confirmationBtn,
          listViewOptions, titleTv);
    }
    // Worked case: if closeBtn and confirmationBtn are found but listViewOptions is not, id still
    // holds R.id.listViewOptions and the message ends in its resource name,
    // "<package>:id/listViewOptions".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
