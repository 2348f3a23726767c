/*
 * Wraps the inflated home_shortcut_ticket_section layout and holds direct references to its root
 * ConstraintLayout and three required child views. Callers get an instance either from inflate,
 * which inflates the layout and hands the root to bind, or from bind on a view that is already
 * inflated. bind resolves each child once, so later code reads fields instead of repeating ID
 * lookups.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class HomeShortcutTicketSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout sectionTicketsLl;

  @NonNull
  public final TextView sectionTicketsSubTitleTv;

  @NonNull
  public final TextView sectionTicketsTitleTv;

  private HomeShortcutTicketSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sectionTicketsLl, @NonNull TextView sectionTicketsSubTitleTv,
      @NonNull TextView sectionTicketsTitleTv) {
    this.rootView = rootView;
    this.sectionTicketsLl = sectionTicketsLl;
    this.sectionTicketsSubTitleTv = sectionTicketsSubTitleTv;
    this.sectionTicketsTitleTv = sectionTicketsTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShortcutTicketSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShortcutTicketSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so a non-null parent only supplies layout
    // parameters for the root here. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_shortcut_ticket_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShortcutTicketSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried, so the message names
    // the first missing view in this order. For example, if sectionTicketsLl is found but
    // sectionTicketsSubTitleTv is not, id is R.id.sectionTicketsSubTitleTv.
    missingId: {
      id = R.id.sectionTicketsLl;
      LinearLayout sectionTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (sectionTicketsLl == null) {
        break missingId;
      }

      id = R.id.sectionTicketsSubTitleTv;
      TextView sectionTicketsSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTicketsSubTitleTv == null) {
        break missingId;
      }

      id = R.id.sectionTicketsTitleTv;
      TextView sectionTicketsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTicketsTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new HomeShortcutTicketSectionBinding((ConstraintLayout) rootView, sectionTicketsLl,
          sectionTicketsSubTitleTv, sectionTicketsTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
