/*
 * Holds the three dot images of the dots progress indicator and its ConstraintLayout root, which
 * is exposed both as getRoot() and as loginDotIndicator. The inflate overloads inflate the layout
 * and pass it to bind, which looks up the three dots, takes the indicator from the root itself,
 * and throws a NullPointerException naming the first missing dot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

/**
 * A view binding representing the dots progress indicator layout, denoted by
 * the R.layout.dots_progress_indicator file.
 */
public final class DotsProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final ConstraintLayout loginDotIndicator;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ImageView thirdDot;

  private DotsProgressIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstDot, @NonNull ConstraintLayout loginDotIndicator,
      @NonNull ImageView secondDot, @NonNull ImageView thirdDot) {
    this.rootView = rootView;
    this.firstDot = firstDot;
    this.loginDotIndicator = loginDotIndicator;
    this.secondDot = secondDot;
    this.thirdDot = thirdDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotsProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated on its own and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotsProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dots_progress_indicator, parent, false);
    // Attaching is done here instead of by the inflater; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotsProgressIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstDot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      // loginDotIndicator is the root view itself, so it is cast rather than searched for, and id
      // keeps the firstDot value across this step; a root of another type throws
      // ClassCastException here.
      ConstraintLayout loginDotIndicator = (ConstraintLayout) rootView;

      id = R.id.secondDot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      return new DotsProgressIndicatorBinding((ConstraintLayout) rootView, firstDot,
          loginDotIndicator, secondDot, thirdDot);
    }
    // Reached only from a failed dot lookup, so the name is one of firstDot, secondDot or
    // thirdDot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
