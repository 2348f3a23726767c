/*
 * Holds typed references to seventeen views of R.layout.activity_userinfo so callers can read and
 * fill them without searching the view tree themselves. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which looks up each view by ID and calls the private constructor only after every lookup has
 * succeeded. A binding is never half built: if any one view is absent, bind throws before an
 * instance exists. The references are final, so a binding stays tied to the tree it was made from.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.rejsekort.rejsebillet.R;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts whatever
   * root it receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomFl;

  @NonNull
  public final TextInputEditText cardInfoDateEt;

  @NonNull
  public final TextInputLayout cardInfoDateTil;

  @NonNull
  public final TextInputEditText cardInfoEmailEt;

  @NonNull
  public final TextInputLayout cardInfoEmailTil;

  @NonNull
  public final TextInputEditText cardInfoFirstnameEt;

  @NonNull
  public final TextInputLayout cardInfoFirstnameTil;

  @NonNull
  public final TextInputEditText cardInfoLastnameEt;

  @NonNull
  public final TextInputLayout cardInfoLastnameTil;

  /**
   * Typed as a plain TextView, unlike the other Et fields, so only TextView methods are available
   * here without a cast; the same holds for cardInfoPhoneNumberTil below.
   */
  @NonNull
  public final TextView cardInfoPhoneNumberEt;

  @NonNull
  public final TextView cardInfoPhoneNumberTil;

  @NonNull
  public final Button cardInfoSaveBtn;

  @NonNull
  public final TextView cardInfotextTv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFl, @NonNull TextInputEditText cardInfoDateEt,
      @NonNull TextInputLayout cardInfoDateTil, @NonNull TextInputEditText cardInfoEmailEt,
      @NonNull TextInputLayout cardInfoEmailTil, @NonNull TextInputEditText cardInfoFirstnameEt,
      @NonNull TextInputLayout cardInfoFirstnameTil, @NonNull TextInputEditText cardInfoLastnameEt,
      @NonNull TextInputLayout cardInfoLastnameTil, @NonNull TextView cardInfoPhoneNumberEt,
      @NonNull TextView cardInfoPhoneNumberTil, @NonNull Button cardInfoSaveBtn,
      @NonNull TextView cardInfotextTv, @NonNull ProgressBar progressPb,
      @NonNull ScrollView scrollView2, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomFl = bottomFl;
    this.cardInfoDateEt = cardInfoDateEt;
    this.cardInfoDateTil = cardInfoDateTil;
    this.cardInfoEmailEt = cardInfoEmailEt;
    this.cardInfoEmailTil = cardInfoEmailTil;
    this.cardInfoFirstnameEt = cardInfoFirstnameEt;
    this.cardInfoFirstnameTil = cardInfoFirstnameTil;
    this.cardInfoLastnameEt = cardInfoLastnameEt;
    this.cardInfoLastnameTil = cardInfoLastnameTil;
    this.cardInfoPhoneNumberEt = cardInfoPhoneNumberEt;
    this.cardInfoPhoneNumberTil = cardInfoPhoneNumberTil;
    this.cardInfoSaveBtn = cardInfoSaveBtn;
    this.cardInfotextTv = cardInfotextTv;
    this.progressPb = progressPb;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent builds LayoutParams from the
    // root's layout_ attributes; the caller has to add the root to a container itself if it is to
    // be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the root from that
    // parent, while the attaching is left to the step below and happens only after inflation has
    // finished.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same ID checks apply whether or not the caller
    // inflated the layout.
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottomFl;
      // Each lookup searches the descendants of rootView for the ID; a null result means the
      // layout lacks that view and ends the block, leaving id set to the ID just tried.
      FrameLayout bottomFl = ViewBindings.findChildViewById(rootView, id);
      if (bottomFl == null) {
        break missingId;
      }

      id = R.id.cardInfoDateEt;
      TextInputEditText cardInfoDateEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoDateEt == null) {
        break missingId;
      }

      id = R.id.cardInfoDateTil;
      TextInputLayout cardInfoDateTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoDateTil == null) {
        break missingId;
      }

      id = R.id.cardInfoEmailEt;
      TextInputEditText cardInfoEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoEmailEt == null) {
        break missingId;
      }

      id = R.id.cardInfoEmailTil;
      TextInputLayout cardInfoEmailTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoEmailTil == null) {
        break missingId;
      }

      id = R.id.cardInfoFirstnameEt;
      TextInputEditText cardInfoFirstnameEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoFirstnameEt == null) {
        break missingId;
      }

      id = R.id.cardInfoFirstnameTil;
      TextInputLayout cardInfoFirstnameTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoFirstnameTil == null) {
        break missingId;
      }

      id = R.id.cardInfoLastnameEt;
      TextInputEditText cardInfoLastnameEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLastnameEt == null) {
        break missingId;
      }

      id = R.id.cardInfoLastnameTil;
      TextInputLayout cardInfoLastnameTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLastnameTil == null) {
        break missingId;
      }

      id = R.id.cardInfoPhoneNumberEt;
      TextView cardInfoPhoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoPhoneNumberEt == null) {
        break missingId;
      }

      id = R.id.cardInfoPhoneNumberTil;
      TextView cardInfoPhoneNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoPhoneNumberTil == null) {
        break missingId;
      }

      id = R.id.cardInfoSaveBtn;
      Button cardInfoSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoSaveBtn == null) {
        break missingId;
      }

      id = R.id.cardInfotextTv;
      TextView cardInfotextTv = ViewBindings.findChildViewById(rootView, id);
      if (cardInfotextTv == null) {
        break missingId;
      }

      id = R.id.progressPb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new ActivityUserinfoBinding((ConstraintLayout) rootView, bottomFl, cardInfoDateEt,
          cardInfoDateTil, cardInfoEmailEt, cardInfoEmailTil, cardInfoFirstnameEt,
          cardInfoFirstnameTil, cardInfoLastnameEt, cardInfoLastnameTil, cardInfoPhoneNumberEt,
          cardInfoPhoneNumberTil, cardInfoSaveBtn, cardInfotextTv, progressPb, scrollView2, toolbar,
          toolbarTitle);
    }
    // id still holds the first ID whose lookup failed, checked in field order; for example, if
    // every view before cardInfoFirstnameEt exists but that one does not, id is
    // R.id.cardInfoFirstnameEt and the later views are never searched. getResourceName turns the
    // ID into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
