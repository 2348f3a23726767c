/*
 * Wraps the zones dialog layout: a LinearLayout root with a close button, a FlowLayoutOrg view and
 * two text views for title and message. Both inflate overloads end in bind, which finds the four
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.FlowLayoutOrg;
import dk.rejsekort.rejsebillet.R;

public final class DialogZonesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final FlowLayoutOrg dialogZones;

  @NonNull
  public final TextView zonesMessageTv;

  @NonNull
  public final TextView zonesTitleTv;

  private DialogZonesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton closeBtn, @NonNull FlowLayoutOrg dialogZones,
      @NonNull TextView zonesMessageTv, @NonNull TextView zonesTitleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogZones = dialogZones;
    this.zonesMessageTv = zonesMessageTv;
    this.zonesTitleTv = zonesTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters but never lets the inflater attach;
    // attaching happens once below, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZonesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById returns the found view typed to the variable, so a view of another type
      // under this id fails with ClassCastException rather than at the null check.
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialogZones;
      FlowLayoutOrg dialogZones = ViewBindings.findChildViewById(rootView, id);
      if (dialogZones == null) {
        break missingId;
      }

      id = R.id.zonesMessageTv;
      TextView zonesMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (zonesMessageTv == null) {
        break missingId;
      }

      id = R.id.zonesTitleTv;
      TextView zonesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (zonesTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new DialogZonesBinding((LinearLayout) rootView, closeBtn, dialogZones, zonesMessageTv,
          zonesTitleTv);
    }
    // getResourceName turns the int id into a "package:id/name" string, so the error reads by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
