/*
 * Binds the view_special_ticket_item_carousel_overview layout: a LinearLayout root holding a
 * Carousel, a ScrollingPagerIndicator and a no-results text. inflate builds the tree and hands the
 * root to bind, which requires all three children and stores them with the root for callers.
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

import com.airbnb.epoxy.Carousel;

import dk.rejsekort.rejsebillet.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ViewSpecialTicketItemCarouselOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Carousel carousel;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView noResultsTv;

  private ViewSpecialTicketItemCarouselOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull Carousel carousel, @NonNull ScrollingPagerIndicator indicator,
      @NonNull TextView noResultsTv) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.indicator = indicator;
    this.noResultsTv = noResultsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialTicketItemCarouselOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketItemCarouselOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind always gets this layout's root. The parent only
    // shapes layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.view_special_ticket_item_carousel_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketItemCarouselOverviewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its resource id held in id.
    int id;
    // Checks carousel, then indicator, then noResultsTv, breaking on the first null. For example,
    // if only the indicator is absent, id is R.id.indicator and noResultsTv is not searched.
    missingId: {
      id = R.id.carousel;
      Carousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.noResultsTv;
      TextView noResultsTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTv == null) {
        break missingId;
      }

      // Cast only after all three are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewSpecialTicketItemCarouselOverviewBinding((LinearLayout) rootView, carousel,
          indicator, noResultsTv);
    }
    // id holds the failing lookup, resolved to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
