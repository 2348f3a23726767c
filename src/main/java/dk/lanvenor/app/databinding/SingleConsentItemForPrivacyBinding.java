/*
 * Holds typed references to the views of the single_consent_item_for_privacy layout, a
 * LinearLayout with a header text, a content text and an image button. Callers either inflate the
 * layout through one of the inflate overloads, which end in bind, or hand an already inflated view
 * to bind directly. bind looks up each child once and stores it in final fields, so later access
 * needs no further lookups.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class SingleConsentItemForPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView privacyHeader;

  @NonNull
  public final ImageButton privacyMoreInfoBtn;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout userPrivacyConsentLl;

  private SingleConsentItemForPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyContent, @NonNull TextView privacyHeader,
      @NonNull ImageButton privacyMoreInfoBtn, @NonNull LinearLayout userPrivacyConsentLl) {
    this.rootView = rootView;
    this.privacyContent = privacyContent;
    this.privacyHeader = privacyHeader;
    this.privacyMoreInfoBtn = privacyMoreInfoBtn;
    this.userPrivacyConsentLl = userPrivacyConsentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleConsentItemForPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleConsentItemForPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params. Attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_consent_item_for_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleConsentItemForPrivacyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, and a null result breaks out to the throw. As a
    // result, id names the first missing view in check order.
    missingId: {
      id = R.id.privacyContent;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacyHeader;
      TextView privacyHeader = ViewBindings.findChildViewById(rootView, id);
      if (privacyHeader == null) {
        break missingId;
      }

      id = R.id.privacyMoreInfoBtn;
      ImageButton privacyMoreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyMoreInfoBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by id and is
      // cast instead. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout userPrivacyConsentLl = (LinearLayout) rootView;

      return new SingleConsentItemForPrivacyBinding((LinearLayout) rootView, privacyContent,
          privacyHeader, privacyMoreInfoBtn, userPrivacyConsentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
