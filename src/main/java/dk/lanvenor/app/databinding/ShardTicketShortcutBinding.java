/*
 * Gives typed access to the views of the shard_ticket_shortcut layout, whose root must be a
 * HorizontalScrollView. Inflating passes the layout root to bind. bind looks up thirteen required
 * children by id in a fixed order and hands them, plus the cast root, to the private constructor.
 * The first lookup that returns null ends the labeled block, and bind throws a
 * NullPointerException naming that id's resource. No included sub-layout is bound here, so every
 * field holds a view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

/**
 * Created only by bind, since the constructor is private; its final fields are fixed for the life
 * of the instance.
 */
public final class ShardTicketShortcutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootHsv, as both come from casting the view given to
   * bind.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final FrameLayout buyCardFl;

  @NonNull
  public final FrameLayout buyCityPassFl;

  @NonNull
  public final FrameLayout buyDsb1Fl;

  @NonNull
  public final FrameLayout buyTicketFl;

  @NonNull
  public final TextView fastPurchase1Tv;

  @NonNull
  public final TextView fastPurchase2Tv;

  @NonNull
  public final FrameLayout fastPurchaseBicycle;

  @NonNull
  public final FrameLayout fastPurchaseExtraZoneFl;

  @NonNull
  public final FrameLayout fastPurchaseZones2;

  @NonNull
  public final ProgressBar fastPurchaseZones2Pb;

  @NonNull
  public final FrameLayout fastPurchaseZones3;

  @NonNull
  public final ProgressBar fastPurchaseZones3Pb;

  /**
   * Filled by casting the root view itself, not by a child lookup, so it always equals rootView.
   */
  @NonNull
  public final HorizontalScrollView rootHsv;

  @NonNull
  public final LinearLayout shortCutActiveTicketsLl;

  /**
   * Parameters are positional and several share a type, such as the eight FrameLayout ones, so any
   * order change must match the call in bind exactly, or views get crossed without a compile
   * error.
   */
  private ShardTicketShortcutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull FrameLayout buyCardFl, @NonNull FrameLayout buyCityPassFl,
      @NonNull FrameLayout buyDsb1Fl, @NonNull FrameLayout buyTicketFl,
      @NonNull TextView fastPurchase1Tv, @NonNull TextView fastPurchase2Tv,
      @NonNull FrameLayout fastPurchaseBicycle, @NonNull FrameLayout fastPurchaseExtraZoneFl,
      @NonNull FrameLayout fastPurchaseZones2, @NonNull ProgressBar fastPurchaseZones2Pb,
      @NonNull FrameLayout fastPurchaseZones3, @NonNull ProgressBar fastPurchaseZones3Pb,
      @NonNull HorizontalScrollView rootHsv, @NonNull LinearLayout shortCutActiveTicketsLl) {
    this.rootView = rootView;
    this.buyCardFl = buyCardFl;
    this.buyCityPassFl = buyCityPassFl;
    this.buyDsb1Fl = buyDsb1Fl;
    this.buyTicketFl = buyTicketFl;
    this.fastPurchase1Tv = fastPurchase1Tv;
    this.fastPurchase2Tv = fastPurchase2Tv;
    this.fastPurchaseBicycle = fastPurchaseBicycle;
    this.fastPurchaseExtraZoneFl = fastPurchaseExtraZoneFl;
    this.fastPurchaseZones2 = fastPurchaseZones2;
    this.fastPurchaseZones2Pb = fastPurchaseZones2Pb;
    this.fastPurchaseZones3 = fastPurchaseZones3;
    this.fastPurchaseZones3Pb = fastPurchaseZones3Pb;
    this.rootHsv = rootHsv;
    this.shortCutActiveTicketsLl = shortCutActiveTicketsLl;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root's layout attributes.
   */
  @NonNull
  public static ShardTicketShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardTicketShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams while attachToRoot stays false, so inflate
    // returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.shard_ticket_shortcut, parent, false);
    // parent must be non-null when attachToParent is true; the view is attached before bind, so it
    // stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardTicketShortcutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Success returns from inside this block, and control only falls out of it through a break,
    // with id naming the failed lookup. For example, if only fastPurchaseZones3Pb is absent, the
    // first eleven lookups succeed and the message names the resource for fastPurchaseZones3Pb.
    missingId: {
      id = R.id.buyCardFl;
      FrameLayout buyCardFl = ViewBindings.findChildViewById(rootView, id);
      if (buyCardFl == null) {
        break missingId;
      }

      id = R.id.buyCityPassFl;
      FrameLayout buyCityPassFl = ViewBindings.findChildViewById(rootView, id);
      if (buyCityPassFl == null) {
        break missingId;
      }

      id = R.id.buyDsb1Fl;
      FrameLayout buyDsb1Fl = ViewBindings.findChildViewById(rootView, id);
      if (buyDsb1Fl == null) {
        break missingId;
      }

      id = R.id.buyTicketFl;
      FrameLayout buyTicketFl = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketFl == null) {
        break missingId;
      }

      id = R.id.fastPurchase1Tv;
      TextView fastPurchase1Tv = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchase1Tv == null) {
        break missingId;
      }

      id = R.id.fastPurchase2Tv;
      TextView fastPurchase2Tv = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchase2Tv == null) {
        break missingId;
      }

      id = R.id.fastPurchaseBicycle;
      FrameLayout fastPurchaseBicycle = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchaseBicycle == null) {
        break missingId;
      }

      id = R.id.fastPurchaseExtraZoneFl;
      FrameLayout fastPurchaseExtraZoneFl = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchaseExtraZoneFl == null) {
        break missingId;
      }

      id = R.id.fastPurchaseZones2;
      FrameLayout fastPurchaseZones2 = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchaseZones2 == null) {
        break missingId;
      }

      id = R.id.fastPurchaseZones2Pb;
      ProgressBar fastPurchaseZones2Pb = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchaseZones2Pb == null) {
        break missingId;
      }

      id = R.id.fastPurchaseZones3;
      FrameLayout fastPurchaseZones3 = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchaseZones3 == null) {
        break missingId;
      }

      id = R.id.fastPurchaseZones3Pb;
      ProgressBar fastPurchaseZones3Pb = ViewBindings.findChildViewById(rootView, id);
      if (fastPurchaseZones3Pb == null) {
        break missingId;
      }

      // No id is set for this cast, so a root that is not a HorizontalScrollView fails with
      // ClassCastException rather than the missing-view message.
      HorizontalScrollView rootHsv = (HorizontalScrollView) rootView;

      id = R.id.shortCutActiveTicketsLl;
      LinearLayout shortCutActiveTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (shortCutActiveTicketsLl == null) {
        break missingId;
      }

      return new ShardTicketShortcutBinding((HorizontalScrollView) rootView, buyCardFl, buyCityPassFl,
          buyDsb1Fl, buyTicketFl, fastPurchase1Tv, fastPurchase2Tv, fastPurchaseBicycle,
          fastPurchaseExtraZoneFl, fastPurchaseZones2, fastPurchaseZones2Pb, fastPurchaseZones3,
          fastPurchaseZones3Pb, rootHsv, shortCutActiveTicketsLl);
    }
    // getResourceName turns the integer id left by the break into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
