/*
 * Turns the activity_permission layout into typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up seventeen required descendants by id and wraps them
 * in an instance, or throws naming the first id it cannot find. The toolbar is not kept as a view:
 * bind wraps it in its own IncludeToolbarWhiteBinding. Only bind calls the private constructor, so
 * every instance holds all its views. Callers read the views through the public final fields and
 * the root through getRoot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to LinearLayout only after every
   * lookup succeeds, so a root of another type fails there with a ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null, because bind refuses to
   * build an instance while any of them is missing.
   */
  @NonNull
  public final LinearLayout biometricLl;

  @NonNull
  public final SwitchCompat biometricSwitch;

  @NonNull
  public final SwitchCompat locationSwitch;

  @NonNull
  public final LinearLayout marketingConsentSectionLl;

  @NonNull
  public final ImageButton marketingMoreInfoBtn;

  @NonNull
  public final TextView notificationMarketingSectionTV;

  @NonNull
  public final TextView notificationSectionTV;

  @NonNull
  public final TextView permissionSectionTV;

  @NonNull
  public final ImageButton privacyMoreInfoBtn;

  @NonNull
  public final TextView privacyPreferencesSectionTV;

  @NonNull
  public final TextView pushNotificationsDescription;

  @NonNull
  public final SwitchCompat pushNotificationsSwitch;

  @NonNull
  public final TextView pushNotificationsTitle;

  @NonNull
  public final SwitchCompat receiptSwitch;

  /**
   * Holds the binding for the included toolbar layout rather than the included view itself, so its
   * child views are reached through this object.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  @NonNull
  public final LinearLayout userMarketingConsentLl;

  @NonNull
  public final LinearLayout userPrivacyConsentLl;

  /**
   * Stores the views exactly as bind passes them and does no checks of its own, relying on bind
   * having found every one.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout biometricLl,
      @NonNull SwitchCompat biometricSwitch, @NonNull SwitchCompat locationSwitch,
      @NonNull LinearLayout marketingConsentSectionLl, @NonNull ImageButton marketingMoreInfoBtn,
      @NonNull TextView notificationMarketingSectionTV, @NonNull TextView notificationSectionTV,
      @NonNull TextView permissionSectionTV, @NonNull ImageButton privacyMoreInfoBtn,
      @NonNull TextView privacyPreferencesSectionTV, @NonNull TextView pushNotificationsDescription,
      @NonNull SwitchCompat pushNotificationsSwitch, @NonNull TextView pushNotificationsTitle,
      @NonNull SwitchCompat receiptSwitch, @NonNull IncludeToolbarWhiteBinding toolbarInclude,
      @NonNull LinearLayout userMarketingConsentLl, @NonNull LinearLayout userPrivacyConsentLl) {
    this.rootView = rootView;
    this.biometricLl = biometricLl;
    this.biometricSwitch = biometricSwitch;
    this.locationSwitch = locationSwitch;
    this.marketingConsentSectionLl = marketingConsentSectionLl;
    this.marketingMoreInfoBtn = marketingMoreInfoBtn;
    this.notificationMarketingSectionTV = notificationMarketingSectionTV;
    this.notificationSectionTV = notificationSectionTV;
    this.permissionSectionTV = permissionSectionTV;
    this.privacyMoreInfoBtn = privacyMoreInfoBtn;
    this.privacyPreferencesSectionTV = privacyPreferencesSectionTV;
    this.pushNotificationsDescription = pushNotificationsDescription;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.pushNotificationsTitle = pushNotificationsTitle;
    this.receiptSwitch = receiptSwitch;
    this.toolbarInclude = toolbarInclude;
    this.userMarketingConsentLl = userMarketingConsentLl;
    this.userPrivacyConsentLl = userPrivacyConsentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters from the XML get no container to resolve
   * against, and attaching the root is left to the caller.
   */
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when a parent is given, so the root takes its layout
    // parameters from parent without being added; adding happens separately below, and only when
    // asked.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the same order as the fields and stops at the first one findChildViewById
   * cannot find below rootView. Views after the missing one are never looked up. If a view with a
   * matching id has the wrong class, the assignment fails with a ClassCastException instead.
   */
  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.biometricLl;
      LinearLayout biometricLl = ViewBindings.findChildViewById(rootView, id);
      if (biometricLl == null) {
        break missingId;
      }

      id = R.id.biometricSwitch;
      SwitchCompat biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      SwitchCompat locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.marketingConsentSectionLl;
      LinearLayout marketingConsentSectionLl = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentSectionLl == null) {
        break missingId;
      }

      id = R.id.marketingMoreInfoBtn;
      ImageButton marketingMoreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (marketingMoreInfoBtn == null) {
        break missingId;
      }

      id = R.id.notificationMarketingSectionTV;
      TextView notificationMarketingSectionTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationMarketingSectionTV == null) {
        break missingId;
      }

      id = R.id.notificationSectionTV;
      TextView notificationSectionTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationSectionTV == null) {
        break missingId;
      }

      id = R.id.permissionSectionTV;
      TextView permissionSectionTV = ViewBindings.findChildViewById(rootView, id);
      if (permissionSectionTV == null) {
        break missingId;
      }

      id = R.id.privacyMoreInfoBtn;
      ImageButton privacyMoreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyMoreInfoBtn == null) {
        break missingId;
      }

      id = R.id.privacyPreferencesSectionTV;
      TextView privacyPreferencesSectionTV = ViewBindings.findChildViewById(rootView, id);
      if (privacyPreferencesSectionTV == null) {
        break missingId;
      }

      id = R.id.pushNotificationsDescription;
      TextView pushNotificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsDescription == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSwitch;
      SwitchCompat pushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.pushNotificationsTitle;
      TextView pushNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.receiptSwitch;
      SwitchCompat receiptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receiptSwitch == null) {
        break missingId;
      }

      // The include is first found as a plain View, so only its presence is checked here; its own
      // contents are checked by the nested bind below.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind leaves this method from here, before
      // userMarketingConsentLl and userPrivacyConsentLl are checked.
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      id = R.id.userMarketingConsentLl;
      LinearLayout userMarketingConsentLl = ViewBindings.findChildViewById(rootView, id);
      if (userMarketingConsentLl == null) {
        break missingId;
      }

      id = R.id.userPrivacyConsentLl;
      LinearLayout userPrivacyConsentLl = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyConsentLl == null) {
        break missingId;
      }

      return new ActivityPermissionBinding((LinearLayout) rootView, biometricLl, biometricSwitch,
          locationSwitch, marketingConsentSectionLl, marketingMoreInfoBtn,
          notificationMarketingSectionTV, notificationSectionTV, permissionSectionTV,
          privacyMoreInfoBtn, privacyPreferencesSectionTV, pushNotificationsDescription,
          pushNotificationsSwitch, pushNotificationsTitle, receiptSwitch, binding_toolbarInclude,
          userMarketingConsentLl, userPrivacyConsentLl);
    }
    // Example: if receiptSwitch is absent, the earlier lookups succeed and id still holds
    // R.id.receiptSwitch. getResourceName turns that into a name of the form
    // package:id/receiptSwitch, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
