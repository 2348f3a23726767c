/*
 * Binds the viewholder_publictrans layout to typed fields, so callers reach its twenty-two named
 * child views without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves every id in a fixed order and then runs the private
 * constructor; it can also be called directly on a tree inflated elsewhere. The result holds only
 * final references, so one instance stays tied to one inflated tree, and getRoot returns the
 * FrameLayout at its top. A layout that lacks any listed id fails in bind instead of leaving a
 * null field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

/**
 * Implements ViewBinding so shared code can ask any binding for its root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class ViewholderPublictransBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout destLocation;

  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final TextView publicArrivalTv;

  @NonNull
  public final TextView publicDeparturelTv;

  @NonNull
  public final TextView publicDestinationTv;

  @NonNull
  public final TextView publicDetailTv;

  @NonNull
  public final ImageView publicEndIv;

  @NonNull
  public final TextView publicEndTv;

  @NonNull
  public final ConstraintLayout publicExpandCl;

  @NonNull
  public final LinearLayout publicExpandLl;

  @NonNull
  public final ImageView publicLine;

  @NonNull
  public final ImageView publicLineIv;

  @NonNull
  public final LinearLayout publicLinearLayout;

  @NonNull
  public final LinearLayout publicRootLl;

  @NonNull
  public final TextView publicRouteTv;

  @NonNull
  public final ImageView publicStartIv;

  @NonNull
  public final TextView publicStartTv;

  @NonNull
  public final TextView publicTitle2Tv;

  @NonNull
  public final TextView publicTitleTv;

  /**
   * Typed as plain View rather than ImageView, so callers must cast before using any type-specific
   * method.
   */
  @NonNull
  public final View publicTripIv;

  @NonNull
  public final LinearLayout publicTripLl;

  @NonNull
  public final LinearLayout sourceLocation;

  /**
   * Stores the references without checks, since bind has already shown each one is non-null. The
   * call at the end of bind must pass arguments in this exact order, because many neighbours share
   * a type and a swap would still compile.
   */
  private ViewholderPublictransBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout destLocation, @NonNull Guideline guideline70,
      @NonNull TextView publicArrivalTv, @NonNull TextView publicDeparturelTv,
      @NonNull TextView publicDestinationTv, @NonNull TextView publicDetailTv,
      @NonNull ImageView publicEndIv, @NonNull TextView publicEndTv,
      @NonNull ConstraintLayout publicExpandCl, @NonNull LinearLayout publicExpandLl,
      @NonNull ImageView publicLine, @NonNull ImageView publicLineIv,
      @NonNull LinearLayout publicLinearLayout, @NonNull LinearLayout publicRootLl,
      @NonNull TextView publicRouteTv, @NonNull ImageView publicStartIv,
      @NonNull TextView publicStartTv, @NonNull TextView publicTitle2Tv,
      @NonNull TextView publicTitleTv, @NonNull View publicTripIv,
      @NonNull LinearLayout publicTripLl, @NonNull LinearLayout sourceLocation) {
    this.rootView = rootView;
    this.destLocation = destLocation;
    this.guideline70 = guideline70;
    this.publicArrivalTv = publicArrivalTv;
    this.publicDeparturelTv = publicDeparturelTv;
    this.publicDestinationTv = publicDestinationTv;
    this.publicDetailTv = publicDetailTv;
    this.publicEndIv = publicEndIv;
    this.publicEndTv = publicEndTv;
    this.publicExpandCl = publicExpandCl;
    this.publicExpandLl = publicExpandLl;
    this.publicLine = publicLine;
    this.publicLineIv = publicLineIv;
    this.publicLinearLayout = publicLinearLayout;
    this.publicRootLl = publicRootLl;
    this.publicRouteTv = publicRouteTv;
    this.publicStartIv = publicStartIv;
    this.publicStartTv = publicStartTv;
    this.publicTitle2Tv = publicTitle2Tv;
    this.publicTitleTv = publicTitleTv;
    this.publicTripIv = publicTripIv;
    this.publicTripLl = publicTripLl;
    this.sourceLocation = sourceLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. This suits cases
   * where the caller adds or measures the view itself.
   */
  @NonNull
  public static ViewholderPublictransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderPublictransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // parent's type without adding the view. Attaching then happens below, only on request. If
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.viewholder_publictrans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the view is already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in the order the fields are declared, keeping the
   * current id in id so a failed lookup can be reported. rootView must be a FrameLayout; any other
   * type fails with ClassCastException at the final cast, after all lookups succeed.
   */
  @NonNull
  public static ViewholderPublictransBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // The labeled block turns each missing view into a jump past the return. The block can never
    // finish normally, so the code after it runs only on failure.
    missingId: {
      id = R.id.destLocation;
      ConstraintLayout destLocation = ViewBindings.findChildViewById(rootView, id);
      if (destLocation == null) {
        break missingId;
      }

      id = R.id.guideline70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.publicArrivalTv;
      TextView publicArrivalTv = ViewBindings.findChildViewById(rootView, id);
      if (publicArrivalTv == null) {
        break missingId;
      }

      id = R.id.publicDeparturelTv;
      TextView publicDeparturelTv = ViewBindings.findChildViewById(rootView, id);
      if (publicDeparturelTv == null) {
        break missingId;
      }

      id = R.id.publicDestinationTv;
      TextView publicDestinationTv = ViewBindings.findChildViewById(rootView, id);
      if (publicDestinationTv == null) {
        break missingId;
      }

      id = R.id.publicDetailTv;
      TextView publicDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (publicDetailTv == null) {
        break missingId;
      }

      id = R.id.publicEndIv;
      ImageView publicEndIv = ViewBindings.findChildViewById(rootView, id);
      if (publicEndIv == null) {
        break missingId;
      }

      id = R.id.publicEndTv;
      TextView publicEndTv = ViewBindings.findChildViewById(rootView, id);
      if (publicEndTv == null) {
        break missingId;
      }

      id = R.id.publicExpandCl;
      ConstraintLayout publicExpandCl = ViewBindings.findChildViewById(rootView, id);
      if (publicExpandCl == null) {
        break missingId;
      }

      id = R.id.publicExpandLl;
      LinearLayout publicExpandLl = ViewBindings.findChildViewById(rootView, id);
      if (publicExpandLl == null) {
        break missingId;
      }

      id = R.id.publicLine;
      ImageView publicLine = ViewBindings.findChildViewById(rootView, id);
      if (publicLine == null) {
        break missingId;
      }

      id = R.id.publicLineIv;
      ImageView publicLineIv = ViewBindings.findChildViewById(rootView, id);
      if (publicLineIv == null) {
        break missingId;
      }

      id = R.id.publicLinearLayout;
      LinearLayout publicLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicLinearLayout == null) {
        break missingId;
      }

      id = R.id.publicRootLl;
      LinearLayout publicRootLl = ViewBindings.findChildViewById(rootView, id);
      if (publicRootLl == null) {
        break missingId;
      }

      id = R.id.publicRouteTv;
      TextView publicRouteTv = ViewBindings.findChildViewById(rootView, id);
      if (publicRouteTv == null) {
        break missingId;
      }

      id = R.id.publicStartIv;
      ImageView publicStartIv = ViewBindings.findChildViewById(rootView, id);
      if (publicStartIv == null) {
        break missingId;
      }

      id = R.id.publicStartTv;
      TextView publicStartTv = ViewBindings.findChildViewById(rootView, id);
      if (publicStartTv == null) {
        break missingId;
      }

      id = R.id.publicTitle2Tv;
      TextView publicTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle2Tv == null) {
        break missingId;
      }

      id = R.id.publicTitleTv;
      TextView publicTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleTv == null) {
        break missingId;
      }

      id = R.id.publicTripIv;
      View publicTripIv = ViewBindings.findChildViewById(rootView, id);
      if (publicTripIv == null) {
        break missingId;
      }

      id = R.id.publicTripLl;
      LinearLayout publicTripLl = ViewBindings.findChildViewById(rootView, id);
      if (publicTripLl == null) {
        break missingId;
      }

      id = R.id.sourceLocation;
      LinearLayout sourceLocation = ViewBindings.findChildViewById(rootView, id);
      if (sourceLocation == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups return non-null, so every @NonNull field holds a
      // real view.
      return new ViewholderPublictransBinding((FrameLayout) rootView, destLocation, guideline70,
          publicArrivalTv, publicDeparturelTv, publicDestinationTv, publicDetailTv, publicEndIv,
          publicEndTv, publicExpandCl, publicExpandLl, publicLine, publicLineIv, publicLinearLayout,
          publicRootLl, publicRouteTv, publicStartIv, publicStartTv, publicTitle2Tv, publicTitleTv,
          publicTripIv, publicTripLl, sourceLocation);
    }
    // Example: if publicRouteTv is absent, id still holds R.id.publicRouteTv, and getResourceName
    // gives its full name in package:type/entry form, ending in id/publicRouteTv. The views after
    // it in the order are never checked, so only the first missing one is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller is left with no instance at all, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
