/*
 * Binds the views of the shard_card_config layout to typed, non-null fields, so callers can reach
 * each widget without doing their own id lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required id in turn under rootView, wraps the included
 * validity area in its own binding, and hands the results to the private constructor. If any
 * lookup returns null, bind stops at that id and throws with its resource name, so a returned
 * instance never holds a missing view. The binding keeps no state beyond these final references.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.FlowLayout;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

/**
 * All fields are final and are set once by the constructor, so a binding stays tied to the single
 * view tree it was built from; re-inflating the layout needs a new binding.
 */
public final class ShardCardConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot and holds the same object as the public root field, since bind passes the
   * cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptTermsCb;

  @NonNull
  public final TextView acceptTermsTv;

  @NonNull
  public final LinearLayout cardConfigDateLl;

  @NonNull
  public final LinearLayout cardConfigDrawer;

  @NonNull
  public final TextView cardConfigFirstPriceTv;

  @NonNull
  public final TextView cardConfigIcPriceTv;

  @NonNull
  public final TextView cardConfigMetroPriceTv;

  @NonNull
  public final SwitchMaterial dsbFirstSw;

  @NonNull
  public final TextView dsbFirstTv;

  @NonNull
  public final TwoStyleButton endDateTlb;

  @NonNull
  public final SwitchMaterial icFirstSw;

  @NonNull
  public final TextView icFirstTv;

  @NonNull
  public final Button intercityInfoBtn;

  @NonNull
  public final Button metroInfoBtn;

  @NonNull
  public final SwitchMaterial metroSw;

  @NonNull
  public final TextView metroTv;

  @NonNull
  public final FrameLayout paymentHolderFl;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final TextView paymentProgressTv;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final Button regInfoBtn;

  /**
   * The same instance as rootView: bind casts the root view instead of searching for a child with
   * this id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TwoStyleButton startDateTlb;

  /**
   * Holds the binding object of the included validity area layout rather than the container view,
   * so its children are reached through that binding.
   */
  @NonNull
  public final ViewValidityAreaBinding validityAreaLl;

  @NonNull
  public final FrameLayout zoneHeaderFl;

  @NonNull
  public final TextView zoneHeaderTv;

  @NonNull
  public final FlowLayout zonesLl;

  /**
   * Private, so bind is the only way in; bind calls it only after every lookup has returned
   * non-null, which is what makes the NonNull markers hold.
   */
  private ShardCardConfigBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox acceptTermsCb,
      @NonNull TextView acceptTermsTv, @NonNull LinearLayout cardConfigDateLl,
      @NonNull LinearLayout cardConfigDrawer, @NonNull TextView cardConfigFirstPriceTv,
      @NonNull TextView cardConfigIcPriceTv, @NonNull TextView cardConfigMetroPriceTv,
      @NonNull SwitchMaterial dsbFirstSw, @NonNull TextView dsbFirstTv, @NonNull TwoStyleButton endDateTlb,
      @NonNull SwitchMaterial icFirstSw, @NonNull TextView icFirstTv, @NonNull Button intercityInfoBtn,
      @NonNull Button metroInfoBtn, @NonNull SwitchMaterial metroSw, @NonNull TextView metroTv,
      @NonNull FrameLayout paymentHolderFl, @NonNull LinearLayout paymentProgressLl,
      @NonNull TextView paymentProgressTv, @NonNull FrameLayout progressFl,
      @NonNull LinearLayout purchaseView, @NonNull Button regInfoBtn, @NonNull ConstraintLayout root,
      @NonNull TwoStyleButton startDateTlb, @NonNull ViewValidityAreaBinding validityAreaLl,
      @NonNull FrameLayout zoneHeaderFl, @NonNull TextView zoneHeaderTv,
      @NonNull FlowLayout zonesLl) {
    this.rootView = rootView;
    this.acceptTermsCb = acceptTermsCb;
    this.acceptTermsTv = acceptTermsTv;
    this.cardConfigDateLl = cardConfigDateLl;
    this.cardConfigDrawer = cardConfigDrawer;
    this.cardConfigFirstPriceTv = cardConfigFirstPriceTv;
    this.cardConfigIcPriceTv = cardConfigIcPriceTv;
    this.cardConfigMetroPriceTv = cardConfigMetroPriceTv;
    this.dsbFirstSw = dsbFirstSw;
    this.dsbFirstTv = dsbFirstTv;
    this.endDateTlb = endDateTlb;
    this.icFirstSw = icFirstSw;
    this.icFirstTv = icFirstTv;
    this.intercityInfoBtn = intercityInfoBtn;
    this.metroInfoBtn = metroInfoBtn;
    this.metroSw = metroSw;
    this.metroTv = metroTv;
    this.paymentHolderFl = paymentHolderFl;
    this.paymentProgressLl = paymentProgressLl;
    this.paymentProgressTv = paymentProgressTv;
    this.progressFl = progressFl;
    this.purchaseView = purchaseView;
    this.regInfoBtn = regInfoBtn;
    this.root = root;
    this.startDateTlb = startDateTlb;
    this.validityAreaLl = validityAreaLl;
    this.zoneHeaderFl = zoneHeaderFl;
    this.zoneHeaderTv = zoneHeaderTv;
    this.zonesLl = zonesLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers hand this view to a container or activity; it is the ConstraintLayout that bind
    // received.
    return rootView;
  }

  @NonNull
  public static ShardCardConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from the root's XML attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardCardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params, and false
    // keeps it from attaching, because attachment is handled just below.
    View root = inflater.inflate(R.layout.shard_card_config, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; with false, the
    // caller is left to add the returned root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh root whether or not it was attached, so a missing id fails here
    // during inflation.
    return bind(root);
  }

  @NonNull
  public static ShardCardConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so if both metroSw and zonesLl
      // were absent, only metroSw would be reported.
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

      id = R.id.cardConfigDateLl;
      LinearLayout cardConfigDateLl = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigDateLl == null) {
        break missingId;
      }

      id = R.id.cardConfigDrawer;
      LinearLayout cardConfigDrawer = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigDrawer == null) {
        break missingId;
      }

      id = R.id.cardConfigFirstPriceTv;
      TextView cardConfigFirstPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigFirstPriceTv == null) {
        break missingId;
      }

      id = R.id.cardConfigIcPriceTv;
      TextView cardConfigIcPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigIcPriceTv == null) {
        break missingId;
      }

      id = R.id.cardConfigMetroPriceTv;
      TextView cardConfigMetroPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigMetroPriceTv == null) {
        break missingId;
      }

      id = R.id.dsbFirstSw;
      SwitchMaterial dsbFirstSw = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstSw == null) {
        break missingId;
      }

      id = R.id.dsbFirstTv;
      TextView dsbFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstTv == null) {
        break missingId;
      }

      id = R.id.endDateTlb;
      TwoStyleButton endDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (endDateTlb == null) {
        break missingId;
      }

      id = R.id.icFirstSw;
      SwitchMaterial icFirstSw = ViewBindings.findChildViewById(rootView, id);
      if (icFirstSw == null) {
        break missingId;
      }

      id = R.id.icFirstTv;
      TextView icFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (icFirstTv == null) {
        break missingId;
      }

      id = R.id.intercityInfoBtn;
      Button intercityInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (intercityInfoBtn == null) {
        break missingId;
      }

      id = R.id.metroInfoBtn;
      Button metroInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (metroInfoBtn == null) {
        break missingId;
      }

      id = R.id.metroSw;
      SwitchMaterial metroSw = ViewBindings.findChildViewById(rootView, id);
      if (metroSw == null) {
        break missingId;
      }

      id = R.id.metroTv;
      TextView metroTv = ViewBindings.findChildViewById(rootView, id);
      if (metroTv == null) {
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

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.purchaseView;
      LinearLayout purchaseView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      id = R.id.regInfoBtn;
      Button regInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (regInfoBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; the
      // constructor call below repeats the same cast.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.startDateTlb;
      TwoStyleButton startDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (startDateTlb == null) {
        break missingId;
      }

      id = R.id.validityAreaLl;
      // Typed as plain View because only its presence is checked here; its children are then
      // resolved by the nested binding.
      View validityAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (validityAreaLl == null) {
        break missingId;
      }
      // Delegates the included layout to its own binding, so the validityAreaLl field exposes
      // typed child views instead of a raw container.
      ViewValidityAreaBinding binding_validityAreaLl = ViewValidityAreaBinding.bind(validityAreaLl);

      id = R.id.zoneHeaderFl;
      FrameLayout zoneHeaderFl = ViewBindings.findChildViewById(rootView, id);
      if (zoneHeaderFl == null) {
        break missingId;
      }

      id = R.id.zoneHeaderTv;
      TextView zoneHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (zoneHeaderTv == null) {
        break missingId;
      }

      id = R.id.zonesLl;
      FlowLayout zonesLl = ViewBindings.findChildViewById(rootView, id);
      if (zonesLl == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded, so no argument here is null.
      return new ShardCardConfigBinding((ConstraintLayout) rootView, acceptTermsCb, acceptTermsTv,
          cardConfigDateLl, cardConfigDrawer, cardConfigFirstPriceTv, cardConfigIcPriceTv,
          cardConfigMetroPriceTv, dsbFirstSw, dsbFirstTv, endDateTlb, icFirstSw, icFirstTv,
          intercityInfoBtn, metroInfoBtn, metroSw, metroTv, paymentHolderFl, paymentProgressLl,
          paymentProgressTv, progressFl, purchaseView, regInfoBtn, root, startDateTlb,
          binding_validityAreaLl, zoneHeaderFl, zoneHeaderTv, zonesLl);
    }
    // Reached only through a break, at which point id holds the lookup that failed;
    // getResourceName turns it into a readable name such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers catching the
    // usual inflation errors will not catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
