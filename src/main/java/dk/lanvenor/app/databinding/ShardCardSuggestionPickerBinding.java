/*
 * Binds the views of the shard_card_suggestion_picker layout to typed, non-null fields. The
 * inflate overloads create the tree and pass it to bind. bind checks each required id in a fixed
 * order, wraps the source/destination include in a nested binding, and builds the instance only if
 * every lookup succeeds. Otherwise it throws, naming the first id that was not found.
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

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;

/**
 * Immutable after construction; each public field refers to the view that bind found in the tree
 * it was given.
 */
public final class ShardCardSuggestionPickerBinding implements ViewBinding {
  /**
   * The bound root, exposed through getRoot; unlike the config binding, no public field duplicates
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included source/destination layout rather than a view, built from the
   * include's container view.
   */
  @NonNull
  public final IncludeSourceDestBinding cardSrcDstInclude;

  @NonNull
  public final LinearLayout cardSuggestionLl;

  @NonNull
  public final FrameLayout cardSuggestionVpContainerFl;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorOperationIdTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final RecyclerView routesRv;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ShardCardSuggestionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeSourceDestBinding cardSrcDstInclude, @NonNull LinearLayout cardSuggestionLl,
      @NonNull FrameLayout cardSuggestionVpContainerFl, @NonNull LinearLayout errorLl,
      @NonNull TextView errorMessageTv, @NonNull TextView errorOperationIdTv,
      @NonNull TextView errorTitleTv, @NonNull FrameLayout progressFl,
      @NonNull RecyclerView routesRv, @NonNull FrameLayout sceneroot,
      @NonNull SrcDstIndicatorView srcDstIndicatorV) {
    this.rootView = rootView;
    this.cardSrcDstInclude = cardSrcDstInclude;
    this.cardSuggestionLl = cardSuggestionLl;
    this.cardSuggestionVpContainerFl = cardSuggestionVpContainerFl;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorOperationIdTv = errorOperationIdTv;
    this.errorTitleTv = errorTitleTv;
    this.progressFl = progressFl;
    this.routesRv = routesRv;
    this.sceneroot = sceneroot;
    this.srcDstIndicatorV = srcDstIndicatorV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardCardSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardCardSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment, if requested, follows
    // explicitly below.
    View root = inflater.inflate(R.layout.shard_card_suggestion_picker, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardCardSuggestionPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      // The included container is checked first, so its absence is reported before any other
      // missing view.
      id = R.id.cardSrcDstInclude;
      View cardSrcDstInclude = ViewBindings.findChildViewById(rootView, id);
      if (cardSrcDstInclude == null) {
        break missingId;
      }
      // Only the include's presence is checked in this method; its inner views are resolved by
      // IncludeSourceDestBinding.bind.
      IncludeSourceDestBinding binding_cardSrcDstInclude = IncludeSourceDestBinding.bind(cardSrcDstInclude);

      id = R.id.cardSuggestionLl;
      LinearLayout cardSuggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionLl == null) {
        break missingId;
      }

      id = R.id.cardSuggestionVpContainerFl;
      FrameLayout cardSuggestionVpContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionVpContainerFl == null) {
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

      id = R.id.sceneroot;
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
        break missingId;
      }

      id = R.id.srcDstIndicatorV;
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ShardCardSuggestionPickerBinding((ConstraintLayout) rootView,
          binding_cardSrcDstInclude, cardSuggestionLl, cardSuggestionVpContainerFl, errorLl,
          errorMessageTv, errorOperationIdTv, errorTitleTv, progressFl, routesRv, sceneroot,
          srcDstIndicatorV);
    }
    // id still holds the last lookup attempted, which is the missing one, because every failure
    // breaks out immediately after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
