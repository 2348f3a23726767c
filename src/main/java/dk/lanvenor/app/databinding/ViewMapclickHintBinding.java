/*
 * Binds the views of R.layout.view_mapclick_hint, whose root is a CardView, into typed final
 * fields. inflate creates the tree and passes its root to bind. bind resolves each child by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dk.lanvenor.app.R;

public final class ViewMapclickHintBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView mapclickAv;

  @NonNull
  public final ImageView mapclickBtn;

  /**
   * Same object as the root view; bind gets it by casting rootView rather than by an id lookup, so
   * it never causes the missing-id error.
   */
  @NonNull
  public final CardView mapclickCv;

  @NonNull
  public final TextView mapclickMsgTv;

  @NonNull
  public final ConstraintLayout mapclickRootCl;

  @NonNull
  public final TextView mapclickTitleTv;

  private ViewMapclickHintBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView mapclickAv, @NonNull ImageView mapclickBtn,
      @NonNull CardView mapclickCv, @NonNull TextView mapclickMsgTv,
      @NonNull ConstraintLayout mapclickRootCl, @NonNull TextView mapclickTitleTv) {
    this.rootView = rootView;
    this.mapclickAv = mapclickAv;
    this.mapclickBtn = mapclickBtn;
    this.mapclickCv = mapclickCv;
    this.mapclickMsgTv = mapclickMsgTv;
    this.mapclickRootCl = mapclickRootCl;
    this.mapclickTitleTv = mapclickTitleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapclickHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapclickHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mapclick_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapclickHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapclickAv;
      LottieAnimationView mapclickAv = ViewBindings.findChildViewById(rootView, id);
      if (mapclickAv == null) {
        break missingId;
      }

      id = R.id.mapclickBtn;
      ImageView mapclickBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapclickBtn == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a CardView fails with
      // ClassCastException once the first two children have been found.
      CardView mapclickCv = (CardView) rootView;

      id = R.id.mapclickMsgTv;
      TextView mapclickMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (mapclickMsgTv == null) {
        break missingId;
      }

      id = R.id.mapclickRootCl;
      ConstraintLayout mapclickRootCl = ViewBindings.findChildViewById(rootView, id);
      if (mapclickRootCl == null) {
        break missingId;
      }

      id = R.id.mapclickTitleTv;
      TextView mapclickTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mapclickTitleTv == null) {
        break missingId;
      }

      return new ViewMapclickHintBinding((CardView) rootView, mapclickAv, mapclickBtn, mapclickCv,
          mapclickMsgTv, mapclickRootCl, mapclickTitleTv);
    }
    // Reached only by break, with id holding the lookup that failed. For example, it holds
    // R.id.mapclickMsgTv if only that child is absent, and the message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
