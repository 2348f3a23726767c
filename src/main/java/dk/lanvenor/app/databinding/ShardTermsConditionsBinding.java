/*
 * Binds the shard_terms_conditions layout: a SwitchCompat, its text and an asterisk TextView under
 * a RelativeLayout root. inflate creates the layout and passes it to bind. bind requires all three
 * children and throws a NullPointerException that names the first one missing.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ShardTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat acceptTermsSw;

  @NonNull
  public final TextView acceptTermsTv;

  @NonNull
  public final TextView importantAsterisk;

  /**
   * Private; instances come only from bind, after all three lookups are non-null.
   */
  private ShardTermsConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat acceptTermsSw, @NonNull TextView acceptTermsTv,
      @NonNull TextView importantAsterisk) {
    this.rootView = rootView;
    this.acceptTermsSw = acceptTermsSw;
    this.acceptTermsTv = acceptTermsTv;
    this.importantAsterisk = importantAsterisk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the view, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.shard_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardTermsConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so a break reports exactly the view that returned null.
    // The order is switch, text, asterisk.
    missingId: {
      id = R.id.acceptTermsSw;
      SwitchCompat acceptTermsSw = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsSw == null) {
        break missingId;
      }

      id = R.id.acceptTermsTv;
      TextView acceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsTv == null) {
        break missingId;
      }

      id = R.id.importantAsterisk;
      TextView importantAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (importantAsterisk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all lookups passed.
      return new ShardTermsConditionsBinding((RelativeLayout) rootView, acceptTermsSw,
          acceptTermsTv, importantAsterisk);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
