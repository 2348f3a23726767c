/*
 * Binds the viewholder_purchase_filter layout. Its ConstraintLayout root has eight required
 * children: two ConstraintLayouts, two TextViews, three ImageViews and one plain View. inflate
 * builds the tree, and bind collects the children by id plus the root, checking them in field
 * order and stopping at the first one that is absent. The root appears twice, as the private
 * rootView behind getRoot and as the public root field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewholderPurchaseFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardFilterCl;

  @NonNull
  public final TextView cardFilterTv;

  @NonNull
  public final ImageView cardIconIv;

  @NonNull
  public final ImageView chevronCard;

  @NonNull
  public final ImageView chevronTicket;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View sepV;

  @NonNull
  public final ConstraintLayout ticketFilterCl;

  @NonNull
  public final TextView ticketFilterTv;

  private ViewholderPurchaseFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardFilterCl, @NonNull TextView cardFilterTv,
      @NonNull ImageView cardIconIv, @NonNull ImageView chevronCard,
      @NonNull ImageView chevronTicket, @NonNull ConstraintLayout root, @NonNull View sepV,
      @NonNull ConstraintLayout ticketFilterCl, @NonNull TextView ticketFilterTv) {
    this.rootView = rootView;
    this.cardFilterCl = cardFilterCl;
    this.cardFilterTv = cardFilterTv;
    this.cardIconIv = cardIconIv;
    this.chevronCard = chevronCard;
    this.chevronTicket = chevronTicket;
    this.root = root;
    this.sepV = sepV;
    this.ticketFilterCl = ticketFilterCl;
    this.ticketFilterTv = ticketFilterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderPurchaseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderPurchaseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params for the root. The
    // explicit addView below is what actually attaches it, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_purchase_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderPurchaseFilterBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Example of the missing-id path: cardFilterCl through chevronTicket are found but sepV is
    // not. id holds R.id.sepV when the break leaves this block, so the exception names sepV, and
    // ticketFilterCl and ticketFilterTv are never looked up.
    missingId: {
      id = R.id.cardFilterCl;
      ConstraintLayout cardFilterCl = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterCl == null) {
        break missingId;
      }

      id = R.id.cardFilterTv;
      TextView cardFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterTv == null) {
        break missingId;
      }

      id = R.id.cardIconIv;
      ImageView cardIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIconIv == null) {
        break missingId;
      }

      id = R.id.chevronCard;
      ImageView chevronCard = ViewBindings.findChildViewById(rootView, id);
      if (chevronCard == null) {
        break missingId;
      }

      id = R.id.chevronTicket;
      ImageView chevronTicket = ViewBindings.findChildViewById(rootView, id);
      if (chevronTicket == null) {
        break missingId;
      }

      // root is the root view itself, filled by a cast rather than a lookup. Because the cast sits
      // between the lookups, a root that is not a ConstraintLayout fails with ClassCastException
      // only after the first five children have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sepV;
      // sepV is typed as a plain View, so a widget of any type with this id satisfies it; only its
      // absence fails.
      View sepV = ViewBindings.findChildViewById(rootView, id);
      if (sepV == null) {
        break missingId;
      }

      id = R.id.ticketFilterCl;
      ConstraintLayout ticketFilterCl = ViewBindings.findChildViewById(rootView, id);
      if (ticketFilterCl == null) {
        break missingId;
      }

      id = R.id.ticketFilterTv;
      TextView ticketFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketFilterTv == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as root, so the rootView and root
      // fields always refer to one view.
      return new ViewholderPurchaseFilterBinding((ConstraintLayout) rootView, cardFilterCl,
          cardFilterTv, cardIconIv, chevronCard, chevronTicket, root, sepV, ticketFilterCl,
          ticketFilterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
