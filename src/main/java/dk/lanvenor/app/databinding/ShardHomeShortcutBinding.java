/*
 * Binds the shard_home_shortcut layout, rooted in a CoordinatorLayout, to typed public fields with
 * one field per view id. The inflate methods build the tree from the resource and pass its root to
 * bind. bind resolves twenty children by id in field order and stops at the first one missing. One
 * field, shortCutContentSv, is not looked up but taken from the root itself, so it and getRoot
 * return the same object. A holder is created only after every lookup has succeeded, so none of
 * its fields is ever null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.rejsekort.rejsebillet.R;

public final class ShardHomeShortcutBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind, so the layout's top element must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout JourneyTitle;

  @NonNull
  public final LinearLayout shortCutActiveContainer;

  @NonNull
  public final LinearLayout shortCutActiveTicketsLl;

  @NonNull
  public final LinearLayout shortCutBottomContentFl;

  @NonNull
  public final FrameLayout shortCutBottomSheet;

  @NonNull
  public final ImageButton shortCutBottomSheetOpenBtn;

  @NonNull
  public final FrameLayout shortCutBuyTitle;

  @NonNull
  public final TextView shortCutBuyTitleTv;

  /**
   * Holds the same object as rootView: ViewBindings.findChildViewById skips the view it is called
   * on and searches only below it, so bind takes this view from the root directly instead of
   * searching.
   */
  @NonNull
  public final CoordinatorLayout shortCutContentSv;

  @NonNull
  public final TwoStyleButton shortCutEvent2Btn;

  @NonNull
  public final TwoStyleButton shortCutEventBtn;

  @NonNull
  public final TextView shortCutEventTitleTv;

  @NonNull
  public final LinearLayout shortCutEventsLL;

  @NonNull
  public final View shortCutGuide;

  @NonNull
  public final LinearLayout shortCutInactiveTicketsLl;

  @NonNull
  public final TextView shortCutInactiveTitleTv;

  @NonNull
  public final FrameLayout shortCutMainTitle;

  @NonNull
  public final TextView shortCutMainTitleTv;

  /**
   * Found by a child lookup, so this scroll view lies inside the CoordinatorLayout rather than
   * being its root.
   */
  @NonNull
  public final NestedScrollView shortCutRootSv;

  @NonNull
  public final LinearLayout ticketSectionLl;

  @NonNull
  public final TextView yourTicketsTitleTv;

  /**
   * Only bind calls this, in field order, and it passes the root twice: once as rootView and once
   * as shortCutContentSv.
   */
  private ShardHomeShortcutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout JourneyTitle, @NonNull LinearLayout shortCutActiveContainer,
      @NonNull LinearLayout shortCutActiveTicketsLl,
      @NonNull LinearLayout shortCutBottomContentFl, @NonNull FrameLayout shortCutBottomSheet,
      @NonNull ImageButton shortCutBottomSheetOpenBtn, @NonNull FrameLayout shortCutBuyTitle,
      @NonNull TextView shortCutBuyTitleTv, @NonNull CoordinatorLayout shortCutContentSv,
      @NonNull TwoStyleButton shortCutEvent2Btn, @NonNull TwoStyleButton shortCutEventBtn,
      @NonNull TextView shortCutEventTitleTv, @NonNull LinearLayout shortCutEventsLL,
      @NonNull View shortCutGuide, @NonNull LinearLayout shortCutInactiveTicketsLl,
      @NonNull TextView shortCutInactiveTitleTv, @NonNull FrameLayout shortCutMainTitle,
      @NonNull TextView shortCutMainTitleTv, @NonNull NestedScrollView shortCutRootSv,
      @NonNull LinearLayout ticketSectionLl, @NonNull TextView yourTicketsTitleTv) {
    this.rootView = rootView;
    this.JourneyTitle = JourneyTitle;
    this.shortCutActiveContainer = shortCutActiveContainer;
    this.shortCutActiveTicketsLl = shortCutActiveTicketsLl;
    this.shortCutBottomContentFl = shortCutBottomContentFl;
    this.shortCutBottomSheet = shortCutBottomSheet;
    this.shortCutBottomSheetOpenBtn = shortCutBottomSheetOpenBtn;
    this.shortCutBuyTitle = shortCutBuyTitle;
    this.shortCutBuyTitleTv = shortCutBuyTitleTv;
    this.shortCutContentSv = shortCutContentSv;
    this.shortCutEvent2Btn = shortCutEvent2Btn;
    this.shortCutEventBtn = shortCutEventBtn;
    this.shortCutEventTitleTv = shortCutEventTitleTv;
    this.shortCutEventsLL = shortCutEventsLL;
    this.shortCutGuide = shortCutGuide;
    this.shortCutInactiveTicketsLl = shortCutInactiveTicketsLl;
    this.shortCutInactiveTitleTv = shortCutInactiveTitleTv;
    this.shortCutMainTitle = shortCutMainTitle;
    this.shortCutMainTitleTv = shortCutMainTitleTv;
    this.shortCutRootSv = shortCutRootSv;
    this.ticketSectionLl = ticketSectionLl;
    this.yourTicketsTitleTv = yourTicketsTitleTv;
  }

  /**
   * Yields the same object as the public field shortCutContentSv; it is detached after inflate
   * unless attachToParent was true.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShardHomeShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShardHomeShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false because LayoutInflater would otherwise return the parent,
    // and bind must receive the layout's own root; the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.shard_home_shortcut, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true ends here in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShardHomeShortcutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed lookup breaks out of this block with id holding the view it could not find, and
    // the block's normal end is a return, so the lines after it form the error path.
    missingId: {
      // Setting id before each search is what lets the break report this particular view.
      id = R.id.JourneyTitle;
      LinearLayout JourneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (JourneyTitle == null) {
        break missingId;
      }

      id = R.id.shortCutActiveContainer;
      LinearLayout shortCutActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortCutActiveContainer == null) {
        break missingId;
      }

      id = R.id.shortCutActiveTicketsLl;
      LinearLayout shortCutActiveTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (shortCutActiveTicketsLl == null) {
        break missingId;
      }

      id = R.id.shortCutBottomContentFl;
      LinearLayout shortCutBottomContentFl = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBottomContentFl == null) {
        break missingId;
      }

      id = R.id.shortCutBottomSheet;
      FrameLayout shortCutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBottomSheet == null) {
        break missingId;
      }

      id = R.id.shortCutBottomSheetOpenBtn;
      ImageButton shortCutBottomSheetOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBottomSheetOpenBtn == null) {
        break missingId;
      }

      id = R.id.shortCutBuyTitle;
      FrameLayout shortCutBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBuyTitle == null) {
        break missingId;
      }

      id = R.id.shortCutBuyTitleTv;
      TextView shortCutBuyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBuyTitleTv == null) {
        break missingId;
      }

      // No lookup and no update to id here, so this step cannot fail; if a later lookup fails, id
      // still names that later view, for example shortCutEvent2Btn.
      CoordinatorLayout shortCutContentSv = (CoordinatorLayout) rootView;

      id = R.id.shortCutEvent2Btn;
      TwoStyleButton shortCutEvent2Btn = ViewBindings.findChildViewById(rootView, id);
      if (shortCutEvent2Btn == null) {
        break missingId;
      }

      id = R.id.shortCutEventBtn;
      TwoStyleButton shortCutEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (shortCutEventBtn == null) {
        break missingId;
      }

      id = R.id.shortCutEventTitleTv;
      TextView shortCutEventTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shortCutEventTitleTv == null) {
        break missingId;
      }

      id = R.id.shortCutEventsLL;
      LinearLayout shortCutEventsLL = ViewBindings.findChildViewById(rootView, id);
      if (shortCutEventsLL == null) {
        break missingId;
      }

      id = R.id.shortCutGuide;
      View shortCutGuide = ViewBindings.findChildViewById(rootView, id);
      if (shortCutGuide == null) {
        break missingId;
      }

      id = R.id.shortCutInactiveTicketsLl;
      LinearLayout shortCutInactiveTicketsLl = ViewBindings.findChildViewById(rootView, id);
      if (shortCutInactiveTicketsLl == null) {
        break missingId;
      }

      id = R.id.shortCutInactiveTitleTv;
      TextView shortCutInactiveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shortCutInactiveTitleTv == null) {
        break missingId;
      }

      id = R.id.shortCutMainTitle;
      FrameLayout shortCutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortCutMainTitle == null) {
        break missingId;
      }

      id = R.id.shortCutMainTitleTv;
      TextView shortCutMainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shortCutMainTitleTv == null) {
        break missingId;
      }

      id = R.id.shortCutRootSv;
      NestedScrollView shortCutRootSv = ViewBindings.findChildViewById(rootView, id);
      if (shortCutRootSv == null) {
        break missingId;
      }

      id = R.id.ticketSectionLl;
      LinearLayout ticketSectionLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketSectionLl == null) {
        break missingId;
      }

      id = R.id.yourTicketsTitleTv;
      TextView yourTicketsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yourTicketsTitleTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; rootView is cast again for the rootView
      // field, so both fields point at one object.
      return new ShardHomeShortcutBinding((CoordinatorLayout) rootView, JourneyTitle,
          shortCutActiveContainer, shortCutActiveTicketsLl, shortCutBottomContentFl,
          shortCutBottomSheet, shortCutBottomSheetOpenBtn, shortCutBuyTitle, shortCutBuyTitleTv,
          shortCutContentSv, shortCutEvent2Btn, shortCutEventBtn, shortCutEventTitleTv,
          shortCutEventsLL, shortCutGuide, shortCutInactiveTicketsLl, shortCutInactiveTitleTv,
          shortCutMainTitle, shortCutMainTitleTv, shortCutRootSv, ticketSectionLl,
          yourTicketsTitleTv);
    }
    // Converts the stored id into its package:id/entry name, so the message names the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no partly filled holder ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
