/*
 * Binds the views of R.layout.activity_delete to typed fields so callers can reach them without
 * their own lookups. Callers either inflate, which builds the view tree and hands its root to
 * bind, or call bind on a tree they already hold. Both routes end in the private constructor, and
 * only after each looked-up view is found to be non-null. bind checks eight children by ID in a
 * fixed order and stops at the first one that is absent. The toolbar include is wrapped in its own
 * IncludeToolbarWhiteBinding rather than kept as a plain view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dk.rejsekort.rejsebillet.R;

public final class ActivityDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton deleteBtn;

  @NonNull
  public final TextView deleteContentTv;

  @NonNull
  public final LottieAnimationView successAv;

  @NonNull
  public final View successBlack;

  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final ProgressBar successPb;

  @NonNull
  public final TextView successTv;

  /**
   * This is a nested binding built from the include's root view, so the toolbar's children are
   * reached through it and not as fields of this class.
   */
  @NonNull
  public final IncludeToolbarWhiteBinding toolbarInclude;

  private ActivityDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton deleteBtn, @NonNull TextView deleteContentTv,
      @NonNull LottieAnimationView successAv, @NonNull View successBlack,
      @NonNull ConstraintLayout successCl, @NonNull ProgressBar successPb,
      @NonNull TextView successTv, @NonNull IncludeToolbarWhiteBinding toolbarInclude) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.deleteContentTv = deleteContentTv;
    this.successAv = successAv;
    this.successBlack = successBlack;
    this.successCl = successCl;
    this.successPb = successPb;
    this.successTv = successTv;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater has no parent from which to build layout params
    // for the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false: the inflater uses the parent only to build
    // matching layout params, and the add is done below. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so after a break id still names the absent view. For
    // example, if deleteBtn and deleteContentTv exist but successAv does not, id is R.id.successAv
    // and the five later lookups never run.
    missingId: {
      id = R.id.deleteBtn;
      // findChildViewById searches below the root, not the root itself. It casts to the declared
      // type, so a view whose ID matches but whose class differs throws ClassCastException.
      AppCompatButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteContentTv;
      TextView deleteContentTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteContentTv == null) {
        break missingId;
      }

      id = R.id.successAv;
      LottieAnimationView successAv = ViewBindings.findChildViewById(rootView, id);
      if (successAv == null) {
        break missingId;
      }

      id = R.id.successBlack;
      View successBlack = ViewBindings.findChildViewById(rootView, id);
      if (successBlack == null) {
        break missingId;
      }

      id = R.id.successCl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.successPb;
      ProgressBar successPb = ViewBindings.findChildViewById(rootView, id);
      if (successPb == null) {
        break missingId;
      }

      id = R.id.successTv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // The include is found as a plain View first, so its absence goes through the same
      // missing-ID path as the other views before it is wrapped.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeToolbarWhiteBinding binding_toolbarInclude = IncludeToolbarWhiteBinding.bind(toolbarInclude);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDeleteBinding((ConstraintLayout) rootView, deleteBtn, deleteContentTv,
          successAv, successBlack, successCl, successPb, successTv, binding_toolbarInclude);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so with successAv
    // absent the message ends in id/successAv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
