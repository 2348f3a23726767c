/*
 * Gives typed access to the views of the fragment_ticket layout, so callers use fields instead of
 * searching the view tree. Either inflate overload builds the layout with a LayoutInflater and
 * hands its root to bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up each required ID under that root and wraps two of the views in their own binding
 * classes. Only when every lookup succeeds does it call the private constructor, which stores the
 * references in final fields. Any failed lookup ends in a NullPointerException that names the
 * missing ID, so no instance is ever created with a view absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.FlowLayoutOrg;
import dk.lanvenor.app.features.widgets.InvisibleSurfaceView;
import dk.lanvenor.app.features.widgets.TextClockCustom;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the root through
 * getRoot. Every field below has a matching lookup in bind, one per ID, and all are final, so a
 * field always refers to the view found when the binding was built.
 */
public final class FragmentTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to FrameLayout, not a new container wrapped around it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the first view bind looks for. A root that holds none of these IDs is therefore
   * reported as missing barcodeContainer, because the search stops at the first miss.
   */
  @NonNull
  public final ConstraintLayout barcodeContainer;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it, so
   * it lists nothing until the code holding the binding supplies them.
   */
  @NonNull
  public final RecyclerView barcodesRecyclerView;

  /**
   * A ConstraintLayout Barrier is a layout helper that is not drawn. bind still requires it like
   * any visible view, so removing it from the layout makes every bind call throw.
   */
  @NonNull
  public final Barrier bottomSecurityFieldB;

  @NonNull
  public final ImageView cardProfilePictureBottom;

  @NonNull
  public final ImageView cardProfilePictureTop;

  /**
   * Bottom and Top variants, here and in later fields, are distinct views with distinct IDs. The
   * binding keeps no link between them, so text set on one never appears on the other.
   */
  @NonNull
  public final TwoStyleTextView endDateBottomTv;

  @NonNull
  public final TwoStyleTextView endDateTv;

  @NonNull
  public final TwoStyleTextView fromPlaceTopTv;

  @NonNull
  public final TwoStyleTextView fromPlaceTv;

  @NonNull
  public final FrameLayout horizFadeLayerFl;

  @NonNull
  public final TextView invalidForMetro;

  @NonNull
  public final LinearLayout lastValidLL;

  @NonNull
  public final TwoStyleTextView lastValidTV;

  /**
   * Guideline fields, here and further down, are ConstraintLayout helpers that other views are
   * constrained to. Holding them lets code move them at run time, for example through
   * setGuidelinePercent, and each one is still mandatory in bind.
   */
  @NonNull
  public final Guideline leftTopTicketGL;

  @NonNull
  public final Guideline rightTopTicketGL;

  @NonNull
  public final LinearLayout routeDetailsLl;

  @NonNull
  public final LinearLayout routeDetailsTopLl;

  @NonNull
  public final ConstraintLayout secureFieldCL;

  /**
   * Buttons bound here, this one and ticketBtnClose included, get no click listeners from this
   * class. What they do comes entirely from the code that holds the binding.
   */
  @NonNull
  public final Button showFullJourneyBtn;

  @NonNull
  public final LinearLayout showFullJourneyLl;

  @NonNull
  public final ProgressBar specialTicketBarcodeProgressBar;

  @NonNull
  public final ConstraintLayout specialTicketBarcodeProgressCL;

  @NonNull
  public final TwoStyleTextView specialTicketDescription;

  @NonNull
  public final TwoStyleTextView startDateBottomTv;

  @NonNull
  public final TwoStyleTextView startDateTopTv;

  @NonNull
  public final LinearLayout startEndDateBottomLl;

  @NonNull
  public final LinearLayout startEndDateTopLl;

  /**
   * Typed as ViewSupplementTypeBinding rather than as a View. bind finds the view at this ID and
   * wraps it through that class's own bind, so the views inside it are reached through this
   * object.
   */
  @NonNull
  public final ViewSupplementTypeBinding supplementLl;

  @NonNull
  public final ConstraintLayout ticketBgFl;

  @NonNull
  public final TwoStyleTextView ticketBirthdayTv;

  /**
   * A Space takes up room in the layout without drawing anything. It is still looked up and
   * required, so it cannot be dropped from the layout unless this field and its lookup go too.
   */
  @NonNull
  public final Space ticketBottomSpacer;

  @NonNull
  public final Button ticketBtnClose;

  @NonNull
  public final ConstraintLayout ticketContainer;

  @NonNull
  public final ImageButton ticketDetailTbtn;

  @NonNull
  public final TextView ticketFooterTv;

  @NonNull
  public final TextView ticketGeneralInformationSectionTV;

  @NonNull
  public final TextView ticketInformationSectionTV;

  @NonNull
  public final LinearLayout ticketLowerLl;

  @NonNull
  public final ConstraintLayout ticketOverlayFl;

  @NonNull
  public final TwoStyleTextView ticketPhoneTv;

  @NonNull
  public final TwoStyleTextView ticketPriceTv;

  @NonNull
  public final ImageView ticketQRIv;

  @NonNull
  public final CardView ticketQrCv;

  /**
   * Declared with a custom widget type, so the view at this ID must be that class or a subclass. A
   * layout that puts another class here makes the typed assignment in bind throw
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final InvisibleSurfaceView ticketSrv;

  @NonNull
  public final TwoStyleTextView ticketStamkortIdTv;

  @NonNull
  public final TwoStyleTextView ticketStatusDetailLabelTv;

  @NonNull
  public final TwoStyleTextView ticketStatusDetailTv;

  @NonNull
  public final ConstraintLayout ticketStatusNotValidTopCL;

  /**
   * Unlike the other image fields this is declared as AppCompatImageView, so the object inflated
   * at this ID must be an AppCompatImageView or a subclass of it for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView ticketStatusTopImage;

  @NonNull
  public final TextView ticketStatusTopTV;

  /**
   * Separate from topTicketSv. Each NestedScrollView keeps its own scroll position, so scrolling
   * one never moves the other.
   */
  @NonNull
  public final NestedScrollView ticketSv;

  @NonNull
  public final TwoStyleTextView ticketTicketIdTv;

  @NonNull
  public final Space ticketTopSpacer;

  @NonNull
  public final TwoStyleTextView ticketTypeDetailTv;

  @NonNull
  public final TextView ticketUserInformationSectionTV;

  @NonNull
  public final TwoStyleTextView ticketUserNameTv;

  @NonNull
  public final TextClockCustom ticketValidTopTextClock;

  /**
   * ticketZones and topTicketZones are two separate instances of the same container type. Anything
   * meant to show in both has to be added to each of them.
   */
  @NonNull
  public final FlowLayoutOrg ticketZones;

  @NonNull
  public final TwoStyleTextView ticketZonesLabelTV;

  @NonNull
  public final LinearLayout ticketZonesLl;

  @NonNull
  public final TwoStyleTextView toPlaceTopTv;

  @NonNull
  public final TwoStyleTextView toPlaceTv;

  @NonNull
  public final TwoStyleTextView topAddonLabelTv;

  @NonNull
  public final TwoStyleTextView topExpiresDaysTv;

  @NonNull
  public final TwoStyleTextView topExpiresHoursTV;

  @NonNull
  public final LinearLayout topExpiresLl;

  @NonNull
  public final TwoStyleTextView topExpiresMinutesTV;

  @NonNull
  public final TwoStyleTextView topExpiresTV;

  @NonNull
  public final TextView topInternetStatusTV;

  @NonNull
  public final ImageView topMetroIcon;

  @NonNull
  public final TwoStyleTextView topNoOfZonesTv;

  @NonNull
  public final TwoStyleTextView topPassengerTV;

  @NonNull
  public final TwoStyleTextView topProductType;

  @NonNull
  public final TwoStyleTextView topStartZoneTv;

  @NonNull
  public final TextView topStatusZoneValidTV;

  @NonNull
  public final LinearLayout topTicketAddonsLl;

  @NonNull
  public final Guideline topTicketEndContentGL;

  @NonNull
  public final Guideline topTicketEndGL;

  @NonNull
  public final Guideline topTicketFinalEndGL;

  @NonNull
  public final LinearLayout topTicketLl;

  @NonNull
  public final Guideline topTicketSecureFieldGL;

  @NonNull
  public final Guideline topTicketStartContentGL;

  @NonNull
  public final Guideline topTicketStartGL;

  @NonNull
  public final NestedScrollView topTicketSv;

  @NonNull
  public final FlowLayoutOrg topTicketZones;

  @NonNull
  public final TwoStyleTextView topTicketZonesLabelTV;

  @NonNull
  public final LinearLayout topTicketZonesLl;

  @NonNull
  public final TwoStyleTextView topTimeOfPurchaseTV;

  @NonNull
  public final LinearLayout topZoneDetailsLl;

  @NonNull
  public final LinearLayout trafficUpdatesLl;

  /**
   * Only the switch view is bound; no check-change listener is attached here, so toggling it
   * changes just its own checked state until other code reacts to it.
   */
  @NonNull
  public final SwitchCompat trafficUpdatesSwitch;

  @NonNull
  public final TextView trafficUpdatesTitleTv;

  /**
   * A nested binding like supplementLl. Its lookup is the last one in bind, so this field's ID is
   * checked only after every other ID has been found.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * argument has been checked for null. Arguments are matched by position and many share a type,
   * such as the TwoStyleTextView ones. Swapping two of them in the call at the end of bind would
   * still compile but bind the wrong views.
   */
  private FragmentTicketBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout barcodeContainer, @NonNull RecyclerView barcodesRecyclerView,
      @NonNull Barrier bottomSecurityFieldB, @NonNull ImageView cardProfilePictureBottom,
      @NonNull ImageView cardProfilePictureTop, @NonNull TwoStyleTextView endDateBottomTv,
      @NonNull TwoStyleTextView endDateTv, @NonNull TwoStyleTextView fromPlaceTopTv,
      @NonNull TwoStyleTextView fromPlaceTv, @NonNull FrameLayout horizFadeLayerFl,
      @NonNull TextView invalidForMetro, @NonNull LinearLayout lastValidLL,
      @NonNull TwoStyleTextView lastValidTV, @NonNull Guideline leftTopTicketGL,
      @NonNull Guideline rightTopTicketGL, @NonNull LinearLayout routeDetailsLl,
      @NonNull LinearLayout routeDetailsTopLl, @NonNull ConstraintLayout secureFieldCL,
      @NonNull Button showFullJourneyBtn, @NonNull LinearLayout showFullJourneyLl,
      @NonNull ProgressBar specialTicketBarcodeProgressBar,
      @NonNull ConstraintLayout specialTicketBarcodeProgressCL,
      @NonNull TwoStyleTextView specialTicketDescription, @NonNull TwoStyleTextView startDateBottomTv,
      @NonNull TwoStyleTextView startDateTopTv, @NonNull LinearLayout startEndDateBottomLl,
      @NonNull LinearLayout startEndDateTopLl, @NonNull ViewSupplementTypeBinding supplementLl,
      @NonNull ConstraintLayout ticketBgFl, @NonNull TwoStyleTextView ticketBirthdayTv,
      @NonNull Space ticketBottomSpacer, @NonNull Button ticketBtnClose,
      @NonNull ConstraintLayout ticketContainer, @NonNull ImageButton ticketDetailTbtn,
      @NonNull TextView ticketFooterTv, @NonNull TextView ticketGeneralInformationSectionTV,
      @NonNull TextView ticketInformationSectionTV, @NonNull LinearLayout ticketLowerLl,
      @NonNull ConstraintLayout ticketOverlayFl, @NonNull TwoStyleTextView ticketPhoneTv,
      @NonNull TwoStyleTextView ticketPriceTv, @NonNull ImageView ticketQRIv,
      @NonNull CardView ticketQrCv, @NonNull InvisibleSurfaceView ticketSrv,
      @NonNull TwoStyleTextView ticketStamkortIdTv,
      @NonNull TwoStyleTextView ticketStatusDetailLabelTv,
      @NonNull TwoStyleTextView ticketStatusDetailTv,
      @NonNull ConstraintLayout ticketStatusNotValidTopCL,
      @NonNull AppCompatImageView ticketStatusTopImage, @NonNull TextView ticketStatusTopTV,
      @NonNull NestedScrollView ticketSv, @NonNull TwoStyleTextView ticketTicketIdTv,
      @NonNull Space ticketTopSpacer, @NonNull TwoStyleTextView ticketTypeDetailTv,
      @NonNull TextView ticketUserInformationSectionTV,
      @NonNull TwoStyleTextView ticketUserNameTv,
      @NonNull TextClockCustom ticketValidTopTextClock, @NonNull FlowLayoutOrg ticketZones,
      @NonNull TwoStyleTextView ticketZonesLabelTV, @NonNull LinearLayout ticketZonesLl,
      @NonNull TwoStyleTextView toPlaceTopTv, @NonNull TwoStyleTextView toPlaceTv,
      @NonNull TwoStyleTextView topAddonLabelTv, @NonNull TwoStyleTextView topExpiresDaysTv,
      @NonNull TwoStyleTextView topExpiresHoursTV, @NonNull LinearLayout topExpiresLl,
      @NonNull TwoStyleTextView topExpiresMinutesTV, @NonNull TwoStyleTextView topExpiresTV,
      @NonNull TextView topInternetStatusTV, @NonNull ImageView topMetroIcon,
      @NonNull TwoStyleTextView topNoOfZonesTv, @NonNull TwoStyleTextView topPassengerTV,
      @NonNull TwoStyleTextView topProductType, @NonNull TwoStyleTextView topStartZoneTv,
      @NonNull TextView topStatusZoneValidTV, @NonNull LinearLayout topTicketAddonsLl,
      @NonNull Guideline topTicketEndContentGL, @NonNull Guideline topTicketEndGL,
      @NonNull Guideline topTicketFinalEndGL, @NonNull LinearLayout topTicketLl,
      @NonNull Guideline topTicketSecureFieldGL, @NonNull Guideline topTicketStartContentGL,
      @NonNull Guideline topTicketStartGL, @NonNull NestedScrollView topTicketSv,
      @NonNull FlowLayoutOrg topTicketZones, @NonNull TwoStyleTextView topTicketZonesLabelTV,
      @NonNull LinearLayout topTicketZonesLl, @NonNull TwoStyleTextView topTimeOfPurchaseTV,
      @NonNull LinearLayout topZoneDetailsLl, @NonNull LinearLayout trafficUpdatesLl,
      @NonNull SwitchCompat trafficUpdatesSwitch, @NonNull TextView trafficUpdatesTitleTv,
      @NonNull ViewValidityAreaBinding validityAreaLl) {
    // Assignments only: nothing is looked up, checked or changed here, so building the object
    // cannot fail once bind has collected its arguments.
    this.rootView = rootView;
    this.barcodeContainer = barcodeContainer;
    this.barcodesRecyclerView = barcodesRecyclerView;
    this.bottomSecurityFieldB = bottomSecurityFieldB;
    this.cardProfilePictureBottom = cardProfilePictureBottom;
    this.cardProfilePictureTop = cardProfilePictureTop;
    this.endDateBottomTv = endDateBottomTv;
    this.endDateTv = endDateTv;
    this.fromPlaceTopTv = fromPlaceTopTv;
    this.fromPlaceTv = fromPlaceTv;
    this.horizFadeLayerFl = horizFadeLayerFl;
    this.invalidForMetro = invalidForMetro;
    this.lastValidLL = lastValidLL;
    this.lastValidTV = lastValidTV;
    this.leftTopTicketGL = leftTopTicketGL;
    this.rightTopTicketGL = rightTopTicketGL;
    this.routeDetailsLl = routeDetailsLl;
    this.routeDetailsTopLl = routeDetailsTopLl;
    this.secureFieldCL = secureFieldCL;
    this.showFullJourneyBtn = showFullJourneyBtn;
    this.showFullJourneyLl = showFullJourneyLl;
    this.specialTicketBarcodeProgressBar = specialTicketBarcodeProgressBar;
    this.specialTicketBarcodeProgressCL = specialTicketBarcodeProgressCL;
    this.specialTicketDescription = specialTicketDescription;
    this.startDateBottomTv = startDateBottomTv;
    this.startDateTopTv = startDateTopTv;
    this.startEndDateBottomLl = startEndDateBottomLl;
    this.startEndDateTopLl = startEndDateTopLl;
    // Receives the wrapper object made in bind, not the raw view found at that ID.
    this.supplementLl = supplementLl;
    this.ticketBgFl = ticketBgFl;
    this.ticketBirthdayTv = ticketBirthdayTv;
    this.ticketBottomSpacer = ticketBottomSpacer;
    this.ticketBtnClose = ticketBtnClose;
    this.ticketContainer = ticketContainer;
    this.ticketDetailTbtn = ticketDetailTbtn;
    this.ticketFooterTv = ticketFooterTv;
    this.ticketGeneralInformationSectionTV = ticketGeneralInformationSectionTV;
    this.ticketInformationSectionTV = ticketInformationSectionTV;
    this.ticketLowerLl = ticketLowerLl;
    this.ticketOverlayFl = ticketOverlayFl;
    this.ticketPhoneTv = ticketPhoneTv;
    this.ticketPriceTv = ticketPriceTv;
    this.ticketQRIv = ticketQRIv;
    this.ticketQrCv = ticketQrCv;
    this.ticketSrv = ticketSrv;
    this.ticketStamkortIdTv = ticketStamkortIdTv;
    this.ticketStatusDetailLabelTv = ticketStatusDetailLabelTv;
    this.ticketStatusDetailTv = ticketStatusDetailTv;
    this.ticketStatusNotValidTopCL = ticketStatusNotValidTopCL;
    this.ticketStatusTopImage = ticketStatusTopImage;
    this.ticketStatusTopTV = ticketStatusTopTV;
    this.ticketSv = ticketSv;
    this.ticketTicketIdTv = ticketTicketIdTv;
    this.ticketTopSpacer = ticketTopSpacer;
    this.ticketTypeDetailTv = ticketTypeDetailTv;
    this.ticketUserInformationSectionTV = ticketUserInformationSectionTV;
    this.ticketUserNameTv = ticketUserNameTv;
    this.ticketValidTopTextClock = ticketValidTopTextClock;
    this.ticketZones = ticketZones;
    this.ticketZonesLabelTV = ticketZonesLabelTV;
    this.ticketZonesLl = ticketZonesLl;
    this.toPlaceTopTv = toPlaceTopTv;
    this.toPlaceTv = toPlaceTv;
    this.topAddonLabelTv = topAddonLabelTv;
    this.topExpiresDaysTv = topExpiresDaysTv;
    this.topExpiresHoursTV = topExpiresHoursTV;
    this.topExpiresLl = topExpiresLl;
    this.topExpiresMinutesTV = topExpiresMinutesTV;
    this.topExpiresTV = topExpiresTV;
    this.topInternetStatusTV = topInternetStatusTV;
    this.topMetroIcon = topMetroIcon;
    this.topNoOfZonesTv = topNoOfZonesTv;
    this.topPassengerTV = topPassengerTV;
    this.topProductType = topProductType;
    this.topStartZoneTv = topStartZoneTv;
    this.topStatusZoneValidTV = topStatusZoneValidTV;
    this.topTicketAddonsLl = topTicketAddonsLl;
    this.topTicketEndContentGL = topTicketEndContentGL;
    this.topTicketEndGL = topTicketEndGL;
    this.topTicketFinalEndGL = topTicketFinalEndGL;
    this.topTicketLl = topTicketLl;
    this.topTicketSecureFieldGL = topTicketSecureFieldGL;
    this.topTicketStartContentGL = topTicketStartContentGL;
    this.topTicketStartGL = topTicketStartGL;
    this.topTicketSv = topTicketSv;
    this.topTicketZones = topTicketZones;
    this.topTicketZonesLabelTV = topTicketZonesLabelTV;
    this.topTicketZonesLl = topTicketZonesLl;
    this.topTimeOfPurchaseTV = topTimeOfPurchaseTV;
    this.topZoneDetailsLl = topZoneDetailsLl;
    this.trafficUpdatesLl = trafficUpdatesLl;
    this.trafficUpdatesSwitch = trafficUpdatesSwitch;
    this.trafficUpdatesTitleTv = trafficUpdatesTitleTv;
    // After this last assignment every field is set, and since all are final, none can change for
    // the life of the binding.
    this.validityAreaLl = validityAreaLl;
  }

  /**
   * Covariant override: ViewBinding declares a View return type, and this narrows it to
   * FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. With a null parent,
   * LayoutInflater cannot build layout params for the root, so the root's layout_ attributes from
   * the XML are not applied until the view is added to some container.
   */
  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly. When parent is given, it also supplies the layout params of the inflated root.
   */
  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching was requested. That way inflate
    // returns the layout's own root rather than parent, which it would return if it attached the
    // view itself, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    // Attaching happens before bind runs. If bind then throws, the new view has already been added
    // as a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Same path as binding a view that already exists, so inflating adds nothing to what bind
    // checks.
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be a FrameLayout. The cast comes only after every lookup
   * succeeds, so a root of the wrong type ends in ClassCastException rather than a missing-ID
   * message. If two descendants share an ID, the first one found in child order is the one used.
   */
  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A labeled block serves as the single exit for failure. Every break skips the constructor
    // call and lands at the resource-name lookup after the block, with id still holding the ID
    // that failed.
    missingId: {
      // id is overwritten just before each lookup, so at any break it names exactly the view that
      // could not be found.
      id = R.id.barcodeContainer;
      // Searches each direct child of rootView in order and returns the first match beneath it.
      // rootView itself is never matched, and a rootView that is not a ViewGroup makes this return
      // null, so such a root is reported as missing barcodeContainer.
      ConstraintLayout barcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }

      id = R.id.barcodesRecyclerView;
      // The generic result is cast to the declared local type at this assignment. If the layout
      // holds a different class under this ID, the cast throws ClassCastException before the null
      // check is reached.
      RecyclerView barcodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // Example: if barcodeContainer is found but this lookup returns null, id equals
      // R.id.barcodesRecyclerView when control leaves the block, and the message ends in
      // id/barcodesRecyclerView.
      if (barcodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomSecurityFieldB;
      Barrier bottomSecurityFieldB = ViewBindings.findChildViewById(rootView, id);
      if (bottomSecurityFieldB == null) {
        break missingId;
      }

      id = R.id.cardProfilePictureBottom;
      ImageView cardProfilePictureBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardProfilePictureBottom == null) {
        break missingId;
      }

      id = R.id.cardProfilePictureTop;
      ImageView cardProfilePictureTop = ViewBindings.findChildViewById(rootView, id);
      if (cardProfilePictureTop == null) {
        break missingId;
      }

      id = R.id.endDateBottomTv;
      TwoStyleTextView endDateBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateBottomTv == null) {
        break missingId;
      }

      id = R.id.endDateTv;
      TwoStyleTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.fromPlaceTopTv;
      TwoStyleTextView fromPlaceTopTv = ViewBindings.findChildViewById(rootView, id);
      if (fromPlaceTopTv == null) {
        break missingId;
      }

      id = R.id.fromPlaceTv;
      TwoStyleTextView fromPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (fromPlaceTv == null) {
        break missingId;
      }

      id = R.id.horizFadeLayerFl;
      FrameLayout horizFadeLayerFl = ViewBindings.findChildViewById(rootView, id);
      if (horizFadeLayerFl == null) {
        break missingId;
      }

      id = R.id.invalidForMetro;
      TextView invalidForMetro = ViewBindings.findChildViewById(rootView, id);
      if (invalidForMetro == null) {
        break missingId;
      }

      id = R.id.lastValidLL;
      LinearLayout lastValidLL = ViewBindings.findChildViewById(rootView, id);
      if (lastValidLL == null) {
        break missingId;
      }

      id = R.id.lastValidTV;
      TwoStyleTextView lastValidTV = ViewBindings.findChildViewById(rootView, id);
      if (lastValidTV == null) {
        break missingId;
      }

      id = R.id.leftTopTicketGL;
      // Helper views such as this Guideline are found the same way as visible ones. Their presence
      // in the tree is all that is checked, not their position or constraints.
      Guideline leftTopTicketGL = ViewBindings.findChildViewById(rootView, id);
      if (leftTopTicketGL == null) {
        break missingId;
      }

      id = R.id.rightTopTicketGL;
      Guideline rightTopTicketGL = ViewBindings.findChildViewById(rootView, id);
      if (rightTopTicketGL == null) {
        break missingId;
      }

      id = R.id.routeDetailsLl;
      LinearLayout routeDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsLl == null) {
        break missingId;
      }

      id = R.id.routeDetailsTopLl;
      LinearLayout routeDetailsTopLl = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsTopLl == null) {
        break missingId;
      }

      id = R.id.secureFieldCL;
      ConstraintLayout secureFieldCL = ViewBindings.findChildViewById(rootView, id);
      if (secureFieldCL == null) {
        break missingId;
      }

      id = R.id.showFullJourneyBtn;
      Button showFullJourneyBtn = ViewBindings.findChildViewById(rootView, id);
      if (showFullJourneyBtn == null) {
        break missingId;
      }

      id = R.id.showFullJourneyLl;
      LinearLayout showFullJourneyLl = ViewBindings.findChildViewById(rootView, id);
      if (showFullJourneyLl == null) {
        break missingId;
      }

      id = R.id.specialTicketBarcodeProgressBar;
      // Lookups follow the field order. When several IDs are missing, only the earliest in this
      // sequence is reported: with both this one and ticketBgFl absent, the message names
      // specialTicketBarcodeProgressBar.
      ProgressBar specialTicketBarcodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (specialTicketBarcodeProgressBar == null) {
        break missingId;
      }

      id = R.id.specialTicketBarcodeProgressCL;
      ConstraintLayout specialTicketBarcodeProgressCL = ViewBindings.findChildViewById(rootView, id);
      if (specialTicketBarcodeProgressCL == null) {
        break missingId;
      }

      id = R.id.specialTicketDescription;
      TwoStyleTextView specialTicketDescription = ViewBindings.findChildViewById(rootView, id);
      if (specialTicketDescription == null) {
        break missingId;
      }

      id = R.id.startDateBottomTv;
      TwoStyleTextView startDateBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateBottomTv == null) {
        break missingId;
      }

      id = R.id.startDateTopTv;
      TwoStyleTextView startDateTopTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTopTv == null) {
        break missingId;
      }

      id = R.id.startEndDateBottomLl;
      LinearLayout startEndDateBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (startEndDateBottomLl == null) {
        break missingId;
      }

      id = R.id.startEndDateTopLl;
      LinearLayout startEndDateTopLl = ViewBindings.findChildViewById(rootView, id);
      if (startEndDateTopLl == null) {
        break missingId;
      }

      id = R.id.supplementLl;
      // Fetched as a plain View, because the typed wrapper is built from it in the next step. A
      // null here still breaks out like any other lookup.
      View supplementLl = ViewBindings.findChildViewById(rootView, id);
      if (supplementLl == null) {
        break missingId;
      }
      // Runs only once the view at this ID exists. Whatever checks the nested bind makes on its
      // own children happen here, partway through the sequence, and if it throws, none of the
      // later lookups run.
      ViewSupplementTypeBinding binding_supplementLl = ViewSupplementTypeBinding.bind(supplementLl);

      id = R.id.ticketBgFl;
      ConstraintLayout ticketBgFl = ViewBindings.findChildViewById(rootView, id);
      if (ticketBgFl == null) {
        break missingId;
      }

      id = R.id.ticketBirthdayTv;
      TwoStyleTextView ticketBirthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketBirthdayTv == null) {
        break missingId;
      }

      id = R.id.ticketBottomSpacer;
      Space ticketBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomSpacer == null) {
        break missingId;
      }

      id = R.id.ticketBtnClose;
      Button ticketBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketBtnClose == null) {
        break missingId;
      }

      id = R.id.ticketContainer;
      ConstraintLayout ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      id = R.id.ticketDetailTbtn;
      ImageButton ticketDetailTbtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailTbtn == null) {
        break missingId;
      }

      id = R.id.ticketFooterTv;
      TextView ticketFooterTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketFooterTv == null) {
        break missingId;
      }

      id = R.id.ticketGeneralInformationSectionTV;
      TextView ticketGeneralInformationSectionTV = ViewBindings.findChildViewById(rootView, id);
      if (ticketGeneralInformationSectionTV == null) {
        break missingId;
      }

      id = R.id.ticketInformationSectionTV;
      TextView ticketInformationSectionTV = ViewBindings.findChildViewById(rootView, id);
      if (ticketInformationSectionTV == null) {
        break missingId;
      }

      id = R.id.ticketLowerLl;
      LinearLayout ticketLowerLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketLowerLl == null) {
        break missingId;
      }

      id = R.id.ticketOverlayFl;
      ConstraintLayout ticketOverlayFl = ViewBindings.findChildViewById(rootView, id);
      if (ticketOverlayFl == null) {
        break missingId;
      }

      id = R.id.ticketPhoneTv;
      TwoStyleTextView ticketPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketPhoneTv == null) {
        break missingId;
      }

      id = R.id.ticketPriceTv;
      TwoStyleTextView ticketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceTv == null) {
        break missingId;
      }

      id = R.id.ticketQRIv;
      ImageView ticketQRIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketQRIv == null) {
        break missingId;
      }

      id = R.id.ticketQrCv;
      CardView ticketQrCv = ViewBindings.findChildViewById(rootView, id);
      if (ticketQrCv == null) {
        break missingId;
      }

      id = R.id.ticketSrv;
      // As with the other custom widget types, the class of the view at this ID is checked only by
      // the cast at this assignment.
      InvisibleSurfaceView ticketSrv = ViewBindings.findChildViewById(rootView, id);
      if (ticketSrv == null) {
        break missingId;
      }

      id = R.id.ticketStamkortIdTv;
      TwoStyleTextView ticketStamkortIdTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStamkortIdTv == null) {
        break missingId;
      }

      id = R.id.ticketStatusDetailLabelTv;
      TwoStyleTextView ticketStatusDetailLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusDetailLabelTv == null) {
        break missingId;
      }

      id = R.id.ticketStatusDetailTv;
      TwoStyleTextView ticketStatusDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusDetailTv == null) {
        break missingId;
      }

      id = R.id.ticketStatusNotValidTopCL;
      ConstraintLayout ticketStatusNotValidTopCL = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusNotValidTopCL == null) {
        break missingId;
      }

      id = R.id.ticketStatusTopImage;
      AppCompatImageView ticketStatusTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusTopImage == null) {
        break missingId;
      }

      id = R.id.ticketStatusTopTV;
      TextView ticketStatusTopTV = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusTopTV == null) {
        break missingId;
      }

      id = R.id.ticketSv;
      NestedScrollView ticketSv = ViewBindings.findChildViewById(rootView, id);
      if (ticketSv == null) {
        break missingId;
      }

      id = R.id.ticketTicketIdTv;
      TwoStyleTextView ticketTicketIdTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTicketIdTv == null) {
        break missingId;
      }

      id = R.id.ticketTopSpacer;
      Space ticketTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (ticketTopSpacer == null) {
        break missingId;
      }

      id = R.id.ticketTypeDetailTv;
      TwoStyleTextView ticketTypeDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeDetailTv == null) {
        break missingId;
      }

      id = R.id.ticketUserInformationSectionTV;
      TextView ticketUserInformationSectionTV = ViewBindings.findChildViewById(rootView, id);
      if (ticketUserInformationSectionTV == null) {
        break missingId;
      }

      id = R.id.ticketUserNameTv;
      TwoStyleTextView ticketUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketUserNameTv == null) {
        break missingId;
      }

      id = R.id.ticketValidTopTextClock;
      TextClockCustom ticketValidTopTextClock = ViewBindings.findChildViewById(rootView, id);
      if (ticketValidTopTextClock == null) {
        break missingId;
      }

      id = R.id.ticketZones;
      // Both zone containers are looked up separately, this one and topTicketZones later on, and
      // each must be present for bind to succeed.
      FlowLayoutOrg ticketZones = ViewBindings.findChildViewById(rootView, id);
      if (ticketZones == null) {
        break missingId;
      }

      id = R.id.ticketZonesLabelTV;
      TwoStyleTextView ticketZonesLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (ticketZonesLabelTV == null) {
        break missingId;
      }

      id = R.id.ticketZonesLl;
      LinearLayout ticketZonesLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketZonesLl == null) {
        break missingId;
      }

      id = R.id.toPlaceTopTv;
      TwoStyleTextView toPlaceTopTv = ViewBindings.findChildViewById(rootView, id);
      if (toPlaceTopTv == null) {
        break missingId;
      }

      id = R.id.toPlaceTv;
      TwoStyleTextView toPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (toPlaceTv == null) {
        break missingId;
      }

      id = R.id.topAddonLabelTv;
      TwoStyleTextView topAddonLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (topAddonLabelTv == null) {
        break missingId;
      }

      id = R.id.topExpiresDaysTv;
      TwoStyleTextView topExpiresDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (topExpiresDaysTv == null) {
        break missingId;
      }

      id = R.id.topExpiresHoursTV;
      TwoStyleTextView topExpiresHoursTV = ViewBindings.findChildViewById(rootView, id);
      if (topExpiresHoursTV == null) {
        break missingId;
      }

      id = R.id.topExpiresLl;
      LinearLayout topExpiresLl = ViewBindings.findChildViewById(rootView, id);
      if (topExpiresLl == null) {
        break missingId;
      }

      id = R.id.topExpiresMinutesTV;
      TwoStyleTextView topExpiresMinutesTV = ViewBindings.findChildViewById(rootView, id);
      if (topExpiresMinutesTV == null) {
        break missingId;
      }

      id = R.id.topExpiresTV;
      TwoStyleTextView topExpiresTV = ViewBindings.findChildViewById(rootView, id);
      if (topExpiresTV == null) {
        break missingId;
      }

      id = R.id.topInternetStatusTV;
      TextView topInternetStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (topInternetStatusTV == null) {
        break missingId;
      }

      id = R.id.topMetroIcon;
      ImageView topMetroIcon = ViewBindings.findChildViewById(rootView, id);
      if (topMetroIcon == null) {
        break missingId;
      }

      id = R.id.topNoOfZonesTv;
      TwoStyleTextView topNoOfZonesTv = ViewBindings.findChildViewById(rootView, id);
      if (topNoOfZonesTv == null) {
        break missingId;
      }

      id = R.id.topPassengerTV;
      TwoStyleTextView topPassengerTV = ViewBindings.findChildViewById(rootView, id);
      if (topPassengerTV == null) {
        break missingId;
      }

      id = R.id.topProductType;
      TwoStyleTextView topProductType = ViewBindings.findChildViewById(rootView, id);
      if (topProductType == null) {
        break missingId;
      }

      id = R.id.topStartZoneTv;
      TwoStyleTextView topStartZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (topStartZoneTv == null) {
        break missingId;
      }

      id = R.id.topStatusZoneValidTV;
      TextView topStatusZoneValidTV = ViewBindings.findChildViewById(rootView, id);
      if (topStatusZoneValidTV == null) {
        break missingId;
      }

      id = R.id.topTicketAddonsLl;
      LinearLayout topTicketAddonsLl = ViewBindings.findChildViewById(rootView, id);
      if (topTicketAddonsLl == null) {
        break missingId;
      }

      id = R.id.topTicketEndContentGL;
      // The Guideline lookups in this run are all required, so the helpers in this run have to
      // stay in the layout under exactly these IDs.
      Guideline topTicketEndContentGL = ViewBindings.findChildViewById(rootView, id);
      if (topTicketEndContentGL == null) {
        break missingId;
      }

      id = R.id.topTicketEndGL;
      Guideline topTicketEndGL = ViewBindings.findChildViewById(rootView, id);
      if (topTicketEndGL == null) {
        break missingId;
      }

      id = R.id.topTicketFinalEndGL;
      Guideline topTicketFinalEndGL = ViewBindings.findChildViewById(rootView, id);
      if (topTicketFinalEndGL == null) {
        break missingId;
      }

      id = R.id.topTicketLl;
      LinearLayout topTicketLl = ViewBindings.findChildViewById(rootView, id);
      if (topTicketLl == null) {
        break missingId;
      }

      id = R.id.topTicketSecureFieldGL;
      Guideline topTicketSecureFieldGL = ViewBindings.findChildViewById(rootView, id);
      if (topTicketSecureFieldGL == null) {
        break missingId;
      }

      id = R.id.topTicketStartContentGL;
      Guideline topTicketStartContentGL = ViewBindings.findChildViewById(rootView, id);
      if (topTicketStartContentGL == null) {
        break missingId;
      }

      id = R.id.topTicketStartGL;
      Guideline topTicketStartGL = ViewBindings.findChildViewById(rootView, id);
      if (topTicketStartGL == null) {
        break missingId;
      }

      id = R.id.topTicketSv;
      NestedScrollView topTicketSv = ViewBindings.findChildViewById(rootView, id);
      if (topTicketSv == null) {
        break missingId;
      }

      id = R.id.topTicketZones;
      FlowLayoutOrg topTicketZones = ViewBindings.findChildViewById(rootView, id);
      if (topTicketZones == null) {
        break missingId;
      }

      id = R.id.topTicketZonesLabelTV;
      TwoStyleTextView topTicketZonesLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (topTicketZonesLabelTV == null) {
        break missingId;
      }

      id = R.id.topTicketZonesLl;
      LinearLayout topTicketZonesLl = ViewBindings.findChildViewById(rootView, id);
      if (topTicketZonesLl == null) {
        break missingId;
      }

      id = R.id.topTimeOfPurchaseTV;
      TwoStyleTextView topTimeOfPurchaseTV = ViewBindings.findChildViewById(rootView, id);
      if (topTimeOfPurchaseTV == null) {
        break missingId;
      }

      id = R.id.topZoneDetailsLl;
      LinearLayout topZoneDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (topZoneDetailsLl == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesLl;
      LinearLayout trafficUpdatesLl = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesLl == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesSwitch;
      // The switch is found by ID like any other view; its checked state at this point is whatever
      // the layout gave it, because bind does not read or change it.
      SwitchCompat trafficUpdatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesSwitch == null) {
        break missingId;
      }

      id = R.id.trafficUpdatesTitleTv;
      TextView trafficUpdatesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpdatesTitleTv == null) {
        break missingId;
      }

      id = R.id.validityAreaLl;
      // The last lookup in the sequence. Reaching it means every earlier ID was found.
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      // Wrapped the same way as supplementLl. A failure inside this nested bind happens after all
      // the other lookups have passed.
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      // Reached only when no break fired, so every argument is non-null, matching the @NonNull
      // fields. The binding_ locals pass the nested wrappers rather than the raw views, and the
      // FrameLayout cast here is the only check on the root's type.
      return new FragmentTicketBinding((FrameLayout) rootView, barcodeContainer,
          barcodesRecyclerView, bottomSecurityFieldB, cardProfilePictureBottom,
          cardProfilePictureTop, endDateBottomTv, endDateTv, fromPlaceTopTv, fromPlaceTv,
          horizFadeLayerFl, invalidForMetro, lastValidLL, lastValidTV, leftTopTicketGL,
          rightTopTicketGL, routeDetailsLl, routeDetailsTopLl, secureFieldCL, showFullJourneyBtn,
          showFullJourneyLl, specialTicketBarcodeProgressBar, specialTicketBarcodeProgressCL,
          specialTicketDescription, startDateBottomTv, startDateTopTv, startEndDateBottomLl,
          startEndDateTopLl, binding_supplementLl, ticketBgFl, ticketBirthdayTv, ticketBottomSpacer,
          ticketBtnClose, ticketContainer, ticketDetailTbtn, ticketFooterTv,
          ticketGeneralInformationSectionTV, ticketInformationSectionTV, ticketLowerLl,
          ticketOverlayFl, ticketPhoneTv, ticketPriceTv, ticketQRIv, ticketQrCv, ticketSrv,
          ticketStamkortIdTv, ticketStatusDetailLabelTv, ticketStatusDetailTv,
          ticketStatusNotValidTopCL, ticketStatusTopImage, ticketStatusTopTV, ticketSv,
          ticketTicketIdTv, ticketTopSpacer, ticketTypeDetailTv, ticketUserInformationSectionTV,
          ticketUserNameTv, ticketValidTopTextClock, ticketZones, ticketZonesLabelTV, ticketZonesLl,
          toPlaceTopTv, toPlaceTv, topAddonLabelTv, topExpiresDaysTv, topExpiresHoursTV,
          topExpiresLl, topExpiresMinutesTV, topExpiresTV, topInternetStatusTV, topMetroIcon,
          topNoOfZonesTv, topPassengerTV, topProductType, topStartZoneTv, topStatusZoneValidTV,
          topTicketAddonsLl, topTicketEndContentGL, topTicketEndGL, topTicketFinalEndGL,
          topTicketLl, topTicketSecureFieldGL, topTicketStartContentGL, topTicketStartGL,
          topTicketSv, topTicketZones, topTicketZonesLabelTV, topTicketZonesLl, topTimeOfPurchaseTV,
          topZoneDetailsLl, trafficUpdatesLl, trafficUpdatesSwitch, trafficUpdatesTitleTv,
          binding_validityAreaLl);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its
    // package:type/entry name, so the message names the view by its layout ID. It throws
    // Resources.NotFoundException if the number matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it. It
    // propagates to whoever asked for the binding, and a layout missing one of these IDs fails on
    // the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
