/*
 * Binds the viewholder_message layout and exposes four child views looked up by id. The
 * ConstraintLayout root is exposed under two names: rootView through getRoot and the public field
 * root. inflate builds the layout and passes its root to bind. bind checks the four children in
 * order and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ViewholderMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View msgDivider;

  @NonNull
  public final TextView msgHeaderTv;

  @NonNull
  public final TextView msgMessageTv;

  @NonNull
  public final View msgReaddot;

  /**
   * This is the same object as rootView, made public so callers can reach the root without calling
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private ViewholderMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View msgDivider,
      @NonNull TextView msgHeaderTv, @NonNull TextView msgMessageTv, @NonNull View msgReaddot,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.msgDivider = msgDivider;
    this.msgHeaderTv = msgHeaderTv;
    this.msgMessageTv = msgMessageTv;
    this.msgReaddot = msgReaddot;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its search, so a break reports the name of the missing view.
      id = R.id.msgDivider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
        break missingId;
      }

      id = R.id.msgHeaderTv;
      TextView msgHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderTv == null) {
        break missingId;
      }

      id = R.id.msgMessageTv;
      TextView msgMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (msgMessageTv == null) {
        break missingId;
      }

      id = R.id.msgReaddot;
      View msgReaddot = ViewBindings.findChildViewById(rootView, id);
      if (msgReaddot == null) {
        break missingId;
      }

      // root comes from casting rootView rather than from a lookup, so it needs no missing-id
      // check. A root of any type other than ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The rootView and root arguments receive the same cast object, so the two fields always
      // refer to one view.
      return new ViewholderMessageBinding((ConstraintLayout) rootView, msgDivider, msgHeaderTv,
          msgMessageTv, msgReaddot, root);
    }
    // Example: if only msgReaddot is absent, the first three lookups pass and id stays at
    // R.id.msgReaddot. The message then ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
