/*
 * Binds the commuter confirmation layout, whose root is a FrameLayout, to fields for three
 * buttons, four text views, a fade view, a progress bar and a linear layout. inflate creates the
 * tree and calls bind, which checks ten ids below the root in sequence. The first missing id ends
 * the search with a NullPointerException, so a binding is only ever returned with every field
 * non-null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityCommuter20ConfirmBinding implements ViewBinding {
    public final Button confirmActivateBtn;
    public final Button confirmCloseBtn;
    public final TextView confirmDurationTv;
    public final View confirmFadeVeilV;
    public final TextView confirmHeadingTv;
    public final TextView confirmMessageTv;
    public final ProgressBar confirmPb;
    public final Button confirmReceiptBtn;
    public final TextView confirmTitleTv;
    public final LinearLayout journeyButtonsLl;
    /**
     * Private root returned by getRoot; it is the rootView given to bind, cast to FrameLayout.
     */
    private final FrameLayout rootView;

    private ActivityCommuter20ConfirmBinding(FrameLayout rootView, Button confirmActivateBtn, Button confirmCloseBtn, TextView confirmDurationTv, View confirmFadeVeilV, TextView confirmHeadingTv, TextView confirmMessageTv, ProgressBar confirmPb, Button confirmReceiptBtn, TextView confirmTitleTv, LinearLayout journeyButtonsLl) {
        this.rootView = rootView;
        this.confirmActivateBtn = confirmActivateBtn;
        this.confirmCloseBtn = confirmCloseBtn;
        this.confirmDurationTv = confirmDurationTv;
        this.confirmFadeVeilV = confirmFadeVeilV;
        this.confirmHeadingTv = confirmHeadingTv;
        this.confirmMessageTv = confirmMessageTv;
        this.confirmPb = confirmPb;
        this.confirmReceiptBtn = confirmReceiptBtn;
        this.confirmTitleTv = confirmTitleTv;
        this.journeyButtonsLl = journeyButtonsLl;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCommuter20ConfirmBinding inflate(LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller must place getRoot() in the hierarchy.
        return inflate(inflater, null, false);
    }

    public static ActivityCommuter20ConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater only borrows parent for layout params. When
        // attachToParent is true, addView then adds the root, so it is added exactly once.
        View root = inflater.inflate(R.layout.activity_commuter_20_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCommuter20ConfirmBinding bind(View rootView) {
        // Before each findChildViewById call, id is set to the id sought, so after the first null
        // it still names that view. With confirmReceiptBtn absent, the message names
        // R.id.confirmReceiptBtn and the later title and layout lookups never run.
        int id = R.id.confirmActivateBtn;
        Button confirmActivateBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmActivateBtn);
        if (confirmActivateBtn != null) {
            id = R.id.confirmCloseBtn;
            Button confirmCloseBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmCloseBtn);
            if (confirmCloseBtn != null) {
                id = R.id.confirmDurationTv;
                TextView confirmDurationTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmDurationTv);
                if (confirmDurationTv != null) {
                    id = R.id.confirmFadeVeilV;
                    // Kept as a plain View with no cast, unlike its neighbours, so its widget
                    // class is not constrained.
                    View confirmFadeVeilV = ViewBindings.findChildViewById(rootView, R.id.confirmFadeVeilV);
                    if (confirmFadeVeilV != null) {
                        id = R.id.confirmHeadingTv;
                        TextView confirmHeadingTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmHeadingTv);
                        if (confirmHeadingTv != null) {
                            id = R.id.confirmMessageTv;
                            TextView confirmMessageTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmMessageTv);
                            if (confirmMessageTv != null) {
                                id = R.id.confirmPb;
                                ProgressBar confirmPb = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.confirmPb);
                                if (confirmPb != null) {
                                    id = R.id.confirmReceiptBtn;
                                    Button confirmReceiptBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmReceiptBtn);
                                    if (confirmReceiptBtn != null) {
                                        id = R.id.confirmTitleTv;
                                        TextView confirmTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmTitleTv);
                                        if (confirmTitleTv != null) {
                                            id = R.id.journeyButtonsLl;
                                            // Tenth and last lookup; the binding is built only
                                            // after it succeeds.
                                            LinearLayout journeyButtonsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.journeyButtonsLl);
                                            if (journeyButtonsLl != null) {
                                                // Casting rootView to FrameLayout throws
                                                // ClassCastException if the layout's root is any
                                                // other type.
                                                return new ActivityCommuter20ConfirmBinding((FrameLayout) rootView, confirmActivateBtn, confirmCloseBtn, confirmDurationTv, confirmFadeVeilV, confirmHeadingTv, confirmMessageTv, confirmPb, confirmReceiptBtn, confirmTitleTv, journeyButtonsLl);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup yields null. getResourceName converts the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
