/*
 * Gives typed access to the radio group and the toolbar include of R.layout.activity_language.
 * Both inflate overloads end in bind, which finds languageRg and then the include. The include's
 * root view is wrapped in an IncludeToolbarWhiteBinding, and the first absent view ends the call
 * with a NullPointerException that names it.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup languageRg;

  /**
   * This wraps the include's root view, so the toolbar's inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup languageRg, @NonNull IncludeToolbarWhiteBinding toolbarInclude) {
    this.rootView = rootView;
    this.languageRg = languageRg;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups assign id first, so breaking out of this block carries the absent view's ID to
    // the throw below.
    missingId: {
      id = R.id.languageRg;
      RadioGroup languageRg = ViewBindings.findChildViewById(rootView, id);
      if (languageRg == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      // An absent include is reported the same way as a missing languageRg. Its binding is created
      // only after the include is found.
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, languageRg,
          binding_toolbarInclude);
    }
    // If languageRg is absent, the message names it and the include is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
