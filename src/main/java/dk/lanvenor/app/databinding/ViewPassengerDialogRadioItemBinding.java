/*
 * Binds view_passenger_dialog_radio_item: a LinearLayout root with a TwoStyleTextView and a
 * RadioButton. bind casts the root, which doubles as the public menuItemFl, then finds both
 * children by ID; getRoot returns the same view as menuItemFl.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.rejsekort.rejsebillet.R;

public final class ViewPassengerDialogRadioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuItemFl;

  @NonNull
  public final TwoStyleTextView menuItemTsTv;

  @NonNull
  public final RadioButton selectionRB;

  private ViewPassengerDialogRadioItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuItemFl, @NonNull TwoStyleTextView menuItemTsTv,
      @NonNull RadioButton selectionRB) {
    this.rootView = rootView;
    this.menuItemFl = menuItemFl;
    this.menuItemTsTv = menuItemTsTv;
    this.selectionRB = selectionRB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerDialogRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengerDialogRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by addView only when attachToParent is true, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.view_passenger_dialog_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengerDialogRadioItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes first, so a root of the wrong type throws ClassCastException before any
    // lookup, and id is never set on that path.
    missingId: {
      LinearLayout menuItemFl = (LinearLayout) rootView;

      // If menuItemTsTv is missing the block breaks here, selectionRB is never searched, and the
      // message names menuItemTsTv.
      id = R.id.menuItemTsTv;
      TwoStyleTextView menuItemTsTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTsTv == null) {
        break missingId;
      }

      id = R.id.selectionRB;
      // selectionRB is the last check; passing it is the only way to reach the constructor.
      RadioButton selectionRB = ViewBindings.findChildViewById(rootView, id);
      if (selectionRB == null) {
        break missingId;
      }

      return new ViewPassengerDialogRadioItemBinding((LinearLayout) rootView, menuItemFl,
          menuItemTsTv, selectionRB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
