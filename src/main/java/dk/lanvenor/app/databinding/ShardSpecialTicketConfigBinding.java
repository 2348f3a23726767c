/*
 * Turns the shard_special_ticket_config layout into an object whose final fields hold typed
 * references to its child views, so callers look each view up only once. Either inflate overload
 * inflates the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind fetches every required child by id in a fixed order, wraps the validityAreaLl
 * child in its own ViewValidityAreaBinding, and passes the results to the private constructor,
 * which only stores them. The first absent id stops the lookups and is reported in a
 * NullPointerException, so any returned instance has every field set.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

/**
 * Instances come only from bind, since the constructor is private; the fields are final, so a
 * binding keeps pointing at the views it was built from even if the hierarchy changes later.
 */
public final class ShardSpecialTicketConfigBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind fills it by
   * casting the root it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout acceptLl;

  @NonNull
  public final CheckBox acceptTermsCb;

  @NonNull
  public final TextView acceptTermsTv;

  @NonNull
  public final ProductOptionView adultsPov;

  @NonNull
  public final ProductOptionView bikePov;

  @NonNull
  public final ProductOptionView childrenPov;

  @NonNull
  public final LinearLayout dateAndLocationLayout;

  @NonNull
  public final TextView dateTimeTitle;

  @NonNull
  public final ProductOptionView dogPov;

  @NonNull
  public final TwoStyleTextView eventDate;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TwoStyleTextView eventTime;

  @NonNull
  public final ProductOptionView handicappedPov;

  @NonNull
  public final FrameLayout paymentHolderFl;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final TextView paymentProgressTv;

  @NonNull
  public final ConstraintLayout productOptionCl;

  @NonNull
  public final LinearLayout productOptionsViews;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final ProductOptionView seniorsPov;

  @NonNull
  public final ImageButton shortCutBottomSheetOpenBtn2;

  @NonNull
  public final NestedScrollView shortCutRootSv;

  @NonNull
  public final LinearLayout ticketInfoLayout;

  @NonNull
  public final TextView title;

  /**
   * Holds a nested binding rather than a View: bind finds the validityAreaLl child and passes it
   * to ViewValidityAreaBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBelowTitle;

  @NonNull
  public final ProductOptionView youngPov;

  @NonNull
  public final LinearLayout zonesLl;

  /**
   * Stores each argument in the field of the same name and does nothing else; bind is its only
   * caller and passes only views it has just found under the root.
   */
  private ShardSpecialTicketConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceptLl, @NonNull CheckBox acceptTermsCb,
      @NonNull TextView acceptTermsTv, @NonNull ProductOptionView adultsPov,
      @NonNull ProductOptionView bikePov, @NonNull ProductOptionView childrenPov,
      @NonNull LinearLayout dateAndLocationLayout, @NonNull TextView dateTimeTitle,
      @NonNull ProductOptionView dogPov, @NonNull TwoStyleTextView eventDate,
      @NonNull TextView eventName, @NonNull TwoStyleTextView eventTime,
      @NonNull ProductOptionView handicappedPov, @NonNull FrameLayout paymentHolderFl,
      @NonNull LinearLayout paymentProgressLl, @NonNull TextView paymentProgressTv,
      @NonNull ConstraintLayout productOptionCl, @NonNull LinearLayout productOptionsViews,
      @NonNull LinearLayout purchaseView, @NonNull ProductOptionView seniorsPov,
      @NonNull ImageButton shortCutBottomSheetOpenBtn2, @NonNull NestedScrollView shortCutRootSv,
      @NonNull LinearLayout ticketInfoLayout, @NonNull TextView title,
      @NonNull ViewValidityAreaBinding validityAreaLl, @NonNull View view,
      @NonNull View viewBelowTitle, @NonNull ProductOptionView youngPov,
      @NonNull LinearLayout zonesLl) {
    this.rootView = rootView;
    this.acceptLl = acceptLl;
    this.acceptTermsCb = acceptTermsCb;
    this.acceptTermsTv = acceptTermsTv;
    this.adultsPov = adultsPov;
    this.bikePov = bikePov;
    this.childrenPov = childrenPov;
    this.dateAndLocationLayout = dateAndLocationLayout;
    this.dateTimeTitle = dateTimeTitle;
    this.dogPov = dogPov;
    this.eventDate = eventDate;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.handicappedPov = handicappedPov;
    this.paymentHolderFl = paymentHolderFl;
    this.paymentProgressLl = paymentProgressLl;
    this.paymentProgressTv = paymentProgressTv;
    this.productOptionCl = productOptionCl;
    this.productOptionsViews = productOptionsViews;
    this.purchaseView = purchaseView;
    this.seniorsPov = seniorsPov;
    this.shortCutBottomSheetOpenBtn2 = shortCutBottomSheetOpenBtn2;
    this.shortCutRootSv = shortCutRootSv;
    this.ticketInfoLayout = ticketInfoLayout;
    this.title = title;
    this.validityAreaLl = validityAreaLl;
    this.view = view;
    this.viewBelowTitle = viewBelowTitle;
    this.youngPov = youngPov;
    this.zonesLl = zonesLl;
  }

  /**
   * Returns the same root on every call; when the binding was inflated without attaching, this is
   * the view a caller adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no container supplies layout params for the
   * root.
   */
  @NonNull
  public static ShardSpecialTicketConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ShardSpecialTicketConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is asked for, so the inflater returns
    // the layout's own root for bind; the parent is still passed so that the root's layout params
    // are generated for that parent.
    View root = inflater.inflate(R.layout.shard_special_ticket_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an id but of another class than its field fails the implicit cast of the
   * generic findChildViewById result with a ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public static ShardSpecialTicketConfigBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the id that was not
    // found. Example: if acceptLl is found but acceptTermsCb is not, the second break leaves id
    // equal to R.id.acceptTermsCb and the message names that entry.
    missingId: {
      id = R.id.acceptLl;
      // findChildViewById returns null when no view below rootView carries the id, which is what
      // each null check here tests.
      LinearLayout acceptLl = ViewBindings.findChildViewById(rootView, id);
      if (acceptLl == null) {
        break missingId;
      }

      id = R.id.acceptTermsCb;
      CheckBox acceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCb == null) {
        break missingId;
      }

      id = R.id.acceptTermsTv;
      TextView acceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsTv == null) {
        break missingId;
      }

      id = R.id.adultsPov;
      ProductOptionView adultsPov = ViewBindings.findChildViewById(rootView, id);
      if (adultsPov == null) {
        break missingId;
      }

      id = R.id.bikePov;
      ProductOptionView bikePov = ViewBindings.findChildViewById(rootView, id);
      if (bikePov == null) {
        break missingId;
      }

      id = R.id.childrenPov;
      ProductOptionView childrenPov = ViewBindings.findChildViewById(rootView, id);
      if (childrenPov == null) {
        break missingId;
      }

      id = R.id.dateAndLocationLayout;
      LinearLayout dateAndLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateAndLocationLayout == null) {
        break missingId;
      }

      id = R.id.dateTimeTitle;
      TextView dateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTitle == null) {
        break missingId;
      }

      id = R.id.dogPov;
      ProductOptionView dogPov = ViewBindings.findChildViewById(rootView, id);
      if (dogPov == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TwoStyleTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TwoStyleTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.handicappedPov;
      ProductOptionView handicappedPov = ViewBindings.findChildViewById(rootView, id);
      if (handicappedPov == null) {
        break missingId;
      }

      id = R.id.paymentHolderFl;
      FrameLayout paymentHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (paymentHolderFl == null) {
        break missingId;
      }

      id = R.id.paymentProgressLl;
      LinearLayout paymentProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressLl == null) {
        break missingId;
      }

      id = R.id.paymentProgressTv;
      TextView paymentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressTv == null) {
        break missingId;
      }

      id = R.id.productOptionCl;
      ConstraintLayout productOptionCl = ViewBindings.findChildViewById(rootView, id);
      if (productOptionCl == null) {
        break missingId;
      }

      id = R.id.productOptionsViews;
      LinearLayout productOptionsViews = ViewBindings.findChildViewById(rootView, id);
      if (productOptionsViews == null) {
        break missingId;
      }

      id = R.id.purchaseView;
      LinearLayout purchaseView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      id = R.id.seniorsPov;
      ProductOptionView seniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (seniorsPov == null) {
        break missingId;
      }

      id = R.id.shortCutBottomSheetOpenBtn2;
      ImageButton shortCutBottomSheetOpenBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBottomSheetOpenBtn2 == null) {
        break missingId;
      }

      id = R.id.shortCutRootSv;
      NestedScrollView shortCutRootSv = ViewBindings.findChildViewById(rootView, id);
      if (shortCutRootSv == null) {
        break missingId;
      }

      id = R.id.ticketInfoLayout;
      LinearLayout ticketInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validityAreaLl;
      // Looked up as a plain View because only its binding is stored; checking its contents is
      // left to ViewValidityAreaBinding.bind.
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so anything thrown by
      // ViewValidityAreaBinding.bind leaves this method directly and is not turned into the
      // missing-view message.
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewBelowTitle;
      View viewBelowTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowTitle == null) {
        break missingId;
      }

      id = R.id.youngPov;
      ProductOptionView youngPov = ViewBindings.findChildViewById(rootView, id);
      if (youngPov == null) {
        break missingId;
      }

      id = R.id.zonesLl;
      LinearLayout zonesLl = ViewBindings.findChildViewById(rootView, id);
      if (zonesLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException for any other root class.
      return new ShardSpecialTicketConfigBinding((ConstraintLayout) rootView, acceptLl,
          acceptTermsCb, acceptTermsTv, adultsPov, bikePov, childrenPov, dateAndLocationLayout,
          dateTimeTitle, dogPov, eventDate, eventName, eventTime, handicappedPov, paymentHolderFl,
          paymentProgressLl, paymentProgressTv, productOptionCl, productOptionsViews, purchaseView,
          seniorsPov, shortCutBottomSheetOpenBtn2, shortCutRootSv, ticketInfoLayout, title,
          binding_validityAreaLl, view, viewBelowTitle, youngPov, zonesLl);
    }
    // Reached only through a break; getResourceName turns the integer id into a name of the form
    // package:type/entry, for example ending in id/acceptTermsCb, so the message points at the
    // layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract; concat appends the resource name to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
