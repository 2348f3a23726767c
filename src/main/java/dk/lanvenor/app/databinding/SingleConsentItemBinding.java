/*
 * Binds the single_consent_item layout: a title, a description and a SwitchCompat under a
 * ConstraintLayout root. inflate creates the view and passes it to bind. bind looks up the three
 * children in order and throws a NullPointerException with the first missing id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class SingleConsentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consentDesc;

  @NonNull
  public final SwitchCompat consentSwitch;

  @NonNull
  public final TextView consentTitle;

  /**
   * Private; bind calls it only when all three children were found.
   */
  private SingleConsentItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView consentDesc,
      @NonNull SwitchCompat consentSwitch, @NonNull TextView consentTitle) {
    this.rootView = rootView;
    this.consentDesc = consentDesc;
    this.consentSwitch = consentSwitch;
    this.consentTitle = consentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleConsentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout params; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleConsentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches when asked, and it throws on a null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.single_consent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleConsentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The break leaves id set to the failed lookup, in the order description, switch, title.
    missingId: {
      id = R.id.consentDesc;
      TextView consentDesc = ViewBindings.findChildViewById(rootView, id);
      if (consentDesc == null) {
        break missingId;
      }

      id = R.id.consentSwitch;
      SwitchCompat consentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentSwitch == null) {
        break missingId;
      }

      id = R.id.consentTitle;
      TextView consentTitle = ViewBindings.findChildViewById(rootView, id);
      if (consentTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new SingleConsentItemBinding((ConstraintLayout) rootView, consentDesc, consentSwitch,
          consentTitle);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
