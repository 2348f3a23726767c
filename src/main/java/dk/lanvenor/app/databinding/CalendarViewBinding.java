/*
 * Binds R.layout.calendar_view to typed references for two icons, a LinearLayout and two
 * TextViews: calendarIcon, dateLabel, dateLl, dateValue and openIcon. Both inflate overloads pass
 * the inflated root to bind. bind looks the five views up in that order and only then calls the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming the
 * first missing resource, so no binding with a null field is ever created.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.calendar_icon, and openIcon under R.id.open_icon: these two IDs are
   * snake_case while the fields are camelCase, so the field names do not match the IDs letter for
   * letter.
   */
  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dateLl;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final ImageView openIcon;

  private CalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull TextView dateLabel,
      @NonNull LinearLayout dateLl, @NonNull TextView dateValue, @NonNull ImageView openIcon) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.dateLabel = dateLabel;
    this.dateLl = dateLl;
    this.dateValue = dateValue;
    this.openIcon = openIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; at this step it is used only to build
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateLl;
      LinearLayout dateLl = ViewBindings.findChildViewById(rootView, id);
      if (dateLl == null) {
        break missingId;
      }

      id = R.id.dateValue;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.open_icon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new CalendarViewBinding((ConstraintLayout) rootView, calendarIcon, dateLabel, dateLl,
          dateValue, openIcon);
    }
    // For example, if calendar_icon and dateLabel are found but dateLl is not, id is R.id.dateLl
    // here, and dateValue and open_icon are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
