/*
 * Binds the viewholder_route_option layout: a FrameLayout root holding a CardView, a Button, two
 * TextViews and a FlowLayout from the app's widgets package. inflate creates the tree and calls
 * bind, which resolves the five ids in order and constructs the instance only if all are present.
 * A missing id ends in a NullPointerException that names it. getRoot returns the FrameLayout, and
 * the other views are public final fields set once.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.FlowLayout;
import dk.rejsekort.rejsebillet.R;

public final class ViewholderRouteOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView optionCv;

  @NonNull
  public final Button optionDetailsBtn;

  @NonNull
  public final TextView optionSubtitleTv;

  @NonNull
  public final TextView optionTitleTv;

  /**
   * Typed as the custom FlowLayout, so the layout must declare that class for this id. The
   * lookup's generic result is assigned to this type, and a view of a different class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final FlowLayout optionTravelTypesLl;

  private ViewholderRouteOptionBinding(@NonNull FrameLayout rootView, @NonNull CardView optionCv,
      @NonNull Button optionDetailsBtn, @NonNull TextView optionSubtitleTv,
      @NonNull TextView optionTitleTv, @NonNull FlowLayout optionTravelTypesLl) {
    this.rootView = rootView;
    this.optionCv = optionCv;
    this.optionDetailsBtn = optionDetailsBtn;
    this.optionSubtitleTv = optionSubtitleTv;
    this.optionTitleTv = optionTitleTv;
    this.optionTravelTypesLl = optionTravelTypesLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRouteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRouteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view layout params suited to parent.
    // attachToParent then adds it explicitly, and with a null parent that addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.viewholder_route_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRouteOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.optionCv;
      CardView optionCv = ViewBindings.findChildViewById(rootView, id);
      if (optionCv == null) {
        break missingId;
      }

      id = R.id.optionDetailsBtn;
      Button optionDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionDetailsBtn == null) {
        break missingId;
      }

      id = R.id.optionSubtitleTv;
      TextView optionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.optionTitleTv;
      TextView optionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleTv == null) {
        break missingId;
      }

      id = R.id.optionTravelTypesLl;
      FlowLayout optionTravelTypesLl = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelTypesLl == null) {
        break missingId;
      }

      // The cast to FrameLayout relies on the layout's root element. Any other root type throws
      // ClassCastException, and only after all five lookups have succeeded.
      return new ViewholderRouteOptionBinding((FrameLayout) rootView, optionCv, optionDetailsBtn,
          optionSubtitleTv, optionTitleTv, optionTravelTypesLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
