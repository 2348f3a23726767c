/*
 * Maps the fragment_message_center layout, whose root is a LinearLayout, to eighteen typed final
 * fields for its child views. inflate creates the tree and passes the root to bind. bind looks up
 * each child by id in field order, casts it to the declared widget type, and builds the binding
 * only if every lookup succeeds. The first id that cannot be found ends the lookups and is
 * reported by its resource name in a NullPointerException. No field other than rootView refers to
 * the root, so getRoot is the only way to reach it.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to LinearLayout, so a root of another type
   * fails with ClassCastException in the final return.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button appInfoBtn;

  @NonNull
  public final Button callBtn;

  @NonNull
  public final TextView callUsTitle;

  @NonNull
  public final TextView callUsTvText;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView customerService;

  @NonNull
  public final TextView faqTv;

  /**
   * Matches R.id.featureAnnouncmentTv exactly as spelled. Changing the spelling of this field
   * alone would not change which view bind looks up.
   */
  @NonNull
  public final TextView featureAnnouncmentTv;

  @NonNull
  public final TextView feedbackAppTitle;

  @NonNull
  public final Button feedbackBtn;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView feedbackMessageLabel;

  @NonNull
  public final ConstraintLayout linkViewGroup;

  @NonNull
  public final TextView notificationCountTv;

  @NonNull
  public final ConstraintLayout notificationsCl;

  @NonNull
  public final TextView notificationsTv;

  /**
   * The only ImageButton in this binding. A view of another class under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageButton supportLink;

  @NonNull
  public final TextView visitWebsiteLabel;

  /**
   * The parameter order mirrors the fields and the single call in bind. Ten of the parameters are
   * TextView, so two swapped arguments would still compile but would bind the wrong text views.
   */
  private FragmentMessageCenterBinding(@NonNull LinearLayout rootView, @NonNull Button appInfoBtn,
      @NonNull Button callBtn, @NonNull TextView callUsTitle, @NonNull TextView callUsTvText,
      @NonNull LinearLayout contentLl, @NonNull TextView customerService, @NonNull TextView faqTv,
      @NonNull TextView featureAnnouncmentTv, @NonNull TextView feedbackAppTitle,
      @NonNull Button feedbackBtn, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView feedbackMessageLabel, @NonNull ConstraintLayout linkViewGroup,
      @NonNull TextView notificationCountTv, @NonNull ConstraintLayout notificationsCl,
      @NonNull TextView notificationsTv, @NonNull ImageButton supportLink,
      @NonNull TextView visitWebsiteLabel) {
    this.rootView = rootView;
    this.appInfoBtn = appInfoBtn;
    this.callBtn = callBtn;
    this.callUsTitle = callUsTitle;
    this.callUsTvText = callUsTvText;
    this.contentLl = contentLl;
    this.customerService = customerService;
    this.faqTv = faqTv;
    this.featureAnnouncmentTv = featureAnnouncmentTv;
    this.feedbackAppTitle = feedbackAppTitle;
    this.feedbackBtn = feedbackBtn;
    this.feedbackLayout = feedbackLayout;
    this.feedbackMessageLabel = feedbackMessageLabel;
    this.linkViewGroup = linkViewGroup;
    this.notificationCountTv = notificationCountTv;
    this.notificationsCl = notificationsCl;
    this.notificationsTv = notificationsTv;
    this.supportLink = supportLink;
    this.visitWebsiteLabel = visitWebsiteLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout_ attributes on the root LinearLayout have no parent to build
   * LayoutParams from, so they are not applied.
   */
  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. The view is attached separately, so bind always
    // receives the layout root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout. The lookups search the descendants of
   * rootView, not rootView itself.
   */
  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, if only contentLl is missing, the four lookups before it succeed and the error
    // names R.id.contentLl.
    missingId: {
      id = R.id.appInfoBtn;
      Button appInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (appInfoBtn == null) {
        break missingId;
      }

      id = R.id.callBtn;
      Button callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callUsTitle;
      TextView callUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (callUsTitle == null) {
        break missingId;
      }

      id = R.id.callUsTvText;
      TextView callUsTvText = ViewBindings.findChildViewById(rootView, id);
      if (callUsTvText == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.customerService;
      TextView customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.faqTv;
      TextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      id = R.id.featureAnnouncmentTv;
      TextView featureAnnouncmentTv = ViewBindings.findChildViewById(rootView, id);
      if (featureAnnouncmentTv == null) {
        break missingId;
      }

      id = R.id.feedbackAppTitle;
      TextView feedbackAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAppTitle == null) {
        break missingId;
      }

      id = R.id.feedbackBtn;
      Button feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedbackMessageLabel;
      TextView feedbackMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessageLabel == null) {
        break missingId;
      }

      id = R.id.linkViewGroup;
      ConstraintLayout linkViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (linkViewGroup == null) {
        break missingId;
      }

      id = R.id.notificationCountTv;
      TextView notificationCountTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountTv == null) {
        break missingId;
      }

      id = R.id.notificationsCl;
      ConstraintLayout notificationsCl = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCl == null) {
        break missingId;
      }

      id = R.id.notificationsTv;
      TextView notificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTv == null) {
        break missingId;
      }

      id = R.id.supportLink;
      ImageButton supportLink = ViewBindings.findChildViewById(rootView, id);
      if (supportLink == null) {
        break missingId;
      }

      id = R.id.visitWebsiteLabel;
      TextView visitWebsiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (visitWebsiteLabel == null) {
        break missingId;
      }

      // Reached only when all 18 lookups return non-null views. This is the only place rootView is
      // cast to LinearLayout.
      return new FragmentMessageCenterBinding((LinearLayout) rootView, appInfoBtn, callBtn,
          callUsTitle, callUsTvText, contentLl, customerService, faqTv, featureAnnouncmentTv,
          feedbackAppTitle, feedbackBtn, feedbackLayout, feedbackMessageLabel, linkViewGroup,
          notificationCountTv, notificationsCl, notificationsTv, supportLink, visitWebsiteLabel);
    }
    // Turns the numeric id into its resource name for the message. Throwing here means bind never
    // returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
