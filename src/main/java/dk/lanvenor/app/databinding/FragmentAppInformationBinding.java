/*
 * Gives typed, null-checked access to the views of the fragment_app_information layout, whose root
 * is a LinearLayout. Either inflate overload builds the view tree and hands it to bind, which
 * finds each required child by id and passes them all to the private constructor. bind can also be
 * called directly on an already inflated view. If a required child is absent, bind throws a
 * NullPointerException naming that id rather than returning a partly filled object.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.rejsekort.rejsebillet.R;

public final class FragmentAppInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final SwitchMaterial aztecSw;

  @NonNull
  public final LinearLayout debugLl;

  @NonNull
  public final Button dismissedBtn;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout genericRootLL;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final TextView osVersionTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final SwitchMaterial timeMonthSw;

  @NonNull
  public final SwitchMaterial timeMorningSw;

  private FragmentAppInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionTv, @NonNull SwitchMaterial aztecSw,
      @NonNull LinearLayout debugLl, @NonNull Button dismissedBtn,
      @NonNull LinearLayout genericRootLL, @NonNull TextView modelTv,
      @NonNull TextView osVersionTv, @NonNull TextView phoneNumberTv, @NonNull Button resetBtn,
      @NonNull SwitchMaterial timeMonthSw, @NonNull SwitchMaterial timeMorningSw) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.aztecSw = aztecSw;
    this.debugLl = debugLl;
    this.dismissedBtn = dismissedBtn;
    this.genericRootLL = genericRootLL;
    this.modelTv = modelTv;
    this.osVersionTv = osVersionTv;
    this.phoneNumberTv = phoneNumberTv;
    this.resetBtn = resetBtn;
    this.timeMonthSw = timeMonthSw;
    this.timeMorningSw = timeMorningSw;
  }

  /**
   * Overrides ViewBinding.getRoot with a LinearLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout parameters
    // here and attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing only the first one in that order
   * is named. A view found with the wrong type fails with a ClassCastException at its assignment,
   * and a root that is not a LinearLayout fails the same way at the root casts.
   */
  @NonNull
  public static FragmentAppInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block with id still holding the view that was not found; the
    // return inside it is the only way out on success.
    missingId: {
      id = R.id.appVersionTv;
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.aztecSw;
      SwitchMaterial aztecSw = ViewBindings.findChildViewById(rootView, id);
      if (aztecSw == null) {
        break missingId;
      }

      id = R.id.debugLl;
      LinearLayout debugLl = ViewBindings.findChildViewById(rootView, id);
      if (debugLl == null) {
        break missingId;
      }

      id = R.id.dismissedBtn;
      Button dismissedBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissedBtn == null) {
        break missingId;
      }

      LinearLayout genericRootLL = (LinearLayout) rootView;

      id = R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.osVersionTv;
      TextView osVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (osVersionTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.timeMonthSw;
      SwitchMaterial timeMonthSw = ViewBindings.findChildViewById(rootView, id);
      if (timeMonthSw == null) {
        break missingId;
      }

      id = R.id.timeMorningSw;
      SwitchMaterial timeMorningSw = ViewBindings.findChildViewById(rootView, id);
      if (timeMorningSw == null) {
        break missingId;
      }

      return new FragmentAppInformationBinding((LinearLayout) rootView, appVersionTv, aztecSw,
          debugLl, dismissedBtn, genericRootLL, modelTv, osVersionTv, phoneNumberTv, resetBtn,
          timeMonthSw, timeMorningSw);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
