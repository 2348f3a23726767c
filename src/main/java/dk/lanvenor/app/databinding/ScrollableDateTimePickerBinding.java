/*
 * Gives typed access to a picker layout whose root ConstraintLayout holds sixteen required views:
 * three NumberPickers, a RadioGroup, two AppCompatRadioButtons, five Buttons, three LinearLayouts,
 * a TextView and a FrameLayout. inflate creates the tree and hands its root to bind, which
 * resolves all sixteen by id before constructing the binding. The class only holds references and
 * sets no picker range, value or listener. A binding exists only when every view was found.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ScrollableDateTimePickerBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot(), which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add15mBtn;

  @NonNull
  public final Button add1hBtn;

  /**
   * Looked up from the root like every other view, not through departureArrivalRadioGroup, so the
   * binding does not check which group it belongs to.
   */
  @NonNull
  public final AppCompatRadioButton arrivalBtn;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  /**
   * Returned as found in the layout; no range, value or formatter is set on it here.
   */
  @NonNull
  public final NumberPicker datePicker;

  @NonNull
  public final RadioGroup departureArrivalRadioGroup;

  @NonNull
  public final AppCompatRadioButton departureBtn;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final Button nowBtn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final FrameLayout timePickerLayout;

  /**
   * Parameters follow the alphabetical order of the view names. Five are Button and three are
   * NumberPicker, so swapping two arguments of the same type still compiles but binds a field to
   * the wrong view.
   */
  private ScrollableDateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button add15mBtn, @NonNull Button add1hBtn,
      @NonNull AppCompatRadioButton arrivalBtn, @NonNull LinearLayout btnLayout,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull NumberPicker datePicker,
      @NonNull RadioGroup departureArrivalRadioGroup,
      @NonNull AppCompatRadioButton departureBtn, @NonNull NumberPicker hourPicker,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout7,
      @NonNull NumberPicker minutePicker, @NonNull Button nowBtn, @NonNull TextView textView3,
      @NonNull FrameLayout timePickerLayout) {
    this.rootView = rootView;
    this.add15mBtn = add15mBtn;
    this.add1hBtn = add1hBtn;
    this.arrivalBtn = arrivalBtn;
    this.btnLayout = btnLayout;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.datePicker = datePicker;
    this.departureArrivalRadioGroup = departureArrivalRadioGroup;
    this.departureBtn = departureBtn;
    this.hourPicker = hourPicker;
    this.linearLayout4 = linearLayout4;
    this.linearLayout7 = linearLayout7;
    this.minutePicker = minutePicker;
    this.nowBtn = nowBtn;
    this.textView3 = textView3;
    this.timePickerLayout = timePickerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload with no parent; the resulting root has no layout parameters from a
    // container, so whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollableDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned and cast in bind; the parent, when
    // given, only supplies layout parameters until addView.
    View root = inflater.inflate(R.layout.scrollable_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableDateTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The sixteen lookups run in alphabetical order and stop at the first null. For example, if
    // minutePicker is absent, id still holds R.id.minutePicker, and nowBtn, textView3 and
    // timePickerLayout are never looked up.
    missingId: {
      id = R.id.add15mBtn;
      Button add15mBtn = ViewBindings.findChildViewById(rootView, id);
      if (add15mBtn == null) {
        break missingId;
      }

      id = R.id.add1hBtn;
      Button add1hBtn = ViewBindings.findChildViewById(rootView, id);
      if (add1hBtn == null) {
        break missingId;
      }

      id = R.id.arrivalBtn;
      AppCompatRadioButton arrivalBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrivalBtn == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.datePicker;
      NumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.departureArrivalRadioGroup;
      RadioGroup departureArrivalRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (departureArrivalRadioGroup == null) {
        break missingId;
      }

      id = R.id.departureBtn;
      AppCompatRadioButton departureBtn = ViewBindings.findChildViewById(rootView, id);
      if (departureBtn == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.nowBtn;
      Button nowBtn = ViewBindings.findChildViewById(rootView, id);
      if (nowBtn == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.timePickerLayout;
      FrameLayout timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
        break missingId;
      }

      // The root itself is never looked up by id; this cast throws ClassCastException when bind
      // receives a view that is not a ConstraintLayout.
      return new ScrollableDateTimePickerBinding((ConstraintLayout) rootView, add15mBtn, add1hBtn,
          arrivalBtn, btnLayout, cancelBtn, confirmBtn, datePicker, departureArrivalRadioGroup,
          departureBtn, hourPicker, linearLayout4, linearLayout7, minutePicker, nowBtn, textView3,
          timePickerLayout);
    }
    // Resolves the id left by the break into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
