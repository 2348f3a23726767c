/*
 * Binds the viewholder_language layout, whose root is itself a MaterialRadioButton. The binding
 * therefore holds no child views, and getRoot returns that button directly.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import dk.rejsekort.rejsebillet.R;

public final class ViewholderLanguageBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private ViewholderLanguageBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the radio button itself. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLanguageBinding bind(@NonNull View rootView) {
    // bind does no id lookups. It rejects a null view with a NullPointerException whose message is
    // "rootView", then casts, which throws ClassCastException if the view is not a
    // MaterialRadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewholderLanguageBinding((MaterialRadioButton) rootView);
  }
}
