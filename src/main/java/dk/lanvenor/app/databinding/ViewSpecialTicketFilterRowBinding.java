/*
 * Binds the view_special_ticket_filter_row layout, whose root is a FlexboxLayout with no child
 * views bound. bind checks only the root and exposes it twice, through getRoot and as
 * rowFlexLayout.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import dk.rejsekort.rejsebillet.R;

public final class ViewSpecialTicketFilterRowBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout rowFlexLayout;

  private ViewSpecialTicketFilterRowBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout rowFlexLayout) {
    this.rootView = rootView;
    this.rowFlexLayout = rowFlexLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialTicketFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTicketFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FlexboxLayout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_special_ticket_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTicketFilterRowBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this is the only explicit check, and its message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException; rowFlexLayout and rootView end up
    // as the same object.
    FlexboxLayout rowFlexLayout = (FlexboxLayout) rootView;

    return new ViewSpecialTicketFilterRowBinding((FlexboxLayout) rootView, rowFlexLayout);
  }
}
