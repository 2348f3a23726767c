/*
 * Binds the fragment_metro_sheet layout to its two TwoStyleRadioButtonWithPrice children under a
 * LinearLayout root, looking up metroNoRb and then metroYesRb. A binding is returned only when
 * both are found; otherwise a NullPointerException names the first one missing.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleRadioButtonWithPrice;

public final class FragmentMetroSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed to the app's own widget class, so the view with this id must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TwoStyleRadioButtonWithPrice metroNoRb;

  @NonNull
  public final TwoStyleRadioButtonWithPrice metroYesRb;

  private FragmentMetroSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TwoStyleRadioButtonWithPrice metroNoRb,
      @NonNull TwoStyleRadioButtonWithPrice metroYesRb) {
    this.rootView = rootView;
    this.metroNoRb = metroNoRb;
    this.metroYesRb = metroYesRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMetroSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetroSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_metro_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMetroSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.metroNoRb;
      TwoStyleRadioButtonWithPrice metroNoRb = ViewBindings.findChildViewById(rootView, id);
      if (metroNoRb == null) {
        break missingId;
      }

      id = R.id.metroYesRb;
      TwoStyleRadioButtonWithPrice metroYesRb = ViewBindings.findChildViewById(rootView, id);
      if (metroYesRb == null) {
        break missingId;
      }

      // The root is cast last, after both lookups have succeeded.
      return new FragmentMetroSheetBinding((LinearLayout) rootView, metroNoRb, metroYesRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
