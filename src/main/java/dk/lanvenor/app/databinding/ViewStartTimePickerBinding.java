/*
 * Binds the view_start_time_picker layout, whose LinearLayout root holds a departure date picker
 * button and a title text. inflate creates the view tree and delegates to bind, which checks both
 * IDs and returns a binding only when both are present.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewStartTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button departureDatePickerBtn;

  @NonNull
  public final TextView departureDateTimeTitle;

  /**
   * Private, so instances come only from bind after both children were found.
   */
  private ViewStartTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button departureDatePickerBtn, @NonNull TextView departureDateTimeTitle) {
    this.rootView = rootView;
    this.departureDatePickerBtn = departureDatePickerBtn;
    this.departureDateTimeTitle = departureDateTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, so bind receives the inflated root
    // rather than the parent; the root then joins the parent through addView, and the parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.view_start_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.departureDatePickerBtn;
      Button departureDatePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (departureDatePickerBtn == null) {
        break missingId;
      }

      id = R.id.departureDateTimeTitle;
      TextView departureDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (departureDateTimeTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so this binding cannot wrap a layout whose root is
      // another type.
      return new ViewStartTimePickerBinding((LinearLayout) rootView, departureDatePickerBtn,
          departureDateTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
