/*
 * Binds the very_smallticket_main layout: inflate builds the view tree and bind finds a button,
 * two TextViews and a TicketIconView by ID, then wraps them with the ConstraintLayout root.
 * verySmallRoot and the private rootView behind getRoot are the same object. If any child is
 * absent, bind throws a NullPointerException naming its ID instead of returning a binding.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TicketIconView;
import dk.rejsekort.rejsebillet.R;

public final class VerySmallticketMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton verySmallBtn;

  @NonNull
  public final TextView verySmallDescTv;

  @NonNull
  public final ConstraintLayout verySmallRoot;

  @NonNull
  public final TicketIconView verySmallTiv;

  @NonNull
  public final TextView verySmallValidTv;

  private VerySmallticketMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton verySmallBtn, @NonNull TextView verySmallDescTv,
      @NonNull ConstraintLayout verySmallRoot, @NonNull TicketIconView verySmallTiv,
      @NonNull TextView verySmallValidTv) {
    this.rootView = rootView;
    this.verySmallBtn = verySmallBtn;
    this.verySmallDescTv = verySmallDescTv;
    this.verySmallRoot = verySmallRoot;
    this.verySmallTiv = verySmallTiv;
    this.verySmallValidTv = verySmallValidTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerySmallticketMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerySmallticketMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.very_smallticket_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerySmallticketMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run verySmallBtn, verySmallDescTv, verySmallTiv, verySmallValidTv; the first null
    // breaks out with its ID still in id, so if both verySmallTiv and verySmallValidTv are missing
    // only verySmallTiv is reported.
    missingId: {
      id = R.id.verySmallBtn;
      AppCompatImageButton verySmallBtn = ViewBindings.findChildViewById(rootView, id);
      if (verySmallBtn == null) {
        break missingId;
      }

      id = R.id.verySmallDescTv;
      TextView verySmallDescTv = ViewBindings.findChildViewById(rootView, id);
      if (verySmallDescTv == null) {
        break missingId;
      }

      // verySmallRoot is the root itself, so it needs no lookup and cannot be reported missing.
      ConstraintLayout verySmallRoot = (ConstraintLayout) rootView;

      id = R.id.verySmallTiv;
      // findChildViewById is generic, so the result is cast to TicketIconView on assignment; a
      // view with this ID of another class throws ClassCastException.
      TicketIconView verySmallTiv = ViewBindings.findChildViewById(rootView, id);
      if (verySmallTiv == null) {
        break missingId;
      }

      id = R.id.verySmallValidTv;
      TextView verySmallValidTv = ViewBindings.findChildViewById(rootView, id);
      if (verySmallValidTv == null) {
        break missingId;
      }

      return new VerySmallticketMainBinding((ConstraintLayout) rootView, verySmallBtn,
          verySmallDescTv, verySmallRoot, verySmallTiv, verySmallValidTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
