/*
 * Binds the viewholder_journey_card_warning layout, whose only required child is the button
 * selectRouteBtn. inflate builds the tree under a FrameLayout root, and bind finds the button by
 * id and pairs it with that root.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewholderJourneyCardWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button selectRouteBtn;

  private ViewholderJourneyCardWarningBinding(@NonNull FrameLayout rootView,
      @NonNull Button selectRouteBtn) {
    this.rootView = rootView;
    this.selectRouteBtn = selectRouteBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderJourneyCardWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderJourneyCardWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params from that parent. The root
    // is added to parent in a separate step, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.viewholder_journey_card_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderJourneyCardWarningBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.selectRouteBtn;
      Button selectRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteBtn == null) {
        break missingId;
      }

      // The root is cast only after the button has been found. A missing button is therefore
      // reported by its id even if the root would also fail the FrameLayout cast.
      return new ViewholderJourneyCardWarningBinding((FrameLayout) rootView, selectRouteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
