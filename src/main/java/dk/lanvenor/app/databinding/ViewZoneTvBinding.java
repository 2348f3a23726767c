/*
 * Binds a LinearLayout with two TextViews, moreZones and zTv, to typed fields. inflate builds the
 * layout and bind finds both children by id, throwing NullPointerException with the resource name
 * of the first one missing.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewZoneTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreZones;

  @NonNull
  public final TextView zTv;

  private ViewZoneTvBinding(@NonNull LinearLayout rootView, @NonNull TextView moreZones,
      @NonNull TextView zTv) {
    this.rootView = rootView;
    this.moreZones = moreZones;
    this.zTv = zTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoneTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoneTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; any parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_zone_tv, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoneTvBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // moreZones is searched first, so when both are absent the error names moreZones.
    missingId: {
      id = R.id.moreZones;
      TextView moreZones = ViewBindings.findChildViewById(rootView, id);
      if (moreZones == null) {
        break missingId;
      }

      id = R.id.zTv;
      TextView zTv = ViewBindings.findChildViewById(rootView, id);
      if (zTv == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new ViewZoneTvBinding((LinearLayout) rootView, moreZones, zTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
