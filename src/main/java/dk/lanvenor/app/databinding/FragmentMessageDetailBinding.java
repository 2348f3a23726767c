/*
 * Holds typed references to the views of the message detail layout, so callers skip repeated id
 * lookups. Both inflate overloads end in bind. bind resolves each required child by id and either
 * builds the holder through the private constructor or throws, naming the first id it could not
 * find. The root is a LinearLayout, and each public field is final and set once.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class FragmentMessageDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomButtonsLl;

  @NonNull
  public final Button buyTicketBt;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView optOutMarketingTv;

  @NonNull
  public final TextView toolbarSubtitle;

  private FragmentMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomButtonsLl, @NonNull Button buyTicketBt,
      @NonNull LinearLayout contentLl, @NonNull TextView headerTv, @NonNull TextView messageTv,
      @NonNull TextView optOutMarketingTv, @NonNull TextView toolbarSubtitle) {
    this.rootView = rootView;
    this.bottomButtonsLl = bottomButtonsLl;
    this.buyTicketBt = buyTicketBt;
    this.contentLl = contentLl;
    this.headerTv = headerTv;
    this.messageTv = messageTv;
    this.optOutMarketingTv = optOutMarketingTv;
    this.toolbarSubtitle = toolbarSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    // Holds the id being checked. Each failed check breaks out before the next assignment, so at
    // the throw it names the first missing view. For example, if both headerTv and toolbarSubtitle
    // are absent, the message cites headerTv.
    int id;
    missingId: {
      id = R.id.bottomButtonsLl;
      ConstraintLayout bottomButtonsLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLl == null) {
        break missingId;
      }

      id = R.id.buyTicketBt;
      Button buyTicketBt = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketBt == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.optOutMarketingTv;
      TextView optOutMarketingTv = ViewBindings.findChildViewById(rootView, id);
      if (optOutMarketingTv == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the bound root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new FragmentMessageDetailBinding((LinearLayout) rootView, bottomButtonsLl, buyTicketBt,
          contentLl, headerTv, messageTv, optOutMarketingTv, toolbarSubtitle);
    }
    // Converts the numeric id into its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
