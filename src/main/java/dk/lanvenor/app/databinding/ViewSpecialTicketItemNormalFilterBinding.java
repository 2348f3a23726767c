/*
 * Binds the view_special_ticket_item_normal_filter layout, whose root LinearLayout also serves as
 * the container field, to typed references for a filter text, a region-count text and a map image.
 * inflate creates the layout and delegates to bind, which checks the three child IDs in order and
 * throws with the name of the first one absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSpecialTicketItemNormalFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView filterItemNoOfRegions;

  @NonNull
  public final TextView filterItemText;

  @NonNull
  public final ImageView mapImage;

  private ViewSpecialTicketItemNormalFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView filterItemNoOfRegions,
      @NonNull TextView filterItemText, @NonNull ImageView mapImage) {
    this.rootView = rootView;
    this.container = container;
    this.filterItemNoOfRegions = filterItemNoOfRegions;
    this.filterItemText = filterItemText;
    this.mapImage = mapImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialTicketItemNormalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketItemNormalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_special_ticket_item_normal_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketItemNormalFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // container is the root view itself rather than a looked-up child, so it needs no null check
      // and is the same object getRoot returns; a root that is not a LinearLayout throws
      // ClassCastException before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.filterItemNoOfRegions;
      TextView filterItemNoOfRegions = ViewBindings.findChildViewById(rootView, id);
      if (filterItemNoOfRegions == null) {
        break missingId;
      }

      id = R.id.filterItemText;
      TextView filterItemText = ViewBindings.findChildViewById(rootView, id);
      if (filterItemText == null) {
        break missingId;
      }

      id = R.id.mapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      return new ViewSpecialTicketItemNormalFilterBinding((LinearLayout) rootView, container,
          filterItemNoOfRegions, filterItemText, mapImage);
    }
    // id still holds the ID whose lookup returned null, for example R.id.mapImage when only the
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
