/*
 * Binds the views of the activity_commuter_20_info layout, whose root is a CoordinatorLayout, to
 * one object that holds eleven named child views as final fields. Both inflate overloads inflate
 * the layout and then hand the root to bind, and bind can also take a root that was inflated
 * elsewhere. bind finds each child by ID and calls the private constructor only after all of them
 * are found, so no instance ever has a missing view. Each field is assigned once in the
 * constructor and never reassigned.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityCommuter20InfoBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, so getRoot hands back a CoordinatorLayout
   * and callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton pendlerCloseBtn;

  @NonNull
  public final TextView pendlerContentTv;

  @NonNull
  public final LinearLayout pendlerContentll;

  @NonNull
  public final AppCompatButton pendlerContinueBtn;

  /**
   * Held as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View pendlerFadeVeilV;

  @NonNull
  public final TextView pendlerHeadingTv;

  @NonNull
  public final AppCompatImageView pendlerIv;

  @NonNull
  public final LinearLayout pendlerMainLl;

  @NonNull
  public final AppCompatButton pendlerMoreBtn;

  @NonNull
  public final ScrollView pendlerSv;

  @NonNull
  public final TextView pendlerTitleTv;

  /**
   * Private, so bind is the only way to build an instance. It stores the views it is given, which
   * bind has already checked.
   */
  private ActivityCommuter20InfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton pendlerCloseBtn, @NonNull TextView pendlerContentTv,
      @NonNull LinearLayout pendlerContentll, @NonNull AppCompatButton pendlerContinueBtn,
      @NonNull View pendlerFadeVeilV, @NonNull TextView pendlerHeadingTv,
      @NonNull AppCompatImageView pendlerIv, @NonNull LinearLayout pendlerMainLl,
      @NonNull AppCompatButton pendlerMoreBtn, @NonNull ScrollView pendlerSv,
      @NonNull TextView pendlerTitleTv) {
    this.rootView = rootView;
    this.pendlerCloseBtn = pendlerCloseBtn;
    this.pendlerContentTv = pendlerContentTv;
    this.pendlerContentll = pendlerContentll;
    this.pendlerContinueBtn = pendlerContinueBtn;
    this.pendlerFadeVeilV = pendlerFadeVeilV;
    this.pendlerHeadingTv = pendlerHeadingTv;
    this.pendlerIv = pendlerIv;
    this.pendlerMainLl = pendlerMainLl;
    this.pendlerMoreBtn = pendlerMoreBtn;
    this.pendlerSv = pendlerSv;
    this.pendlerTitleTv = pendlerTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommuter20InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommuter20InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when a parent is given, lets the parent supply layout params while
    // addView below does the attaching. As a result the inflater returns the layout's own root and
    // not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_commuter_20_info, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommuter20InfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return. id still holds
    // the ID that was being looked up, and the code after the block reports it.
    missingId: {
      id = R.id.pendlerCloseBtn;
      AppCompatImageButton pendlerCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendlerCloseBtn == null) {
        break missingId;
      }

      id = R.id.pendlerContentTv;
      TextView pendlerContentTv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerContentTv == null) {
        break missingId;
      }

      id = R.id.pendlerContentll;
      LinearLayout pendlerContentll = ViewBindings.findChildViewById(rootView, id);
      if (pendlerContentll == null) {
        break missingId;
      }

      id = R.id.pendlerContinueBtn;
      AppCompatButton pendlerContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendlerContinueBtn == null) {
        break missingId;
      }

      id = R.id.pendlerFadeVeilV;
      View pendlerFadeVeilV = ViewBindings.findChildViewById(rootView, id);
      if (pendlerFadeVeilV == null) {
        break missingId;
      }

      id = R.id.pendlerHeadingTv;
      TextView pendlerHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerHeadingTv == null) {
        break missingId;
      }

      id = R.id.pendlerIv;
      AppCompatImageView pendlerIv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerIv == null) {
        break missingId;
      }

      id = R.id.pendlerMainLl;
      LinearLayout pendlerMainLl = ViewBindings.findChildViewById(rootView, id);
      if (pendlerMainLl == null) {
        break missingId;
      }

      id = R.id.pendlerMoreBtn;
      AppCompatButton pendlerMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendlerMoreBtn == null) {
        break missingId;
      }

      id = R.id.pendlerSv;
      ScrollView pendlerSv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerSv == null) {
        break missingId;
      }

      id = R.id.pendlerTitleTv;
      TextView pendlerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerTitleTv == null) {
        break missingId;
      }

      // The cast needs the root to be a CoordinatorLayout. A root of any other type fails here
      // with a ClassCastException, even though every lookup has passed.
      return new ActivityCommuter20InfoBinding((CoordinatorLayout) rootView, pendlerCloseBtn,
          pendlerContentTv, pendlerContentll, pendlerContinueBtn, pendlerFadeVeilV,
          pendlerHeadingTv, pendlerIv, pendlerMainLl, pendlerMoreBtn, pendlerSv, pendlerTitleTv);
    }
    // Example: if pendlerHeadingTv is absent but the five views before it exist, id is
    // R.id.pendlerHeadingTv at the break, so the lookups from pendlerIv onward never run.
    // getResourceName then gives that ID's full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
