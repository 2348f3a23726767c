/*
 * Binds the views of the activity_citypass_info layout to typed final fields, so callers reach
 * each one without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds the eleven required children by id in a fixed order, casts the root to
 * CoordinatorLayout and fills the private constructor. A missing child stops bind with a
 * NullPointerException naming that id, so a returned binding always has every field set. The
 * object holds no other state, and its fields never change after construction.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ActivityCitypassInfoBinding implements ViewBinding {
  /**
   * The inflated layout root itself, kept private and exposed through getRoot; bind casts it to
   * CoordinatorLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton cityCloseBtn;

  @NonNull
  public final TextView cityContentTv;

  @NonNull
  public final LinearLayout cityContentll;

  @NonNull
  public final AppCompatButton cityContinueBtn;

  @NonNull
  public final View cityFadeVeilV;

  @NonNull
  public final TextView cityHeadingTv;

  @NonNull
  public final AppCompatImageView cityIv;

  @NonNull
  public final LinearLayout cityMainLl;

  @NonNull
  public final AppCompatButton cityMoreBtn;

  @NonNull
  public final ScrollView citySv;

  @NonNull
  public final TextView cityTitleTv;

  /**
   * Private so that instances come only from bind, after each view has been checked for null; the
   * arguments are stored as given.
   */
  private ActivityCitypassInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton cityCloseBtn, @NonNull TextView cityContentTv,
      @NonNull LinearLayout cityContentll, @NonNull AppCompatButton cityContinueBtn,
      @NonNull View cityFadeVeilV, @NonNull TextView cityHeadingTv, @NonNull AppCompatImageView cityIv,
      @NonNull LinearLayout cityMainLl, @NonNull AppCompatButton cityMoreBtn,
      @NonNull ScrollView citySv, @NonNull TextView cityTitleTv) {
    this.rootView = rootView;
    this.cityCloseBtn = cityCloseBtn;
    this.cityContentTv = cityContentTv;
    this.cityContentll = cityContentll;
    this.cityContinueBtn = cityContinueBtn;
    this.cityFadeVeilV = cityFadeVeilV;
    this.cityHeadingTv = cityHeadingTv;
    this.cityIv = cityIv;
    this.cityMainLl = cityMainLl;
    this.cityMoreBtn = cityMoreBtn;
    this.citySv = citySv;
    this.cityTitleTv = cityTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that was passed to bind, typed as CoordinatorLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityCitypassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitypassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
    // the parent; the parent, if any, is used only to build fitting layout params for that root.
    View root = inflater.inflate(R.layout.activity_citypass_info, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the new view; if attachToParent
      // is true while parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    // bind performs every lookup, so a layout without a required id fails here rather than on
    // later use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityCitypassInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step records the id before its lookup, and a null result breaks past the return below
    // with id still naming that view. Example: if cityContentll is absent, the first two lookups
    // pass, the third breaks, and the message names cityContentll.
    missingId: {
      id = R.id.cityCloseBtn;
      AppCompatImageButton cityCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityCloseBtn == null) {
        break missingId;
      }

      id = R.id.cityContentTv;
      TextView cityContentTv = ViewBindings.findChildViewById(rootView, id);
      if (cityContentTv == null) {
        break missingId;
      }

      id = R.id.cityContentll;
      LinearLayout cityContentll = ViewBindings.findChildViewById(rootView, id);
      if (cityContentll == null) {
        break missingId;
      }

      id = R.id.cityContinueBtn;
      AppCompatButton cityContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityContinueBtn == null) {
        break missingId;
      }

      id = R.id.cityFadeVeilV;
      View cityFadeVeilV = ViewBindings.findChildViewById(rootView, id);
      if (cityFadeVeilV == null) {
        break missingId;
      }

      id = R.id.cityHeadingTv;
      TextView cityHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (cityHeadingTv == null) {
        break missingId;
      }

      id = R.id.cityIv;
      AppCompatImageView cityIv = ViewBindings.findChildViewById(rootView, id);
      if (cityIv == null) {
        break missingId;
      }

      id = R.id.cityMainLl;
      LinearLayout cityMainLl = ViewBindings.findChildViewById(rootView, id);
      if (cityMainLl == null) {
        break missingId;
      }

      id = R.id.cityMoreBtn;
      AppCompatButton cityMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityMoreBtn == null) {
        break missingId;
      }

      id = R.id.citySv;
      ScrollView citySv = ViewBindings.findChildViewById(rootView, id);
      if (citySv == null) {
        break missingId;
      }

      id = R.id.cityTitleTv;
      TextView cityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTitleTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast happens here, after
      // the lookups.
      return new ActivityCitypassInfoBinding((CoordinatorLayout) rootView, cityCloseBtn,
          cityContentTv, cityContentll, cityContinueBtn, cityFadeVeilV, cityHeadingTv, cityIv,
          cityMainLl, cityMoreBtn, citySv, cityTitleTv);
    }
    // Turns the numeric id into its full resource name, such as "dk.lanvenor.app:id/cityIv", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every public field non-null, as its annotation
    // states.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
