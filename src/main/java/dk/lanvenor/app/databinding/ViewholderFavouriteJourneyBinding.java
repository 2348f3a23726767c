/*
 * Binds a favourite-journey row, a LinearLayout holding a CheckBox, a SrcDstIndicatorView, two
 * TwoStyleTextViews and a ConstraintLayout, to typed fields. inflate builds the layout and calls
 * bind, which finds the five children by id in field order and casts the root into root. The first
 * child not found ends bind with a NullPointerException naming its id. A returned binding
 * therefore holds only non-null views, and root and rootView are the same LinearLayout.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderFavouriteJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox favStarCb;

  @NonNull
  public final SrcDstIndicatorView locationSdiv;

  @NonNull
  public final TwoStyleTextView locationTv;

  @NonNull
  public final TwoStyleTextView otherLocationTv;

  /**
   * A ConstraintLayout found by id below the root; a separate view from root.
   */
  @NonNull
  public final ConstraintLayout resultLl;

  /**
   * Same LinearLayout as rootView, set by casting the root.
   */
  @NonNull
  public final LinearLayout root;

  private ViewholderFavouriteJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox favStarCb, @NonNull SrcDstIndicatorView locationSdiv,
      @NonNull TwoStyleTextView locationTv, @NonNull TwoStyleTextView otherLocationTv,
      @NonNull ConstraintLayout resultLl, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.favStarCb = favStarCb;
    this.locationSdiv = locationSdiv;
    this.locationTv = locationTv;
    this.otherLocationTv = otherLocationTv;
    this.resultLl = resultLl;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFavouriteJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFavouriteJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.viewholder_favourite_journey, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFavouriteJourneyBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Order is favStarCb, locationSdiv, locationTv, otherLocationTv, resultLl; with locationTv and
    // resultLl both absent, the error names locationTv.
    missingId: {
      id = R.id.favStarCb;
      CheckBox favStarCb = ViewBindings.findChildViewById(rootView, id);
      if (favStarCb == null) {
        break missingId;
      }

      id = R.id.locationSdiv;
      SrcDstIndicatorView locationSdiv = ViewBindings.findChildViewById(rootView, id);
      if (locationSdiv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TwoStyleTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.otherLocationTv;
      TwoStyleTextView otherLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (otherLocationTv == null) {
        break missingId;
      }

      id = R.id.resultLl;
      // findChildViewById searches each child's whole subtree, so this view may sit at any depth
      // below the root.
      ConstraintLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout, raised only after all five lookups
      // succeeded.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderFavouriteJourneyBinding((LinearLayout) rootView, favStarCb,
          locationSdiv, locationTv, otherLocationTv, resultLl, root);
    }
    // The message carries the full resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
