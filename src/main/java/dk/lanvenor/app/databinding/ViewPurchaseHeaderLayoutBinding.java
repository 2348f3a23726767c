/*
 * Binds the view_purchase_header_layout tree to typed fields. inflate creates the views and gives
 * the root to bind. bind finds the departure date, label, container and time views, takes the
 * LinearLayout root itself as titleLl, and then finds titleTv. If any child is absent, it throws
 * instead of returning a partial binding.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dk.rejsekort.rejsebillet.R;

/**
 * A view binding representing the departure date, time, and title.
 */
public final class ViewPurchaseHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView departureDateTv;

  @NonNull
  public final MaterialTextView departureLabel;

  @NonNull
  public final LinearLayout departureLl;

  @NonNull
  public final MaterialTextView departureTimeTv;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final MaterialTextView titleTv;

  private ViewPurchaseHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView departureDateTv, @NonNull MaterialTextView departureLabel,
      @NonNull LinearLayout departureLl, @NonNull MaterialTextView departureTimeTv,
      @NonNull LinearLayout titleLl, @NonNull MaterialTextView titleTv) {
    this.rootView = rootView;
    this.departureDateTv = departureDateTv;
    this.departureLabel = departureLabel;
    this.departureLl = departureLl;
    this.departureTimeTv = departureTimeTv;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects; the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.view_purchase_header_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseHeaderLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its resource id held in id.
    int id;
    // Searches in field order and breaks on the first null. For example, a layout lacking
    // departureLl reports R.id.departureLl even if departureTimeTv and titleTv are also missing.
    missingId: {
      id = R.id.departureDateTv;
      MaterialTextView departureDateTv = ViewBindings.findChildViewById(rootView, id);
      if (departureDateTv == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      MaterialTextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departureLl;
      LinearLayout departureLl = ViewBindings.findChildViewById(rootView, id);
      if (departureLl == null) {
        break missingId;
      }

      id = R.id.departureTimeTv;
      MaterialTextView departureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeTv == null) {
        break missingId;
      }

      // titleLl is the root itself, so it is cast rather than searched. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout titleLl = (LinearLayout) rootView;

      id = R.id.titleTv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView and titleLl receive the same object.
      return new ViewPurchaseHeaderLayoutBinding((LinearLayout) rootView, departureDateTv,
          departureLabel, departureLl, departureTimeTv, titleLl, titleTv);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
