/*
 * Binds a layout whose views are inflated directly into a parent supplied by the caller, and
 * exposes the LinearLayout child with id carouselLayout. inflate adds the layout to the parent and
 * then binds the parent itself, so getRoot returns the caller's container rather than a view this
 * class created.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewTransportCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout carouselLayout;

  private ViewTransportCarouselBinding(@NonNull View rootView,
      @NonNull LinearLayout carouselLayout) {
    this.rootView = rootView;
    this.carouselLayout = carouselLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransportCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here before the
    // inflater is given it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so bind
    // then searches parent for carouselLayout.
    inflater.inflate(R.layout.view_transport_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTransportCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselLayout;
      LinearLayout carouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayout == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type can serve as the root.
      return new ViewTransportCarouselBinding(rootView, carouselLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
