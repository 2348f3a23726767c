/*
 * Gives typed access to the widgets of the debug settings layout, including a nested binding for
 * an included toolbar layout. Instances come only from bind, which both inflate methods also end
 * in. bind looks up each required child of the root in a fixed order, hands the include's root
 * view to IncludeToolbarWhiteBinding.bind, and passes everything to the private constructor. Once
 * construction succeeds every field is final and non-null. A missing child aborts construction
 * with an exception naming its id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import dk.lanvenor.app.core.designsystem.widgets.DividerDark;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.lanvenor.app.features.widgets.TwoStyleSwitch;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ActivityDebugSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held privately and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoStyleSwitch addDelayToAllCalls;

  @NonNull
  public final TwoStyleSwitch debugAztecSw;

  @NonNull
  public final TwoStyleTextView debugBeneficiaryIdTv;

  @NonNull
  public final TwoStyleTextView debugCustomerIdTv;

  @NonNull
  public final TextView debugDateMsgTv;

  @NonNull
  public final TextView debugDateTitleTv;

  @NonNull
  public final TwoStyleButton debugDateTlb;

  @NonNull
  public final DividerDark debugDivider1;

  @NonNull
  public final DividerDark debugDivider3;

  @NonNull
  public final DividerDark debugDivider5;

  @NonNull
  public final TwoStyleTextView debugInstallationIdTv;

  @NonNull
  public final TextView debugOtherTitleTv;

  @NonNull
  public final TwoStyleSwitch debugRejseSw;

  @NonNull
  public final NestedScrollView debugSv;

  @NonNull
  public final MaterialButton debugTimeResetBtn;

  @NonNull
  public final TwoStyleButton debugTimeTlb;

  @NonNull
  public final AutoCompleteTextView errorCodeAutoComplete;

  @NonNull
  public final TextInputLayout errorCodeInputLayout;

  @NonNull
  public final TwoStyleButton resetInfoBtn;

  @NonNull
  public final TwoStyleButton resetMitIdLogin;

  @NonNull
  public final TwoStyleSwitch showDebugMenuShortcut;

  @NonNull
  public final TwoStyleSwitch toogleDebugPopupSw;

  @NonNull
  public final TwoStyleSwitch toogleDebugShowPrivacyBanner;

  /**
   * Unlike the other fields, this holds a binding rather than a view. The included toolbar's inner
   * views are reached through this object's own fields, not through this class.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  @NonNull
  public final TwoStyleTextView versionCodeTv;

  /**
   * Private, so every instance has passed the lookups in bind. The parameter order here must match
   * the argument order in bind's constructor call, since many parameters share a type and a swap
   * would still compile.
   */
  private ActivityDebugSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoStyleSwitch addDelayToAllCalls, @NonNull TwoStyleSwitch debugAztecSw,
      @NonNull TwoStyleTextView debugBeneficiaryIdTv,
      @NonNull TwoStyleTextView debugCustomerIdTv, @NonNull TextView debugDateMsgTv,
      @NonNull TextView debugDateTitleTv, @NonNull TwoStyleButton debugDateTlb,
      @NonNull DividerDark debugDivider1, @NonNull DividerDark debugDivider3,
      @NonNull DividerDark debugDivider5, @NonNull TwoStyleTextView debugInstallationIdTv,
      @NonNull TextView debugOtherTitleTv, @NonNull TwoStyleSwitch debugRejseSw,
      @NonNull NestedScrollView debugSv, @NonNull MaterialButton debugTimeResetBtn,
      @NonNull TwoStyleButton debugTimeTlb, @NonNull AutoCompleteTextView errorCodeAutoComplete,
      @NonNull TextInputLayout errorCodeInputLayout, @NonNull TwoStyleButton resetInfoBtn,
      @NonNull TwoStyleButton resetMitIdLogin, @NonNull TwoStyleSwitch showDebugMenuShortcut,
      @NonNull TwoStyleSwitch toogleDebugPopupSw,
      @NonNull TwoStyleSwitch toogleDebugShowPrivacyBanner,
      @NonNull IncludeToolbarWhiteBinding toolbarInclude, @NonNull TwoStyleTextView versionCodeTv) {
    this.rootView = rootView;
    this.addDelayToAllCalls = addDelayToAllCalls;
    this.debugAztecSw = debugAztecSw;
    this.debugBeneficiaryIdTv = debugBeneficiaryIdTv;
    this.debugCustomerIdTv = debugCustomerIdTv;
    this.debugDateMsgTv = debugDateMsgTv;
    this.debugDateTitleTv = debugDateTitleTv;
    this.debugDateTlb = debugDateTlb;
    this.debugDivider1 = debugDivider1;
    this.debugDivider3 = debugDivider3;
    this.debugDivider5 = debugDivider5;
    this.debugInstallationIdTv = debugInstallationIdTv;
    this.debugOtherTitleTv = debugOtherTitleTv;
    this.debugRejseSw = debugRejseSw;
    this.debugSv = debugSv;
    this.debugTimeResetBtn = debugTimeResetBtn;
    this.debugTimeTlb = debugTimeTlb;
    this.errorCodeAutoComplete = errorCodeAutoComplete;
    this.errorCodeInputLayout = errorCodeInputLayout;
    this.resetInfoBtn = resetInfoBtn;
    this.resetMitIdLogin = resetMitIdLogin;
    this.showDebugMenuShortcut = showDebugMenuShortcut;
    this.toogleDebugPopupSw = toogleDebugPopupSw;
    this.toogleDebugShowPrivacyBanner = toogleDebugShowPrivacyBanner;
    this.toolbarInclude = toolbarInclude;
    this.versionCodeTv = versionCodeTv;
  }

  /**
   * Returns the same root object that bind received, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching stays false so
    // the call returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_debug_settings, parent, false);
    // Attaching is done manually, so parent must be non-null when attachToParent is true or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view is reported only after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out on a null leaves id naming the
    // first view that was not found. Views after it are never searched. For example, if debugSv is
    // missing, lookups stop there and the message names debugSv even if later views are missing
    // too.
    missingId: {
      id = R.id.addDelayToAllCalls;
      // findChildViewById looks beneath rootView and yields null when no view has this id. The
      // typed assignment casts the result, so a view of a different class under this id throws
      // ClassCastException here rather than counting as missing.
      TwoStyleSwitch addDelayToAllCalls = ViewBindings.findChildViewById(rootView, id);
      if (addDelayToAllCalls == null) {
        break missingId;
      }

      id = R.id.debugAztecSw;
      TwoStyleSwitch debugAztecSw = ViewBindings.findChildViewById(rootView, id);
      if (debugAztecSw == null) {
        break missingId;
      }

      id = R.id.debugBeneficiaryIdTv;
      TwoStyleTextView debugBeneficiaryIdTv = ViewBindings.findChildViewById(rootView, id);
      if (debugBeneficiaryIdTv == null) {
        break missingId;
      }

      id = R.id.debugCustomerIdTv;
      TwoStyleTextView debugCustomerIdTv = ViewBindings.findChildViewById(rootView, id);
      if (debugCustomerIdTv == null) {
        break missingId;
      }

      id = R.id.debugDateMsgTv;
      TextView debugDateMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (debugDateMsgTv == null) {
        break missingId;
      }

      id = R.id.debugDateTitleTv;
      TextView debugDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (debugDateTitleTv == null) {
        break missingId;
      }

      id = R.id.debugDateTlb;
      TwoStyleButton debugDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (debugDateTlb == null) {
        break missingId;
      }

      id = R.id.debugDivider1;
      DividerDark debugDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider1 == null) {
        break missingId;
      }

      id = R.id.debugDivider3;
      DividerDark debugDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider3 == null) {
        break missingId;
      }

      id = R.id.debugDivider5;
      DividerDark debugDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider5 == null) {
        break missingId;
      }

      id = R.id.debugInstallationIdTv;
      TwoStyleTextView debugInstallationIdTv = ViewBindings.findChildViewById(rootView, id);
      if (debugInstallationIdTv == null) {
        break missingId;
      }

      id = R.id.debugOtherTitleTv;
      TextView debugOtherTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (debugOtherTitleTv == null) {
        break missingId;
      }

      id = R.id.debugRejseSw;
      TwoStyleSwitch debugRejseSw = ViewBindings.findChildViewById(rootView, id);
      if (debugRejseSw == null) {
        break missingId;
      }

      id = R.id.debugSv;
      NestedScrollView debugSv = ViewBindings.findChildViewById(rootView, id);
      if (debugSv == null) {
        break missingId;
      }

      id = R.id.debugTimeResetBtn;
      MaterialButton debugTimeResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugTimeResetBtn == null) {
        break missingId;
      }

      id = R.id.debugTimeTlb;
      TwoStyleButton debugTimeTlb = ViewBindings.findChildViewById(rootView, id);
      if (debugTimeTlb == null) {
        break missingId;
      }

      id = R.id.errorCodeAutoComplete;
      AutoCompleteTextView errorCodeAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeAutoComplete == null) {
        break missingId;
      }

      id = R.id.errorCodeInputLayout;
      TextInputLayout errorCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.resetInfoBtn;
      TwoStyleButton resetInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetInfoBtn == null) {
        break missingId;
      }

      id = R.id.resetMitIdLogin;
      TwoStyleButton resetMitIdLogin = ViewBindings.findChildViewById(rootView, id);
      if (resetMitIdLogin == null) {
        break missingId;
      }

      id = R.id.showDebugMenuShortcut;
      TwoStyleSwitch showDebugMenuShortcut = ViewBindings.findChildViewById(rootView, id);
      if (showDebugMenuShortcut == null) {
        break missingId;
      }

      id = R.id.toogleDebugPopupSw;
      TwoStyleSwitch toogleDebugPopupSw = ViewBindings.findChildViewById(rootView, id);
      if (toogleDebugPopupSw == null) {
        break missingId;
      }

      id = R.id.toogleDebugShowPrivacyBanner;
      TwoStyleSwitch toogleDebugShowPrivacyBanner = ViewBindings.findChildViewById(rootView, id);
      if (toogleDebugShowPrivacyBanner == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // Looked up as a plain View, because only the include's root is checked at this level. Its
      // inner views are left to the nested binding.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Delegates the include's inner views to that class's own bind. It runs before versionCodeTv
      // is looked up, and id is reassigned right after, so a later miss is still reported under
      // the right name.
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      id = R.id.versionCodeTv;
      TwoStyleTextView versionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView must be a ConstraintLayout or the cast
      // throws. The nested toolbar binding is passed in place of the raw include view.
      return new ActivityDebugSettingsBinding((ConstraintLayout) rootView, addDelayToAllCalls,
          debugAztecSw, debugBeneficiaryIdTv, debugCustomerIdTv, debugDateMsgTv, debugDateTitleTv,
          debugDateTlb, debugDivider1, debugDivider3, debugDivider5, debugInstallationIdTv,
          debugOtherTitleTv, debugRejseSw, debugSv, debugTimeResetBtn, debugTimeTlb,
          errorCodeAutoComplete, errorCodeInputLayout, resetInfoBtn, resetMitIdLogin,
          showDebugMenuShortcut, toogleDebugPopupSw, toogleDebugShowPrivacyBanner,
          binding_toolbarInclude, versionCodeTv);
    }
    // Reached only by a break. The numeric id still held in id is turned into its resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with an absent
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
