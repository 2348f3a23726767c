/*
 * Gives typed access to the views of the shard_ticket_config layout. Either inflate method
 * inflates that layout and passes its root to bind. bind looks up every required child by id,
 * turns the two included sub-layouts into their own binding objects, and hands all the references
 * to the private constructor in a fixed order. If any lookup comes back null, bind leaves its
 * labeled block and throws a NullPointerException naming the missing id's resource name. The root
 * view must be a ConstraintLayout, since bind casts it twice. Every reference is stored once in a
 * final field, so a binding never changes after it is built.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * and each instance belongs to the one view tree it was bound to.
 */
public final class ShardTicketConfigBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; it is the same object as the public root field,
   * since both come from casting rootView.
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
  public final LinearLayout addonContainer;

  @NonNull
  public final FrameLayout addonHeaderFl;

  @NonNull
  public final LinearLayout addonZoneLl;

  @NonNull
  public final TextView addonZoneNameTv;

  @NonNull
  public final ProductOptionView adultsPov;

  @NonNull
  public final TextView arrivalLabel;

  @NonNull
  public final TextView arrivalValue;

  @NonNull
  public final ProductOptionView bicyclePov;

  @NonNull
  public final ProductOptionView childrenPov;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final TextView departureValue;

  @NonNull
  public final View divider;

  @NonNull
  public final ProductOptionView dsbFirstICPov;

  @NonNull
  public final ProductOptionView dsbFirstPov;

  @NonNull
  public final TextView dsbFirstWarningTv;

  @NonNull
  public final View firstSepV;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout paymentHolderFl;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final TextView paymentProgressTv;

  @NonNull
  public final View paymentSeparator;

  @NonNull
  public final LinearLayout purchaseView;

  /**
   * Not found by a child lookup: bind casts the root view itself, so this always equals rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProductOptionView seniorsPov;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  @NonNull
  public final LinearLayout ticketConfigDrawer;

  @NonNull
  public final FrameLayout ticketHeaderFl;

  /**
   * Holds a nested binding object rather than a view; IncludeSourceDestBinding.bind built it from
   * the view found under this id.
   */
  @NonNull
  public final IncludeSourceDestBinding ticketSrcDstInclude;

  @NonNull
  public final TextView trafficUpdatesDescTv;

  @NonNull
  public final LinearLayout trafficUpdatesLl;

  @NonNull
  public final SwitchCompat trafficUpdatesSwitch;

  @NonNull
  public final TextView trafficUpdatesTitleTv;

  @NonNull
  public final ConstraintLayout travelTimeCl;

  /**
   * A nested binding object, not a view; ViewValidityAreaBinding.bind created it from the included
   * view found under this id.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  /**
   * Every parameter arrives already resolved and non-null from bind. Arguments are positional and
   * many share a type, such as the ten TextView parameters, so a swapped pair would still compile
   * and would bind the wrong view.
   */
  private ShardTicketConfigBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout acceptLl,
      @NonNull CheckBox acceptTermsCb, @NonNull TextView acceptTermsTv,
      @NonNull LinearLayout addonContainer, @NonNull FrameLayout addonHeaderFl,
      @NonNull LinearLayout addonZoneLl, @NonNull TextView addonZoneNameTv,
      @NonNull ProductOptionView adultsPov, @NonNull TextView arrivalLabel,
      @NonNull TextView arrivalValue, @NonNull ProductOptionView bicyclePov,
      @NonNull ProductOptionView childrenPov, @NonNull TextView departureLabel,
      @NonNull TextView departureValue, @NonNull View divider, @NonNull ProductOptionView dsbFirstICPov,
      @NonNull ProductOptionView dsbFirstPov, @NonNull TextView dsbFirstWarningTv,
      @NonNull View firstSepV, @NonNull Guideline guideline, @NonNull FrameLayout paymentHolderFl,
      @NonNull LinearLayout paymentProgressLl, @NonNull TextView paymentProgressTv,
      @NonNull View paymentSeparator, @NonNull LinearLayout purchaseView,
      @NonNull ConstraintLayout root, @NonNull ProductOptionView seniorsPov,
      @NonNull SrcDstIndicatorView srcDstIndicatorV, @NonNull LinearLayout ticketConfigDrawer,
      @NonNull FrameLayout ticketHeaderFl, @NonNull IncludeSourceDestBinding ticketSrcDstInclude,
      @NonNull TextView trafficUpdatesDescTv, @NonNull LinearLayout trafficUpdatesLl,
      @NonNull SwitchCompat trafficUpdatesSwitch, @NonNull TextView trafficUpdatesTitleTv,
      @NonNull ConstraintLayout travelTimeCl, @NonNull ViewValidityAreaBinding validityAreaLl) {
    this.rootView = rootView;
    this.acceptLl = acceptLl;
    this.acceptTermsCb = acceptTermsCb;
    this.acceptTermsTv = acceptTermsTv;
    this.addonContainer = addonContainer;
    this.addonHeaderFl = addonHeaderFl;
    this.addonZoneLl = addonZoneLl;
    this.addonZoneNameTv = addonZoneNameTv;
    this.adultsPov = adultsPov;
    this.arrivalLabel = arrivalLabel;
    this.arrivalValue = arrivalValue;
    this.bicyclePov = bicyclePov;
    this.childrenPov = childrenPov;
    this.departureLabel = departureLabel;
    this.departureValue = departureValue;
    this.divider = divider;
    this.dsbFirstICPov = dsbFirstICPov;
    this.dsbFirstPov = dsbFirstPov;
    this.dsbFirstWarningTv = dsbFirstWarningTv;
    this.firstSepV = firstSepV;
    this.guideline = guideline;
    this.paymentHolderFl = paymentHolderFl;
    this.paymentProgressLl = paymentProgressLl;
    this.paymentProgressTv = paymentProgressTv;
    this.paymentSeparator = paymentSeparator;
    this.purchaseView = purchaseView;
    this.root = root;
    this.seniorsPov = seniorsPov;
    this.srcDstIndicatorV = srcDstIndicatorV;
    this.ticketConfigDrawer = ticketConfigDrawer;
    this.ticketHeaderFl = ticketHeaderFl;
    this.ticketSrcDstInclude = ticketSrcDstInclude;
    this.trafficUpdatesDescTv = trafficUpdatesDescTv;
    this.trafficUpdatesLl = trafficUpdatesLl;
    this.trafficUpdatesSwitch = trafficUpdatesSwitch;
    this.trafficUpdatesTitleTv = trafficUpdatesTitleTv;
    this.travelTimeCl = travelTimeCl;
    this.validityAreaLl = validityAreaLl;
  }

  /**
   * Returns the root that bind was given; after inflate this is the inflated layout root, whether
   * or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no parent from which to build
   * LayoutParams for the root element's layout attributes.
   */
  @NonNull
  public static ShardTicketConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardTicketConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams from the XML while
    // the return value stays the layout root; with true, inflate would return parent instead, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.shard_ticket_config, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing-view exception here leaves the inflated view
    // already inside parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view, so only one id is reported
   * even if several are absent, and the views found before it are discarded.
   */
  @NonNull
  public static ShardTicketConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A labeled block, not a loop: the success path returns from inside it, so the code after it
    // runs only when a break signals a missing view. For example, if acceptLl is found but
    // acceptTermsCb is not, id still holds R.id.acceptTermsCb at the break, and that is the name
    // put into the message.
    missingId: {
      id = R.id.acceptLl;
      // The result of the generic lookup is cast to the declared type at this assignment, so a
      // view of another type carrying this id would fail here with a ClassCastException rather
      // than the missing-view message.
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

      id = R.id.addonContainer;
      LinearLayout addonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addonContainer == null) {
        break missingId;
      }

      id = R.id.addonHeaderFl;
      FrameLayout addonHeaderFl = ViewBindings.findChildViewById(rootView, id);
      if (addonHeaderFl == null) {
        break missingId;
      }

      id = R.id.addonZoneLl;
      LinearLayout addonZoneLl = ViewBindings.findChildViewById(rootView, id);
      if (addonZoneLl == null) {
        break missingId;
      }

      id = R.id.addonZoneNameTv;
      TextView addonZoneNameTv = ViewBindings.findChildViewById(rootView, id);
      if (addonZoneNameTv == null) {
        break missingId;
      }

      id = R.id.adultsPov;
      ProductOptionView adultsPov = ViewBindings.findChildViewById(rootView, id);
      if (adultsPov == null) {
        break missingId;
      }

      id = R.id.arrivalLabel;
      TextView arrivalLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLabel == null) {
        break missingId;
      }

      id = R.id.arrivalValue;
      TextView arrivalValue = ViewBindings.findChildViewById(rootView, id);
      if (arrivalValue == null) {
        break missingId;
      }

      id = R.id.bicyclePov;
      ProductOptionView bicyclePov = ViewBindings.findChildViewById(rootView, id);
      if (bicyclePov == null) {
        break missingId;
      }

      id = R.id.childrenPov;
      ProductOptionView childrenPov = ViewBindings.findChildViewById(rootView, id);
      if (childrenPov == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departureValue;
      TextView departureValue = ViewBindings.findChildViewById(rootView, id);
      if (departureValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dsbFirstICPov;
      ProductOptionView dsbFirstICPov = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstICPov == null) {
        break missingId;
      }

      id = R.id.dsbFirstPov;
      ProductOptionView dsbFirstPov = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstPov == null) {
        break missingId;
      }

      id = R.id.dsbFirstWarningTv;
      TextView dsbFirstWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstWarningTv == null) {
        break missingId;
      }

      id = R.id.firstSepV;
      View firstSepV = ViewBindings.findChildViewById(rootView, id);
      if (firstSepV == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.paymentSeparator;
      View paymentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paymentSeparator == null) {
        break missingId;
      }

      id = R.id.purchaseView;
      LinearLayout purchaseView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup, so no id is set and no null check is
      // needed; if rootView is not a ConstraintLayout, this throws ClassCastException, not the
      // missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seniorsPov;
      ProductOptionView seniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (seniorsPov == null) {
        break missingId;
      }

      id = R.id.srcDstIndicatorV;
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      id = R.id.ticketConfigDrawer;
      LinearLayout ticketConfigDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ticketConfigDrawer == null) {
        break missingId;
      }

      id = R.id.ticketHeaderFl;
      FrameLayout ticketHeaderFl = ViewBindings.findChildViewById(rootView, id);
      if (ticketHeaderFl == null) {
        break missingId;
      }

      id = R.id.ticketSrcDstInclude;
      // Looked up as a plain View because the field stores the included layout's binding, not the
      // view itself.
      View ticketSrcDstInclude = ViewBindings.findChildViewById(rootView, id);
      if (ticketSrcDstInclude == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so it exists even if a later required view turns
      // out to be missing; in that case it is simply dropped.
      IncludeSourceDestBinding binding_ticketSrcDstInclude = IncludeSourceDestBinding.bind(ticketSrcDstInclude);

      id = R.id.trafficUpdatesDescTv;
      TextView trafficUpdatesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesDescTv == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesLl;
      LinearLayout trafficUpdatesLl = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesLl == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesSwitch;
      SwitchCompat trafficUpdatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesSwitch == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesTitleTv;
      TextView trafficUpdatesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesTitleTv == null) {
        break missingId;
      }

      id = R.id.travelTimeCl;
      ConstraintLayout travelTimeCl = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeCl == null) {
        break missingId;
      }

      id = R.id.validityAreaLl;
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      // The last lookup; once this nested binding is built, every required reference is present.
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      // rootView is in effect passed twice: once as the private rootView and once, already cast
      // above, as root.
      return new ShardTicketConfigBinding((ConstraintLayout) rootView, acceptLl, acceptTermsCb,
          acceptTermsTv, addonContainer, addonHeaderFl, addonZoneLl, addonZoneNameTv, adultsPov,
          arrivalLabel, arrivalValue, bicyclePov, childrenPov, departureLabel, departureValue,
          divider, dsbFirstICPov, dsbFirstPov, dsbFirstWarningTv, firstSepV, guideline,
          paymentHolderFl, paymentProgressLl, paymentProgressTv, paymentSeparator, purchaseView,
          root, seniorsPov, srcDstIndicatorV, ticketConfigDrawer, ticketHeaderFl,
          binding_ticketSrcDstInclude, trafficUpdatesDescTv, trafficUpdatesLl, trafficUpdatesSwitch,
          trafficUpdatesTitleTv, travelTimeCl, binding_validityAreaLl);
    }
    // Reached only through a break, when id still holds the identifier of the lookup that failed;
    // getResourceName turns that integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here as a NullPointerException carrying the resource name, not as a
    // null field discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
