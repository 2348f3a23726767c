/*
 * Holds typed references to the views of the fragment_card_suggestion_picker layout, including a
 * RecyclerView, a ScrollingPagerIndicator and a group of error text views. The inflate overloads
 * create the layout and pass its root to bind. bind finds each required view in a fixed order,
 * binds the four included sub-layouts through their own binding classes, and only then builds the
 * instance. The first view that cannot be found ends binding with a NullPointerException naming
 * its resource id, so every field of a returned instance is set.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentCardSuggestionPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardSuggestionLl;

  @NonNull
  public final FrameLayout cardSuggestionVpContainerFl;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ScrollingPagerIndicator dotIndicator;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorOperationIdTv;

  @NonNull
  public final TextView errorTitleTv;

  /**
   * Holds the included layout's binding rather than a view. This and the next three fields are
   * used the same way, through the fields of their own binding classes.
   */
  @NonNull
  public final BackButtonBinding includeBackFab;

  @NonNull
  public final ViewDatepickerLayoutBinding includeCardConfigDate;

  @NonNull
  public final ViewSourceDestinationBinding includeSrcDestIndicator;

  @NonNull
  public final ViewPurchaseHeaderLayoutBinding includeTitleHeader;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final RecyclerView routesRv;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already passed
   * its null check.
   */
  private FragmentCardSuggestionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardSuggestionLl,
      @NonNull FrameLayout cardSuggestionVpContainerFl, @NonNull LinearLayout contentView,
      @NonNull ScrollingPagerIndicator dotIndicator, @NonNull LinearLayout errorLl,
      @NonNull TextView errorMessageTv, @NonNull TextView errorOperationIdTv,
      @NonNull TextView errorTitleTv, @NonNull BackButtonBinding includeBackFab,
      @NonNull ViewDatepickerLayoutBinding includeCardConfigDate,
      @NonNull ViewSourceDestinationBinding includeSrcDestIndicator,
      @NonNull ViewPurchaseHeaderLayoutBinding includeTitleHeader, @NonNull FrameLayout progressFl,
      @NonNull RecyclerView routesRv) {
    this.rootView = rootView;
    this.cardSuggestionLl = cardSuggestionLl;
    this.cardSuggestionVpContainerFl = cardSuggestionVpContainerFl;
    this.contentView = contentView;
    this.dotIndicator = dotIndicator;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorOperationIdTv = errorOperationIdTv;
    this.errorTitleTv = errorTitleTv;
    this.includeBackFab = includeBackFab;
    this.includeCardConfigDate = includeCardConfigDate;
    this.includeSrcDestIndicator = includeSrcDestIndicator;
    this.includeTitleHeader = includeTitleHeader;
    this.progressFl = progressFl;
    this.routesRv = routesRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument overload with no parent and no attach, which leaves the
    // caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that adding to parent is done explicitly below; parent still
    // serves for layout parameters.
    View root = inflater.inflate(R.layout.fragment_card_suggestion_picker, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws NullPointerException before
      // binding starts.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSuggestionPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the view that was not found, skipping the
    // constructor and falling through to the error path.
    missingId: {
      id = R.id.cardSuggestionLl;
      // The order of these lookups decides which id is reported. If both errorLl and routesRv were
      // missing, errorLl would be named because it is looked up first.
      LinearLayout cardSuggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionLl == null) {
        break missingId;
      }

      id = R.id.cardSuggestionVpContainerFl;
      FrameLayout cardSuggestionVpContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionVpContainerFl == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dotIndicator;
      ScrollingPagerIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.errorLl;
      LinearLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.errorMessageTv;
      TextView errorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTv == null) {
        break missingId;
      }

      id = R.id.errorOperationIdTv;
      TextView errorOperationIdTv = ViewBindings.findChildViewById(rootView, id);
      if (errorOperationIdTv == null) {
        break missingId;
      }

      id = R.id.errorTitleTv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.includeBackFab;
      View includeBackFab = ViewBindings.findChildViewById(rootView, id);
      if (includeBackFab == null) {
        break missingId;
      }
      // The nested bind performs its own lookups inside the include and may throw for one of them
      // before progressFl and routesRv are checked.
      BackButtonBinding binding_includeBackFab = BackButtonBinding.bind(includeBackFab);

      id = R.id.includeCardConfigDate;
      View includeCardConfigDate = ViewBindings.findChildViewById(rootView, id);
      if (includeCardConfigDate == null) {
        break missingId;
      }
      ViewDatepickerLayoutBinding binding_includeCardConfigDate = ViewDatepickerLayoutBinding.bind(includeCardConfigDate);

      id = R.id.includeSrcDestIndicator;
      View includeSrcDestIndicator = ViewBindings.findChildViewById(rootView, id);
      if (includeSrcDestIndicator == null) {
        break missingId;
      }
      ViewSourceDestinationBinding binding_includeSrcDestIndicator = ViewSourceDestinationBinding.bind(includeSrcDestIndicator);

      id = R.id.includeTitleHeader;
      View includeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleHeader == null) {
        break missingId;
      }
      ViewPurchaseHeaderLayoutBinding binding_includeTitleHeader = ViewPurchaseHeaderLayoutBinding.bind(includeTitleHeader);

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.routesRv;
      RecyclerView routesRv = ViewBindings.findChildViewById(rootView, id);
      if (routesRv == null) {
        break missingId;
      }

      // Runs only after all lookups succeeded. The cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new FragmentCardSuggestionPickerBinding((ConstraintLayout) rootView, cardSuggestionLl,
          cardSuggestionVpContainerFl, contentView, dotIndicator, errorLl, errorMessageTv,
          errorOperationIdTv, errorTitleTv, binding_includeBackFab, binding_includeCardConfigDate,
          binding_includeSrcDestIndicator, binding_includeTitleHeader, progressFl, routesRv);
    }
    // Turns the recorded id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
