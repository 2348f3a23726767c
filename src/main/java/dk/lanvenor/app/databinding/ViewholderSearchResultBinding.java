/*
 * Binds the viewholder_search_result layout: six typed child views, including the custom
 * TwoStyleTextView, plus the LinearLayout root. inflate builds the tree and calls bind. bind looks
 * up each id in order, stops at the first missing one to report it, and otherwise passes the views
 * to the private constructor. getRoot and the public root field both return the same top view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final CheckBox favStarCb;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView locationIv;

  /**
   * Declared as the app's TwoStyleTextView, so the view with this id must be of that class.
   * Otherwise bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final TwoStyleTextView locationTv;

  /**
   * resultLl is a ConstraintLayout here, while the purchase result binding uses the same id name
   * for a LinearLayout. Each binding's field type follows its own layout, so code shared between
   * them cannot assume one type.
   */
  @NonNull
  public final ConstraintLayout resultLl;

  @NonNull
  public final LinearLayout root;

  private ViewholderSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceTv, @NonNull CheckBox favStarCb, @NonNull TextView headerTv,
      @NonNull ImageView locationIv, @NonNull TwoStyleTextView locationTv,
      @NonNull ConstraintLayout resultLl, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.distanceTv = distanceTv;
    this.favStarCb = favStarCb;
    this.headerTv = headerTv;
    this.locationIv = locationIv;
    this.locationTv = locationTv;
    this.resultLl = resultLl;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The id checks run after the optional attach, so a failed bind leaves the view already added
    // to parent.
    View root = inflater.inflate(R.layout.viewholder_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.favStarCb;
      CheckBox favStarCb = ViewBindings.findChildViewById(rootView, id);
      if (favStarCb == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.locationIv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TwoStyleTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.resultLl;
      ConstraintLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      // The root needs no lookup: it is rootView cast to LinearLayout, stored in both rootView and
      // root.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderSearchResultBinding((LinearLayout) rootView, distanceTv, favStarCb,
          headerTv, locationIv, locationTv, resultLl, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
