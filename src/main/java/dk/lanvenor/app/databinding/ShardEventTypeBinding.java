/*
 * Keeps typed references to the nineteen child views of the shard_event_type layout: title bar,
 * text fields, a radio group with two buttons of different classes, content and error scroll
 * areas, a progress row and two buttons. inflate builds the layout and passes the root to bind.
 * bind resolves each view by id in a fixed order, beginning with drawer. The first absent view
 * aborts construction with an exception naming its id, so a returned binding has every field
 * non-null. Here drawer is a ConstraintLayout, unlike the LinearLayout drawer of the other
 * bindings, so the layout must declare that exact type.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.NestedScrollView2;
import dk.lanvenor.app.features.widgets.TwoStyleRadioButton;
import dk.lanvenor.app.features.widgets.TwoStyleRadioButtonWithPrice;

public final class ShardEventTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike rootView, this is a child found by id within the root. Both happen to be
   * ConstraintLayout, so the types alone do not tell them apart.
   */
  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final LinearLayout eventContentLl;

  @NonNull
  public final AppCompatButton eventContinueBtn;

  @NonNull
  public final MaterialTextView eventDateTv;

  @NonNull
  public final MaterialTextView eventDescriptionTv;

  @NonNull
  public final LinearLayout eventErrorContentLl;

  @NonNull
  public final NestedScrollView2 eventErrorSv;

  @NonNull
  public final MaterialTextView eventErrorTitleTv;

  @NonNull
  public final MaterialTextView eventErrorTv;

  @NonNull
  public final TwoStyleRadioButton eventLargeRb;

  @NonNull
  public final MaterialTextView eventNameTv;

  @NonNull
  public final MaterialButton eventNavigationBtn;

  @NonNull
  public final LinearLayout eventProgressLl;

  @NonNull
  public final RadioGroup eventRg;

  /**
   * The class differs from eventLargeRb, so the layout must declare this view as
   * TwoStyleRadioButtonWithPrice or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TwoStyleRadioButtonWithPrice eventSmallRb;

  @NonNull
  public final NestedScrollView2 eventSv;

  @NonNull
  public final MaterialTextView eventTicketsLabelTv;

  @NonNull
  public final ConstraintLayout eventTitleBar;

  @NonNull
  public final MaterialTextView eventTitleTv;

  /**
   * bind is the only caller. Eight parameters are MaterialTextView, and any two of them could be
   * swapped in the call without a compile error, silently binding the wrong text views.
   */
  private ShardEventTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawer, @NonNull LinearLayout eventContentLl,
      @NonNull AppCompatButton eventContinueBtn, @NonNull MaterialTextView eventDateTv,
      @NonNull MaterialTextView eventDescriptionTv, @NonNull LinearLayout eventErrorContentLl,
      @NonNull NestedScrollView2 eventErrorSv, @NonNull MaterialTextView eventErrorTitleTv,
      @NonNull MaterialTextView eventErrorTv, @NonNull TwoStyleRadioButton eventLargeRb,
      @NonNull MaterialTextView eventNameTv, @NonNull MaterialButton eventNavigationBtn,
      @NonNull LinearLayout eventProgressLl, @NonNull RadioGroup eventRg,
      @NonNull TwoStyleRadioButtonWithPrice eventSmallRb, @NonNull NestedScrollView2 eventSv,
      @NonNull MaterialTextView eventTicketsLabelTv, @NonNull ConstraintLayout eventTitleBar,
      @NonNull MaterialTextView eventTitleTv) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.eventContentLl = eventContentLl;
    this.eventContinueBtn = eventContinueBtn;
    this.eventDateTv = eventDateTv;
    this.eventDescriptionTv = eventDescriptionTv;
    this.eventErrorContentLl = eventErrorContentLl;
    this.eventErrorSv = eventErrorSv;
    this.eventErrorTitleTv = eventErrorTitleTv;
    this.eventErrorTv = eventErrorTv;
    this.eventLargeRb = eventLargeRb;
    this.eventNameTv = eventNameTv;
    this.eventNavigationBtn = eventNavigationBtn;
    this.eventProgressLl = eventProgressLl;
    this.eventRg = eventRg;
    this.eventSmallRb = eventSmallRb;
    this.eventSv = eventSv;
    this.eventTicketsLabelTv = eventTicketsLabelTv;
    this.eventTitleBar = eventTitleBar;
    this.eventTitleTv = eventTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, and the layout params declared on it in XML are dropped
    // because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params for the root. Attaching is deferred to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shard_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardEventTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order written, and each one first stores its id. If eventErrorSv is
    // absent, the block exits with id equal to R.id.eventErrorSv, and the six views already found
    // are discarded.
    missingId: {
      id = R.id.drawer;
      // findChildViewById searches below rootView. A found view of another class throws
      // ClassCastException at this typed assignment instead of taking the missing-view path.
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.eventContentLl;
      LinearLayout eventContentLl = ViewBindings.findChildViewById(rootView, id);
      if (eventContentLl == null) {
        break missingId;
      }

      id = R.id.eventContinueBtn;
      AppCompatButton eventContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventContinueBtn == null) {
        break missingId;
      }

      id = R.id.eventDateTv;
      MaterialTextView eventDateTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTv == null) {
        break missingId;
      }

      id = R.id.eventDescriptionTv;
      MaterialTextView eventDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTv == null) {
        break missingId;
      }

      id = R.id.eventErrorContentLl;
      LinearLayout eventErrorContentLl = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorContentLl == null) {
        break missingId;
      }

      id = R.id.eventErrorSv;
      NestedScrollView2 eventErrorSv = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorSv == null) {
        break missingId;
      }

      id = R.id.eventErrorTitleTv;
      MaterialTextView eventErrorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorTitleTv == null) {
        break missingId;
      }

      id = R.id.eventErrorTv;
      MaterialTextView eventErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorTv == null) {
        break missingId;
      }

      id = R.id.eventLargeRb;
      TwoStyleRadioButton eventLargeRb = ViewBindings.findChildViewById(rootView, id);
      if (eventLargeRb == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      MaterialTextView eventNameTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.eventNavigationBtn;
      MaterialButton eventNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventNavigationBtn == null) {
        break missingId;
      }

      id = R.id.eventProgressLl;
      LinearLayout eventProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (eventProgressLl == null) {
        break missingId;
      }

      id = R.id.eventRg;
      RadioGroup eventRg = ViewBindings.findChildViewById(rootView, id);
      if (eventRg == null) {
        break missingId;
      }

      id = R.id.eventSmallRb;
      // The generic lookup must yield TwoStyleRadioButtonWithPrice here, not the plain radio
      // button class used for eventLargeRb.
      TwoStyleRadioButtonWithPrice eventSmallRb = ViewBindings.findChildViewById(rootView, id);
      if (eventSmallRb == null) {
        break missingId;
      }

      id = R.id.eventSv;
      NestedScrollView2 eventSv = ViewBindings.findChildViewById(rootView, id);
      if (eventSv == null) {
        break missingId;
      }

      id = R.id.eventTicketsLabelTv;
      MaterialTextView eventTicketsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketsLabelTv == null) {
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

      // This cast requires the root of shard_event_type to be a ConstraintLayout. Any other root
      // type fails here even after all nineteen lookups succeed.
      return new ShardEventTypeBinding((ConstraintLayout) rootView, drawer, eventContentLl,
          eventContinueBtn, eventDateTv, eventDescriptionTv, eventErrorContentLl, eventErrorSv,
          eventErrorTitleTv, eventErrorTv, eventLargeRb, eventNameTv, eventNavigationBtn,
          eventProgressLl, eventRg, eventSmallRb, eventSv, eventTicketsLabelTv, eventTitleBar,
          eventTitleTv);
    }
    // The message carries the full resource name, for example "dk.lanvenor.app:id/eventSv" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as NullPointerException, and only the first missing id is named, even if
    // later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
