/*
 * Binds the dialog_info layout to typed references under a RelativeLayout root: a title, a
 * scrollable message, and two buttons. The inflate methods inflate the layout and pass the root to
 * bind, which can also be called directly. bind resolves all five children before building the
 * binding, so none of its fields is ever null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dismissBtn;

  @NonNull
  public final Button infoBtn;

  @NonNull
  public final TextView infoMessageTv;

  @NonNull
  public final ScrollView infoScrollTv;

  @NonNull
  public final TextView infoTitleTv;

  private DialogInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button dismissBtn,
      @NonNull Button infoBtn, @NonNull TextView infoMessageTv, @NonNull ScrollView infoScrollTv,
      @NonNull TextView infoTitleTv) {
    this.rootView = rootView;
    this.dismissBtn = dismissBtn;
    this.infoBtn = infoBtn;
    this.infoMessageTv = infoMessageTv;
    this.infoScrollTv = infoScrollTv;
    this.infoTitleTv = infoTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; a given parent only
    // provides layout params, and attaching is done separately.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its ID in id first, so a break names the first absent view. For example,
    // a missing infoScrollTv fails after three successful lookups.
    missingId: {
      id = R.id.dismissBtn;
      Button dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      Button infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.infoMessageTv;
      TextView infoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageTv == null) {
        break missingId;
      }

      id = R.id.infoScrollTv;
      ScrollView infoScrollTv = ViewBindings.findChildViewById(rootView, id);
      if (infoScrollTv == null) {
        break missingId;
      }

      id = R.id.infoTitleTv;
      TextView infoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five lookups
      // succeed.
      return new DialogInfoBinding((RelativeLayout) rootView, dismissBtn, infoBtn, infoMessageTv,
          infoScrollTv, infoTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
