/*
 * Binds view_datepicker_layout, a LinearLayout root with the buttons endDateTlb and startDateTlb.
 * bind finds both buttons by ID and stores the root twice, as the private rootView behind getRoot
 * and as the public root field.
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

import dk.rejsekort.rejsebillet.R;

public final class ViewDatepickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button endDateTlb;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button startDateTlb;

  private ViewDatepickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button endDateTlb,
      @NonNull LinearLayout root, @NonNull Button startDateTlb) {
    this.rootView = rootView;
    this.endDateTlb = endDateTlb;
    this.root = root;
    this.startDateTlb = startDateTlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatepickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatepickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by addView only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.view_datepicker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatepickerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // endDateTlb is searched before startDateTlb, so when both are missing the exception names
    // endDateTlb.
    missingId: {
      id = R.id.endDateTlb;
      Button endDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (endDateTlb == null) {
        break missingId;
      }

      // root is the root view itself, taken by cast; it sets no id and so can never be the one
      // reported missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.startDateTlb;
      Button startDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (startDateTlb == null) {
        break missingId;
      }

      return new ViewDatepickerLayoutBinding((LinearLayout) rootView, endDateTlb, root,
          startDateTlb);
    }
    // id holds whichever of the two button IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
