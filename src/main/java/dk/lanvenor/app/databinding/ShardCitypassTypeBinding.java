/*
 * Keeps typed references to the shard_citypass_type layout: a RadioGroup, five radio buttons of
 * the same custom class, a continue button and a drawer container. inflate builds the layout and
 * defers to bind. bind resolves all eight child views in a fixed order and throws on the first one
 * missing, so a returned binding always has every field set.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleRadioButton;

public final class ShardCitypassTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoStyleRadioButton cityLargeRb;

  @NonNull
  public final TwoStyleRadioButton citySmallRb;

  @NonNull
  public final TwoStyleRadioButton citySouthRb;

  @NonNull
  public final AppCompatButton cityTypeContinueBtn;

  @NonNull
  public final RadioGroup cityTypeRg;

  @NonNull
  public final TwoStyleRadioButton cityWestRb;

  @NonNull
  public final TwoStyleRadioButton cityXlRb;

  @NonNull
  public final LinearLayout drawer;

  /**
   * Only bind calls this constructor. The five TwoStyleRadioButton parameters share one type, so
   * their order must match the call in bind, or the buttons would be bound to the wrong fields
   * without any compile error.
   */
  private ShardCitypassTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoStyleRadioButton cityLargeRb, @NonNull TwoStyleRadioButton citySmallRb,
      @NonNull TwoStyleRadioButton citySouthRb, @NonNull AppCompatButton cityTypeContinueBtn,
      @NonNull RadioGroup cityTypeRg, @NonNull TwoStyleRadioButton cityWestRb,
      @NonNull TwoStyleRadioButton cityXlRb, @NonNull LinearLayout drawer) {
    this.rootView = rootView;
    this.cityLargeRb = cityLargeRb;
    this.citySmallRb = citySmallRb;
    this.citySouthRb = citySouthRb;
    this.cityTypeContinueBtn = cityTypeContinueBtn;
    this.cityTypeRg = cityTypeRg;
    this.cityWestRb = cityWestRb;
    this.cityXlRb = cityXlRb;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardCitypassTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardCitypassTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens separately below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shard_citypass_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardCitypassTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id before its lookup, so a break leaves id naming the view that failed. If
    // cityTypeRg is absent, the exception reports that id, and the three earlier lookups are
    // dropped.
    missingId: {
      id = R.id.cityLargeRb;
      // A view that is present but of a different class makes this assignment throw
      // ClassCastException, not the missing-view exception below.
      TwoStyleRadioButton cityLargeRb = ViewBindings.findChildViewById(rootView, id);
      if (cityLargeRb == null) {
        break missingId;
      }

      id = R.id.citySmallRb;
      TwoStyleRadioButton citySmallRb = ViewBindings.findChildViewById(rootView, id);
      if (citySmallRb == null) {
        break missingId;
      }

      id = R.id.citySouthRb;
      TwoStyleRadioButton citySouthRb = ViewBindings.findChildViewById(rootView, id);
      if (citySouthRb == null) {
        break missingId;
      }

      id = R.id.cityTypeContinueBtn;
      AppCompatButton cityTypeContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityTypeContinueBtn == null) {
        break missingId;
      }

      id = R.id.cityTypeRg;
      RadioGroup cityTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (cityTypeRg == null) {
        break missingId;
      }

      id = R.id.cityWestRb;
      TwoStyleRadioButton cityWestRb = ViewBindings.findChildViewById(rootView, id);
      if (cityWestRb == null) {
        break missingId;
      }

      id = R.id.cityXlRb;
      TwoStyleRadioButton cityXlRb = ViewBindings.findChildViewById(rootView, id);
      if (cityXlRb == null) {
        break missingId;
      }

      id = R.id.drawer;
      LinearLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws even when every child was
      // found.
      return new ShardCitypassTypeBinding((ConstraintLayout) rootView, cityLargeRb, citySmallRb,
          citySouthRb, cityTypeContinueBtn, cityTypeRg, cityWestRb, cityXlRb, drawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id back into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
