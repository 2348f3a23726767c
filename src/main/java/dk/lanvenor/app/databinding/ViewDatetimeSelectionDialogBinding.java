/*
 * Binds view_datetime_selection_dialog: a LinearLayout root with three Buttons (confirm, date
 * picker, dismiss), a ProgressBar and title and subtitle TextViews. inflate builds the tree and
 * bind resolves all six by ID before any binding object exists, so a returned binding has every
 * field set, and a layout lacking any of them yields only a NullPointerException.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewDatetimeSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final Button datePickerBtn;

  @NonNull
  public final Button dismissBtn;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private ViewDatetimeSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull Button datePickerBtn, @NonNull Button dismissBtn,
      @NonNull ProgressBar progressPb, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.datePickerBtn = datePickerBtn;
    this.dismissBtn = dismissBtn;
    this.progressPb = progressPb;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatetimeSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatetimeSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_datetime_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatetimeSelectionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run confirmBtn, datePickerBtn, dismissBtn, progressPb, subTitleTv, titleTv; if
    // progressPb and titleTv are both missing, the block breaks at progressPb, the message names
    // it, and subTitleTv and titleTv are never searched.
    missingId: {
      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.datePickerBtn;
      Button datePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (datePickerBtn == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      Button dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.progressPb;
      // The generic lookup casts to ProgressBar on assignment, so a view of an unrelated class
      // under this ID throws ClassCastException.
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new ViewDatetimeSelectionDialogBinding((LinearLayout) rootView, confirmBtn,
          datePickerBtn, dismissBtn, progressPb, subTitleTv, titleTv);
    }
    // id still holds the ID of the lookup that returned null, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
