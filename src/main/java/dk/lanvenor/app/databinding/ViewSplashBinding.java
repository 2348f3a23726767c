/*
 * Binds the view_splash layout, giving typed access to a login button, the login content group, a
 * large logo image, a text view and a plain View with the ID sharedBg. The inflate overloads
 * create the layout and pass it to bind, which looks up the five IDs in order and throws for the
 * first one absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout loginContent;

  @NonNull
  public final ImageView logoLarge;

  /**
   * Typed as View because bind asks for no narrower class, so any widget may carry the sharedBg
   * ID.
   */
  @NonNull
  public final View sharedBg;

  @NonNull
  public final TextView textView;

  private ViewSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull ConstraintLayout loginContent, @NonNull ImageView logoLarge, @NonNull View sharedBg,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginContent = loginContent;
    this.logoLarge = logoLarge;
    this.sharedBg = sharedBg;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflated root; with attachToParent true the
    // root is added through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginContent;
      ConstraintLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.logoLarge;
      ImageView logoLarge = ViewBindings.findChildViewById(rootView, id);
      if (logoLarge == null) {
        break missingId;
      }

      id = R.id.sharedBg;
      // Because the target type is View, this lookup can fail only by returning null; no
      // ClassCastException can arise for sharedBg.
      View sharedBg = ViewBindings.findChildViewById(rootView, id);
      if (sharedBg == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing view is reported
      // before a wrongly typed root would be.
      return new ViewSplashBinding((ConstraintLayout) rootView, loginButton, loginContent,
          logoLarge, sharedBg, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
