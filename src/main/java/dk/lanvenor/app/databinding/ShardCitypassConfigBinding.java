/*
 * Keeps typed references to the views of the shard_citypass_config layout, so callers reach them
 * without repeated lookups. An instance comes either from inflate, which builds the layout and
 * then hands the new root to bind, or from bind called directly on a tree that is already
 * inflated. bind looks up fifteen child views by id and stops at the first one that is absent.
 * Otherwise it passes all of them, with the root, to the private constructor. Every field is
 * final, so a binding never changes after construction.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.ToggleGroupView;

public final class ShardCitypassConfigBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup that bind has already checked,
   * so none of them can hold null once an instance exists.
   */
  @NonNull
  public final CheckBox cityPassAcceptTermsCb;

  @NonNull
  public final TextView cityPassAcceptTermsTv;

  @NonNull
  public final ProductOptionView cityPassAdultsPov;

  @NonNull
  public final ProductOptionView cityPassChildrenPov;

  @NonNull
  public final ToggleGroupView cityPassDurationTgv;

  @NonNull
  public final LinearLayout cityPassHoursLl;

  @NonNull
  public final TextView cityPassHoursTv;

  @NonNull
  public final FrameLayout cityPassPaymentHolderFl;

  @NonNull
  public final LinearLayout cityPassPaymentProgressLl;

  @NonNull
  public final TextView cityPassPaymentProgressTv;

  @NonNull
  public final ProductOptionView cityPassSeniorsPov;

  @NonNull
  public final LinearLayout cityPassTermsLl;

  @NonNull
  public final TextView cityPassTitleTv;

  @NonNull
  public final TextView cityPassZoneIntervalTv;

  @NonNull
  public final LinearLayout drawer;

  /**
   * Only bind calls this constructor, and the order of the arguments must match that call exactly,
   * because several parameters share a type. Swapping two TextView arguments would compile but
   * bind the wrong views.
   */
  private ShardCitypassConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cityPassAcceptTermsCb, @NonNull TextView cityPassAcceptTermsTv,
      @NonNull ProductOptionView cityPassAdultsPov,
      @NonNull ProductOptionView cityPassChildrenPov,
      @NonNull ToggleGroupView cityPassDurationTgv, @NonNull LinearLayout cityPassHoursLl,
      @NonNull TextView cityPassHoursTv, @NonNull FrameLayout cityPassPaymentHolderFl,
      @NonNull LinearLayout cityPassPaymentProgressLl, @NonNull TextView cityPassPaymentProgressTv,
      @NonNull ProductOptionView cityPassSeniorsPov, @NonNull LinearLayout cityPassTermsLl,
      @NonNull TextView cityPassTitleTv, @NonNull TextView cityPassZoneIntervalTv,
      @NonNull LinearLayout drawer) {
    this.rootView = rootView;
    this.cityPassAcceptTermsCb = cityPassAcceptTermsCb;
    this.cityPassAcceptTermsTv = cityPassAcceptTermsTv;
    this.cityPassAdultsPov = cityPassAdultsPov;
    this.cityPassChildrenPov = cityPassChildrenPov;
    this.cityPassDurationTgv = cityPassDurationTgv;
    this.cityPassHoursLl = cityPassHoursLl;
    this.cityPassHoursTv = cityPassHoursTv;
    this.cityPassPaymentHolderFl = cityPassPaymentHolderFl;
    this.cityPassPaymentProgressLl = cityPassPaymentProgressLl;
    this.cityPassPaymentProgressTv = cityPassPaymentProgressTv;
    this.cityPassSeniorsPov = cityPassSeniorsPov;
    this.cityPassTermsLl = cityPassTermsLl;
    this.cityPassTitleTv = cityPassTitleTv;
    this.cityPassZoneIntervalTv = cityPassZoneIntervalTv;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardCitypassConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout params declared on the root in XML, and the
    // root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardCitypassConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its XML
    // attributes. Attaching is always false here and is done as a separate step below.
    View root = inflater.inflate(R.layout.shard_citypass_config, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardCitypassConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup past the constructor call to the single throw at
    // the end. id is reassigned before each lookup, so after a break it still names the view that
    // was not found. For example, if cityPassHoursLl is absent, the block exits with id equal to
    // R.id.cityPassHoursLl, and the five views found before it are discarded.
    missingId: {
      id = R.id.cityPassAcceptTermsCb;
      // findChildViewById searches the descendants of rootView and returns an unchecked generic
      // type. A view of the wrong class therefore fails with ClassCastException at this
      // assignment, not as a missing view.
      CheckBox cityPassAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (cityPassAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.cityPassAcceptTermsTv;
      TextView cityPassAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (cityPassAcceptTermsTv == null) {
        break missingId;
      }

      id = R.id.cityPassAdultsPov;
      ProductOptionView cityPassAdultsPov = ViewBindings.findChildViewById(rootView, id);
      if (cityPassAdultsPov == null) {
        break missingId;
      }

      id = R.id.cityPassChildrenPov;
      ProductOptionView cityPassChildrenPov = ViewBindings.findChildViewById(rootView, id);
      if (cityPassChildrenPov == null) {
        break missingId;
      }

      id = R.id.cityPassDurationTgv;
      ToggleGroupView cityPassDurationTgv = ViewBindings.findChildViewById(rootView, id);
      if (cityPassDurationTgv == null) {
        break missingId;
      }

      id = R.id.cityPassHoursLl;
      LinearLayout cityPassHoursLl = ViewBindings.findChildViewById(rootView, id);
      if (cityPassHoursLl == null) {
        break missingId;
      }

      id = R.id.cityPassHoursTv;
      TextView cityPassHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (cityPassHoursTv == null) {
        break missingId;
      }

      id = R.id.cityPassPaymentHolderFl;
      FrameLayout cityPassPaymentHolderFl = ViewBindings.findChildViewById(rootView, id);
      if (cityPassPaymentHolderFl == null) {
        break missingId;
      }

      id = R.id.cityPassPaymentProgressLl;
      LinearLayout cityPassPaymentProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (cityPassPaymentProgressLl == null) {
        break missingId;
      }

      id = R.id.cityPassPaymentProgressTv;
      TextView cityPassPaymentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (cityPassPaymentProgressTv == null) {
        break missingId;
      }

      id = R.id.cityPassSeniorsPov;
      ProductOptionView cityPassSeniorsPov = ViewBindings.findChildViewById(rootView, id);
      if (cityPassSeniorsPov == null) {
        break missingId;
      }

      id = R.id.cityPassTermsLl;
      LinearLayout cityPassTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (cityPassTermsLl == null) {
        break missingId;
      }

      id = R.id.cityPassTitleTv;
      TextView cityPassTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cityPassTitleTv == null) {
        break missingId;
      }

      id = R.id.cityPassZoneIntervalTv;
      TextView cityPassZoneIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (cityPassZoneIntervalTv == null) {
        break missingId;
      }

      id = R.id.drawer;
      LinearLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // This cast requires the root of the layout to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when all fifteen children were found.
      return new ShardCitypassConfigBinding((ConstraintLayout) rootView, cityPassAcceptTermsCb,
          cityPassAcceptTermsTv, cityPassAdultsPov, cityPassChildrenPov, cityPassDurationTgv,
          cityPassHoursLl, cityPassHoursTv, cityPassPaymentHolderFl, cityPassPaymentProgressLl,
          cityPassPaymentProgressTv, cityPassSeniorsPov, cityPassTermsLl, cityPassTitleTv,
          cityPassZoneIntervalTv, drawer);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "dk.lanvenor.app:id/drawer".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, which keeps bind's @NonNull
    // result honest. Only the first missing id is named, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
