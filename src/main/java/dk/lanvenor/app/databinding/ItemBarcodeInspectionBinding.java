/*
 * Binds the item_barcode_inspection layout: a ConstraintLayout root, an ImageView inside a nested
 * ConstraintLayout container, and two TextViews. inflate builds the layout, optionally attaches
 * it, and hands the root to bind. bind looks up each of the four children in a fixed order, breaks
 * out at the first absent one, and builds the binding only after all lookups succeed.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ItemBarcodeInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ConstraintLayout barcodeImageContainer;

  @NonNull
  public final TextView barcodeNumber;

  @NonNull
  public final TextView barcodeOrderNumber;

  /**
   * Called only by bind once every view is found; the two TextView arguments sit side by side, so
   * their order must match bind's call.
   */
  private ItemBarcodeInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull ConstraintLayout barcodeImageContainer,
      @NonNull TextView barcodeNumber, @NonNull TextView barcodeOrderNumber) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.barcodeImageContainer = barcodeImageContainer;
    this.barcodeNumber = barcodeNumber;
    this.barcodeOrderNumber = barcodeOrderNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarcodeInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarcodeInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent contributes only layout parameters, so the explicit add
    // below is the single place the root joins the parent.
    View root = inflater.inflate(R.layout.item_barcode_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarcodeInspectionBinding bind(@NonNull View rootView) {
    // Keeps the most recent lookup id; on failure this is the id reported, never one from an
    // earlier successful step.
    int id;
    missingId: {
      // The order is fixed, so the first missing view wins. For example, if barcodeImage exists
      // but barcodeImageContainer does not, id is R.id.barcodeImageContainer and the two text
      // views are not searched.
      id = R.id.barcodeImage;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barcodeImageContainer;
      ConstraintLayout barcodeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageContainer == null) {
        break missingId;
      }

      id = R.id.barcodeNumber;
      TextView barcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumber == null) {
        break missingId;
      }

      id = R.id.barcodeOrderNumber;
      TextView barcodeOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (barcodeOrderNumber == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBarcodeInspectionBinding((ConstraintLayout) rootView, barcodeImage,
          barcodeImageContainer, barcodeNumber, barcodeOrderNumber);
    }
    // Builds the exception message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
