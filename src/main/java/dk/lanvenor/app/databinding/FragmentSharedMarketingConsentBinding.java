/*
 * Binds the shared marketing consent layout under a ConstraintLayout root. It holds buttons,
 * nested layouts, a ComposeView, a ProgressBar, a TextView and a DotsIndicator. Both inflate
 * overloads end in bind, which looks up ten children by id in field order. fragmentRoot comes from
 * the root itself instead. The first lookup that returns null stops the walk, and bind throws a
 * NullPointerException naming that id.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.DotsIndicator;
import dk.rejsekort.rejsebillet.R;

public final class FragmentSharedMarketingConsentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; fragmentRoot holds the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ConstraintLayout bottomSection;

  @NonNull
  public final ComposeView composeContent;

  /**
   * A separate child found by id, not the root, even though its type matches the root's.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout controlsFl;

  /**
   * Filled from the root cast, so it is never the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout fragmentRoot;

  @NonNull
  public final DotsIndicator loginDotIndicator;

  @NonNull
  public final LinearLayout onBoardingDetails;

  @NonNull
  public final Button onboardContinueBtn;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final TextView skipButton;

  /**
   * Private, so instances come only from bind, and every field is set to a non-null view.
   */
  private FragmentSharedMarketingConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull ConstraintLayout bottomSection,
      @NonNull ComposeView composeContent, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout controlsFl, @NonNull ConstraintLayout fragmentRoot,
      @NonNull DotsIndicator loginDotIndicator, @NonNull LinearLayout onBoardingDetails,
      @NonNull Button onboardContinueBtn, @NonNull ProgressBar progressPb,
      @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomSection = bottomSection;
    this.composeContent = composeContent;
    this.constraintLayout = constraintLayout;
    this.controlsFl = controlsFl;
    this.fragmentRoot = fragmentRoot;
    this.loginDotIndicator = loginDotIndicator;
    this.onBoardingDetails = onBoardingDetails;
    this.onboardContinueBtn = onboardContinueBtn;
    this.progressPb = progressPb;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedMarketingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedMarketingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the root is added to parent explicitly, which
    // then must be non-null.
    View root = inflater.inflate(R.layout.fragment_shared_marketing_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedMarketingConsentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check jump to the shared throw below. The id left in id
    // is the one reported, so the check order matters. For example, if both composeContent and
    // skipButton are absent, the message cites composeContent.
    missingId: {
      id = R.id.backBtn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      ConstraintLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.composeContent;
      // The ComposeView is only looked up here; nothing in this class sets its content.
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.controlsFl;
      FrameLayout controlsFl = ViewBindings.findChildViewById(rootView, id);
      if (controlsFl == null) {
        break missingId;
      }

      // Leaves id unchanged, so a missing loginDotIndicator on the next step reports its own id. A
      // non-ConstraintLayout root would fail here with ClassCastException, after the first five
      // lookups have already passed.
      ConstraintLayout fragmentRoot = (ConstraintLayout) rootView;

      id = R.id.loginDotIndicator;
      // Found through the same generic lookup as the platform views; the call infers the custom
      // DotsIndicator type from the variable.
      DotsIndicator loginDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loginDotIndicator == null) {
        break missingId;
      }

      id = R.id.onBoardingDetails;
      LinearLayout onBoardingDetails = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDetails == null) {
        break missingId;
      }

      id = R.id.onboardContinueBtn;
      Button onboardContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardContinueBtn == null) {
        break missingId;
      }

      id = R.id.progressPb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is passed twice, as rootView and as
      // fragmentRoot.
      return new FragmentSharedMarketingConsentBinding((ConstraintLayout) rootView, backBtn,
          bottomSection, composeContent, constraintLayout, controlsFl, fragmentRoot,
          loginDotIndicator, onBoardingDetails, onboardContinueBtn, progressPb, skipButton);
    }
    // Resolves the failed id to its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
