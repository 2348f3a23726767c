/*
 * Holds typed references to the views in the fragment_login_flow layout that this class reads, so
 * callers reach them as fields instead of calling findViewById each time. Either inflate method
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when every one is found. If any lookup returns null,
 * bind throws a NullPointerException naming the first id that failed, so a layout edit that drops
 * or renames one of these ids fails at bind time rather than at first use. All fields are final
 * and set once, so the binding does not change after bind returns.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import dk.lanvenor.app.features.widgets.DotsIndicator;
import dk.rejsekort.rejsebillet.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Each
 * instance is tied to one inflated view tree and holds no other state.
 */
public final class FragmentLoginFlowBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root itself, not from a child lookup, so
   * the root's own id is never checked.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout controlsFl;

  /**
   * digit1 to digit4 are four separate EditText lookups, and bind requires all four. They are
   * looked up in numeric order, so if several are missing, the error names the lowest-numbered
   * one.
   */
  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final TextView errorMessage;

  /**
   * A widget class from this app's features.widgets package. bind only checks that a view with
   * this id exists and casts it, so a view of another class under this id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final DotsIndicator loginDotIndicator;

  @NonNull
  public final TableLayout loginInputTable;

  @NonNull
  public final LinearLayout mainTable;

  @NonNull
  public final FrameLayout newSmsButton;

  @NonNull
  public final Button onboardContinueBtn;

  /**
   * CountryCodePicker comes from the com.hbb20 library. Like every other field, it is non-null
   * once bind succeeds.
   */
  @NonNull
  public final CountryCodePicker onboardCountryCodeEt;

  @NonNull
  public final TextInputLayout onboardCountryCodeTil;

  @NonNull
  public final Button onboardNewSmsBtn;

  @NonNull
  public final TextInputEditText onboardPhoneEt;

  @NonNull
  public final TextInputLayout onboardPhoneTil;

  @NonNull
  public final TextView onboardTitle2Tv;

  @NonNull
  public final TextView onboardTitleTv;

  @NonNull
  public final ConstraintLayout permissionTable;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final Button pushNotificationInfoBtn;

  @NonNull
  public final SwitchCompat pushNotificationsSwitch;

  @NonNull
  public final LinearLayout securityCodeLayout;

  @NonNull
  public final Button sendNewSmsButton;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind. Callers get no
   * widget-specific methods on it.
   */
  @NonNull
  public final View sharedBg;

  @NonNull
  public final TextView termsAndCondition;

  @NonNull
  public final TextView verificationCodeLabel;

  /**
   * Receives every view already resolved by bind, with rootView first. The argument order must
   * match the single call in bind. Many parameters share a type, so two swapped arguments would
   * still compile but would bind the wrong view to a field.
   */
  private FragmentLoginFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull Button backBtn,
      @NonNull LinearLayout codeLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull FrameLayout controlsFl, @NonNull EditText digit1, @NonNull EditText digit2,
      @NonNull EditText digit3, @NonNull EditText digit4, @NonNull TextView errorMessage,
      @NonNull DotsIndicator loginDotIndicator, @NonNull TableLayout loginInputTable,
      @NonNull LinearLayout mainTable, @NonNull FrameLayout newSmsButton,
      @NonNull Button onboardContinueBtn, @NonNull CountryCodePicker onboardCountryCodeEt,
      @NonNull TextInputLayout onboardCountryCodeTil, @NonNull Button onboardNewSmsBtn,
      @NonNull TextInputEditText onboardPhoneEt, @NonNull TextInputLayout onboardPhoneTil,
      @NonNull TextView onboardTitle2Tv, @NonNull TextView onboardTitleTv,
      @NonNull ConstraintLayout permissionTable, @NonNull ProgressBar progressPb,
      @NonNull Button pushNotificationInfoBtn, @NonNull SwitchCompat pushNotificationsSwitch,
      @NonNull LinearLayout securityCodeLayout, @NonNull Button sendNewSmsButton,
      @NonNull View sharedBg, @NonNull TextView termsAndCondition,
      @NonNull TextView verificationCodeLabel) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.backBtn = backBtn;
    this.codeLayout = codeLayout;
    this.constraintLayout2 = constraintLayout2;
    this.controlsFl = controlsFl;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.errorMessage = errorMessage;
    this.loginDotIndicator = loginDotIndicator;
    this.loginInputTable = loginInputTable;
    this.mainTable = mainTable;
    this.newSmsButton = newSmsButton;
    this.onboardContinueBtn = onboardContinueBtn;
    this.onboardCountryCodeEt = onboardCountryCodeEt;
    this.onboardCountryCodeTil = onboardCountryCodeTil;
    this.onboardNewSmsBtn = onboardNewSmsBtn;
    this.onboardPhoneEt = onboardPhoneEt;
    this.onboardPhoneTil = onboardPhoneTil;
    this.onboardTitle2Tv = onboardTitle2Tv;
    this.onboardTitleTv = onboardTitleTv;
    this.permissionTable = permissionTable;
    this.progressPb = progressPb;
    this.pushNotificationInfoBtn = pushNotificationInfoBtn;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.securityCodeLayout = securityCodeLayout;
    this.sendNewSmsButton = sendNewSmsButton;
    this.sharedBg = sharedBg;
    this.termsAndCondition = termsAndCondition;
    this.verificationCodeLabel = verificationCodeLabel;
  }

  /**
   * Returns the top-level ConstraintLayout, which is also activityRoot. This is the view a caller
   * places into its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build LayoutParams from and drops
   * the root's layout_ attributes. Use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentLoginFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentLoginFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater build LayoutParams from
    // the parent without adding the view. That way the returned view is always the layout root
    // that bind needs, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_login_flow, parent, false);
    if (attachToParent) {
      // Runs before bind. If a required child is missing, the root is already inside parent when
      // the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout. It returns a fully
   * populated binding or throws.
   */
  @NonNull
  public static FragmentLoginFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The only other way out is the return at the end of the block, so reaching the code
    // after it always means a view was missing.
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below the
      // view it is given and never returns that view itself.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.backBtn;
      // findChildViewById searches the descendants of rootView. Its generic return type lets the
      // result be assigned to Button, with the cast checked at this assignment.
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.controlsFl;
      FrameLayout controlsFl = ViewBindings.findChildViewById(rootView, id);
      if (controlsFl == null) {
        break missingId;
      }

      id = R.id.digit1;
      EditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loginDotIndicator;
      DotsIndicator loginDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loginDotIndicator == null) {
        break missingId;
      }

      id = R.id.loginInputTable;
      TableLayout loginInputTable = ViewBindings.findChildViewById(rootView, id);
      if (loginInputTable == null) {
        break missingId;
      }

      id = R.id.mainTable;
      LinearLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      id = R.id.newSmsButton;
      FrameLayout newSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (newSmsButton == null) {
        break missingId;
      }

      id = R.id.onboardContinueBtn;
      Button onboardContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardContinueBtn == null) {
        break missingId;
      }

      id = R.id.onboardCountryCodeEt;
      CountryCodePicker onboardCountryCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (onboardCountryCodeEt == null) {
        break missingId;
      }

      id = R.id.onboardCountryCodeTil;
      TextInputLayout onboardCountryCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (onboardCountryCodeTil == null) {
        break missingId;
      }

      id = R.id.onboardNewSmsBtn;
      Button onboardNewSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardNewSmsBtn == null) {
        break missingId;
      }

      id = R.id.onboardPhoneEt;
      TextInputEditText onboardPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (onboardPhoneEt == null) {
        break missingId;
      }

      id = R.id.onboardPhoneTil;
      TextInputLayout onboardPhoneTil = ViewBindings.findChildViewById(rootView, id);
      if (onboardPhoneTil == null) {
        break missingId;
      }

      id = R.id.onboardTitle2Tv;
      TextView onboardTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (onboardTitle2Tv == null) {
        break missingId;
      }

      id = R.id.onboardTitleTv;
      TextView onboardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardTitleTv == null) {
        break missingId;
      }

      id = R.id.permissionTable;
      ConstraintLayout permissionTable = ViewBindings.findChildViewById(rootView, id);
      if (permissionTable == null) {
        break missingId;
      }

      id = R.id.progressPb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.pushNotificationInfoBtn;
      Button pushNotificationInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationInfoBtn == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSwitch;
      SwitchCompat pushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.securityCodeLayout;
      LinearLayout securityCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeLayout == null) {
        break missingId;
      }

      id = R.id.sendNewSmsButton;
      Button sendNewSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNewSmsButton == null) {
        break missingId;
      }

      id = R.id.sharedBg;
      View sharedBg = ViewBindings.findChildViewById(rootView, id);
      if (sharedBg == null) {
        break missingId;
      }

      id = R.id.termsAndCondition;
      TextView termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      id = R.id.verificationCodeLabel;
      TextView verificationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLabel == null) {
        break missingId;
      }

      // Reached only after all 30 child lookups succeed, so every argument is non-null. rootView
      // is cast again here for the private rootView field.
      return new FragmentLoginFlowBinding((ConstraintLayout) rootView, activityRoot, backBtn,
          codeLayout, constraintLayout2, controlsFl, digit1, digit2, digit3, digit4, errorMessage,
          loginDotIndicator, loginInputTable, mainTable, newSmsButton, onboardContinueBtn,
          onboardCountryCodeEt, onboardCountryCodeTil, onboardNewSmsBtn, onboardPhoneEt,
          onboardPhoneTil, onboardTitle2Tv, onboardTitleTv, permissionTable, progressPb,
          pushNotificationInfoBtn, pushNotificationsSwitch, securityCodeLayout, sendNewSmsButton,
          sharedBg, termsAndCondition, verificationCodeLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view. For example, if errorMessage is absent but the eight lookups before it
    // succeeded, id is R.id.errorMessage at this point.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
