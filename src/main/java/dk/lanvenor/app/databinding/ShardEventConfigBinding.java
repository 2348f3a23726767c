/*
 * Gives typed access to the views of the shard_event_config layout, so callers read public final
 * fields instead of looking views up by id. Either inflate method builds the view tree from the
 * layout resource and hands its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up twenty required children by id in a fixed order and constructs the
 * holder only when all of them are found. As a result, a built instance never has a null field,
 * and a failed bind reports the first id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot, while each
 * public field stands for exactly one view id of the layout.
 */
public final class ShardEventConfigBinding implements ViewBinding {
  /**
   * Root of the layout tree, filled by casting the view handed to bind, so the layout's top
   * element must be a ConstraintLayout or bind ends in a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptTermsCb;

  @NonNull
  public final TextView acceptTermsTv;

  @NonNull
  public final MaterialTextView eventAmountLblTv;

  @NonNull
  public final TwoStyleButton eventDateTlb;

  @NonNull
  public final MaterialTextView eventDateTv;

  @NonNull
  public final View eventDivider1;

  @NonNull
  public final View eventDivider2;

  @NonNull
  public final View eventDivider3;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final MaterialButton eventNavigationBtn;

  @NonNull
  public final ProductOptionView eventPov;

  @NonNull
  public final LinearLayout eventTermsLl;

  @NonNull
  public final TwoStyleButton eventTimeTlb;

  @NonNull
  public final ConstraintLayout eventTitleBar;

  @NonNull
  public final MaterialTextView eventTitleTv;

  @NonNull
  public final MaterialTextView eventValidityLbl;

  @NonNull
  public final MaterialTextView eventValidityTv;

  @NonNull
  public final FrameLayout paymentHolderFl;

  @NonNull
  public final LinearLayout paymentProgressLl;

  @NonNull
  public final TextView paymentProgressTv;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked against
   * null; the arguments come in the same order as the lookups in bind.
   */
  private ShardEventConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptTermsCb, @NonNull TextView acceptTermsTv,
      @NonNull MaterialTextView eventAmountLblTv, @NonNull TwoStyleButton eventDateTlb,
      @NonNull MaterialTextView eventDateTv, @NonNull View eventDivider1,
      @NonNull View eventDivider2, @NonNull View eventDivider3, @NonNull TextView eventNameTv,
      @NonNull MaterialButton eventNavigationBtn, @NonNull ProductOptionView eventPov,
      @NonNull LinearLayout eventTermsLl, @NonNull TwoStyleButton eventTimeTlb,
      @NonNull ConstraintLayout eventTitleBar, @NonNull MaterialTextView eventTitleTv,
      @NonNull MaterialTextView eventValidityLbl, @NonNull MaterialTextView eventValidityTv,
      @NonNull FrameLayout paymentHolderFl, @NonNull LinearLayout paymentProgressLl,
      @NonNull TextView paymentProgressTv) {
    this.rootView = rootView;
    this.acceptTermsCb = acceptTermsCb;
    this.acceptTermsTv = acceptTermsTv;
    this.eventAmountLblTv = eventAmountLblTv;
    this.eventDateTlb = eventDateTlb;
    this.eventDateTv = eventDateTv;
    this.eventDivider1 = eventDivider1;
    this.eventDivider2 = eventDivider2;
    this.eventDivider3 = eventDivider3;
    this.eventNameTv = eventNameTv;
    this.eventNavigationBtn = eventNavigationBtn;
    this.eventPov = eventPov;
    this.eventTermsLl = eventTermsLl;
    this.eventTimeTlb = eventTimeTlb;
    this.eventTitleBar = eventTitleBar;
    this.eventTitleTv = eventTitleTv;
    this.eventValidityLbl = eventValidityLbl;
    this.eventValidityTv = eventValidityTv;
    this.paymentHolderFl = paymentHolderFl;
    this.paymentProgressLl = paymentProgressLl;
    this.paymentProgressTv = paymentProgressTv;
  }

  /**
   * Returns the very view that was passed to bind; when it came from inflate, it stays detached
   * unless attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the tree is built without a container and the caller must add
   * getRoot to one itself.
   */
  @NonNull
  public static ShardEventConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardEventConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater.inflate with true returns
    // the parent instead of the layout's root, and bind needs that root; the parent, if any, still
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.shard_event_config, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call fails with a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardEventConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block sends every failed lookup to one shared error path with the failing id
    // still stored in id; the code after the block runs only through a break, since the block's
    // normal end returns.
    missingId: {
      // Storing the id before each lookup is what lets a break carry that exact id to the message
      // built after the block.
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

      id = R.id.eventAmountLblTv;
      MaterialTextView eventAmountLblTv = ViewBindings.findChildViewById(rootView, id);
      if (eventAmountLblTv == null) {
        break missingId;
      }

      id = R.id.eventDateTlb;
      TwoStyleButton eventDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTlb == null) {
        break missingId;
      }

      id = R.id.eventDateTv;
      MaterialTextView eventDateTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTv == null) {
        break missingId;
      }

      id = R.id.eventDivider1;
      View eventDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (eventDivider1 == null) {
        break missingId;
      }

      id = R.id.eventDivider2;
      View eventDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (eventDivider2 == null) {
        break missingId;
      }

      id = R.id.eventDivider3;
      View eventDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (eventDivider3 == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      TextView eventNameTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.eventNavigationBtn;
      MaterialButton eventNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventNavigationBtn == null) {
        break missingId;
      }

      id = R.id.eventPov;
      ProductOptionView eventPov = ViewBindings.findChildViewById(rootView, id);
      if (eventPov == null) {
        break missingId;
      }

      id = R.id.eventTermsLl;
      LinearLayout eventTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (eventTermsLl == null) {
        break missingId;
      }

      id = R.id.eventTimeTlb;
      TwoStyleButton eventTimeTlb = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeTlb == null) {
        break missingId;
      }

      id = R.id.eventTitleBar;
      ConstraintLayout eventTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleBar == null) {
        break missingId;
      }

      id = R.id.eventTitleTv;
      MaterialTextView eventTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTv == null) {
        break missingId;
      }

      id = R.id.eventValidityLbl;
      MaterialTextView eventValidityLbl = ViewBindings.findChildViewById(rootView, id);
      if (eventValidityLbl == null) {
        break missingId;
      }

      id = R.id.eventValidityTv;
      MaterialTextView eventValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (eventValidityTv == null) {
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

      // Reached only when all twenty lookups returned a view; rootView is cast here, so the type
      // of the layout's root is checked last.
      return new ShardEventConfigBinding((ConstraintLayout) rootView, acceptTermsCb, acceptTermsTv,
          eventAmountLblTv, eventDateTlb, eventDateTv, eventDivider1, eventDivider2, eventDivider3,
          eventNameTv, eventNavigationBtn, eventPov, eventTermsLl, eventTimeTlb, eventTitleBar,
          eventTitleTv, eventValidityLbl, eventValidityTv, paymentHolderFl, paymentProgressLl,
          paymentProgressTv);
    }
    // Turns the numeric id into a resource name of the form package:id/entry, so a missing
    // acceptTermsTv is reported by its name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
