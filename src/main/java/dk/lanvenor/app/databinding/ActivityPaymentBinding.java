/*
 * Binds R.layout.activity_payment, a ConstraintLayout with two frame layouts, a toolbar include
 * and a WebView. Both inflate overloads end in bind, which looks up payDibsFl, progressFl, the
 * include and webView in that order. The include is wrapped in an IncludeToolbarWhiteBinding as
 * soon as it is found, before webView is checked. The first absent view ends the call with a
 * NullPointerException naming its ID.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout payDibsFl;

  @NonNull
  public final FrameLayout progressFl;

  /**
   * This is a nested binding over the included toolbar, so its children are reached through it.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  @NonNull
  public final WebView webView;

  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout payDibsFl,
      @NonNull FrameLayout progressFl, @NonNull IncludeToolbarWhiteBinding toolbarInclude,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.payDibsFl = payDibsFl;
    this.progressFl = progressFl;
    this.toolbarInclude = toolbarInclude;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so a break leaves the ID of the absent view for the throw
    // below.
    missingId: {
      id = R.id.payDibsFl;
      FrameLayout payDibsFl = ViewBindings.findChildViewById(rootView, id);
      if (payDibsFl == null) {
        break missingId;
      }

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include is wrapped here, before the webView lookup, so this nested bind has already
      // run even when webView turns out to be absent.
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      id = R.id.webView;
      // The found view must be a WebView, or the generic cast throws ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the include's raw view. The root must be
      // a ConstraintLayout for this cast.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, payDibsFl, progressFl,
          binding_toolbarInclude, webView);
    }
    // For example, if only webView is absent, id is R.id.webView and the message ends in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
