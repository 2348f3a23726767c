/*
 * Holds typed references to the views of the profile screen layout so callers can reach them
 * without looking each one up again. The inflate methods build the view tree from
 * R.layout.activity_profile, attach it to a parent if asked, and hand the root to bind. bind
 * resolves each required child by id and passes all of them to the private constructor. Every
 * field is final and set once there, so an instance exists only when all 26 views were found. A
 * missing view ends binding with a NullPointerException naming that id, and a root that is not a
 * LinearLayout fails at the cast.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root view while the holder
   * keeps the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton customerCenterBtn;

  @NonNull
  public final Button deleteUserBtn;

  @NonNull
  public final Button languageBtn;

  /**
   * The layout containers below sit beside the controls they hold, so screen code can show or hide
   * a whole section at once instead of each button.
   */
  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final ConstraintLayout logoutLayout;

  /**
   * Paired with logoutBtn and logoutLayout in the same layout, so logout code can switch between
   * the button and a busy indicator.
   */
  @NonNull
  public final ProgressBar logoutProgress;

  @NonNull
  public final LinearLayout paymentMethodLayout;

  @NonNull
  public final Button permissionsBtn;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button profileCardsBtn;

  @NonNull
  public final LinearLayout profileInformationLayout;

  /**
   * Declared with the project's TwoStyleButton type rather than Button, so its own methods can be
   * called without a cast.
   */
  @NonNull
  public final TwoStyleButton profilePhoneBtn;

  @NonNull
  public final Button purchaseHistoryBtn;

  @NonNull
  public final Button recreateUserBtn;

  @NonNull
  public final Button resetPasswordBtn;

  @NonNull
  public final TextView rightCountTv;

  /**
   * Typed as a FrameLayout despite its name, so click handling is set on the container while
   * subscriptionBtnTv and subscriptionBtnCountTv hold its text.
   */
  @NonNull
  public final FrameLayout subscriptionBtn;

  @NonNull
  public final TextView subscriptionBtnCountTv;

  @NonNull
  public final TextView subscriptionBtnTv;

  @NonNull
  public final Button termsBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final Button yourInfoBtn;

  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton customerCenterBtn, @NonNull Button deleteUserBtn,
      @NonNull Button languageBtn, @NonNull LinearLayout languageLayout,
      @NonNull Button logoutBtn, @NonNull ConstraintLayout logoutLayout,
      @NonNull ProgressBar logoutProgress, @NonNull LinearLayout paymentMethodLayout,
      @NonNull Button permissionsBtn, @NonNull LinearLayout phoneLayout,
      @NonNull Button privacyButton, @NonNull Button profileCardsBtn,
      @NonNull LinearLayout profileInformationLayout, @NonNull TwoStyleButton profilePhoneBtn,
      @NonNull Button purchaseHistoryBtn, @NonNull Button recreateUserBtn,
      @NonNull Button resetPasswordBtn, @NonNull TextView rightCountTv,
      @NonNull FrameLayout subscriptionBtn, @NonNull TextView subscriptionBtnCountTv,
      @NonNull TextView subscriptionBtnTv, @NonNull Button termsBtn, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView versionTv, @NonNull Button yourInfoBtn) {
    this.rootView = rootView;
    this.customerCenterBtn = customerCenterBtn;
    this.deleteUserBtn = deleteUserBtn;
    this.languageBtn = languageBtn;
    this.languageLayout = languageLayout;
    this.logoutBtn = logoutBtn;
    this.logoutLayout = logoutLayout;
    this.logoutProgress = logoutProgress;
    this.paymentMethodLayout = paymentMethodLayout;
    this.permissionsBtn = permissionsBtn;
    this.phoneLayout = phoneLayout;
    this.privacyButton = privacyButton;
    this.profileCardsBtn = profileCardsBtn;
    this.profileInformationLayout = profileInformationLayout;
    this.profilePhoneBtn = profilePhoneBtn;
    this.purchaseHistoryBtn = purchaseHistoryBtn;
    this.recreateUserBtn = recreateUserBtn;
    this.resetPasswordBtn = resetPasswordBtn;
    this.rightCountTv = rightCountTv;
    this.subscriptionBtn = subscriptionBtn;
    this.subscriptionBtnCountTv = subscriptionBtnCountTv;
    this.subscriptionBtnTv = subscriptionBtnTv;
    this.termsBtn = termsBtn;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.versionTv = versionTv;
    this.yourInfoBtn = yourInfoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind; an activity would pass it to setContentView
    // so the bound fields point at views that are actually shown.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, suited to an activity that sets the root
    // as its content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because inflating with
    // attach set to true would return the parent instead of the layout's own root. bind would then
    // receive the parent and fail.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException; with false, parent only supplies layout parameters to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if bind throws for a missing view, the half-built
    // tree is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for all failures: each failed lookup breaks out, and id
    // still holds the id that was being looked for, so the code after the block can report it.
    missingId: {
      id = R.id.customerCenterBtn;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // nothing matches. For example, a layout without a deleteUserBtn passes this check, then
      // breaks at the next one with id set to R.id.deleteUserBtn.
      FloatingActionButton customerCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (customerCenterBtn == null) {
        break missingId;
      }

      id = R.id.deleteUserBtn;
      Button deleteUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserBtn == null) {
        break missingId;
      }

      id = R.id.languageBtn;
      Button languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.logoutLayout;
      ConstraintLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.logoutProgress;
      ProgressBar logoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (logoutProgress == null) {
        break missingId;
      }

      id = R.id.paymentMethodLayout;
      LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.permissionsBtn;
      Button permissionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionsBtn == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the first one in this sequence is named in the error.
      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      Button privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.profileCardsBtn;
      Button profileCardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileCardsBtn == null) {
        break missingId;
      }

      id = R.id.profileInformationLayout;
      LinearLayout profileInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileInformationLayout == null) {
        break missingId;
      }

      id = R.id.profilePhoneBtn;
      TwoStyleButton profilePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneBtn == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryBtn;
      Button purchaseHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryBtn == null) {
        break missingId;
      }

      id = R.id.recreateUserBtn;
      Button recreateUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (recreateUserBtn == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      Button resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.rightCountTv;
      TextView rightCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rightCountTv == null) {
        break missingId;
      }

      id = R.id.subscriptionBtn;
      FrameLayout subscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBtn == null) {
        break missingId;
      }

      id = R.id.subscriptionBtnCountTv;
      TextView subscriptionBtnCountTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBtnCountTv == null) {
        break missingId;
      }

      id = R.id.subscriptionBtnTv;
      TextView subscriptionBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBtnTv == null) {
        break missingId;
      }

      id = R.id.termsBtn;
      Button termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.yourInfoBtn;
      Button yourInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (yourInfoBtn == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast assumes the layout's root element is
      // a LinearLayout; any other root type throws a ClassCastException here rather than the
      // missing-view error below.
      return new ActivityProfileBinding((LinearLayout) rootView, customerCenterBtn, deleteUserBtn,
          languageBtn, languageLayout, logoutBtn, logoutLayout, logoutProgress, paymentMethodLayout,
          permissionsBtn, phoneLayout, privacyButton, profileCardsBtn, profileInformationLayout,
          profilePhoneBtn, purchaseHistoryBtn, recreateUserBtn, resetPasswordBtn, rightCountTv,
          subscriptionBtn, subscriptionBtnCountTv, subscriptionBtnTv, termsBtn, toolbar,
          toolbarTitle, versionTv, yourInfoBtn);
    }
    // Turns the numeric id into its resource name, for example package:id/deleteUserBtn, so the
    // message reads as a layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so callers never hold a binding
    // with unset fields and need not check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
