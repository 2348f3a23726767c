/*
 * Binds the card-select layout to typed fields. inflate creates the view tree, and bind looks up a
 * close button, a fade view and a linear layout by id beneath the root. It fails with a
 * NullPointerException that names the first view not found. The root CoordinatorLayout is held
 * twice: privately for getRoot and publicly as root.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityCardSelectBinding implements ViewBinding {
    public final ImageButton closeBtn;
    public final View fadeVeilV;
    public final LinearLayout itemsLl;
    private final CoordinatorLayout rootView;
    /**
     * Same object as rootView, because bind passes rootView cast to CoordinatorLayout for both.
     */
    public final CoordinatorLayout root;

    private ActivityCardSelectBinding(CoordinatorLayout rootView, ImageButton closeBtn, View fadeVeilV, LinearLayout itemsLl, CoordinatorLayout root2) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.fadeVeilV = fadeVeilV;
        this.itemsLl = itemsLl;
        this.root = root2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCardSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCardSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent. addView attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_card_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCardSelectBinding bind(View rootView) {
        // Lookups run in field order and stop at the first null. id tracks the current lookup, so
        // a missing fadeVeilV, for example, yields a message naming R.id.fadeVeilV.
        int id = R.id.closeBtn;
        ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.closeBtn);
        if (closeBtn != null) {
            id = R.id.fadeVeilV;
            View fadeVeilV = ViewBindings.findChildViewById(rootView, R.id.fadeVeilV);
            if (fadeVeilV != null) {
                id = R.id.itemsLl;
                LinearLayout itemsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.itemsLl);
                if (itemsLl != null) {
                    CoordinatorLayout root2 = (CoordinatorLayout) rootView;
                    return new ActivityCardSelectBinding((CoordinatorLayout) rootView, closeBtn, fadeVeilV, itemsLl, root2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
