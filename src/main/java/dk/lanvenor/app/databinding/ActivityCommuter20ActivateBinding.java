/*
 * Binds the commuter activation layout, rooted in a ConstraintLayout, to fields for its buttons,
 * text views, a fade view, a progress bar and a close button. inflate produces the view tree and
 * passes it to bind. bind resolves nine ids beneath the root one after another and either returns
 * a complete binding or throws a NullPointerException naming the first id it could not find.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityCommuter20ActivateBinding implements ViewBinding {
    public final TextView activateBtn;
    public final TextView activateCancelBtn;
    public final TextView activateDaysLeftTv;
    public final View activateFadeVeilV;
    public final TextView activateHeadingTv;
    public final TextView activateMessageTv;
    public final ProgressBar activatePb;
    public final TextView activateTitleTv;
    /**
     * The one field typed as AppCompatImageButton. bind casts the found view to that class, so a
     * different widget under R.id.closeBtn throws ClassCastException.
     */
    public final AppCompatImageButton closeBtn;
    /**
     * Private and exposed only as getRoot's return value; it is always the same view handed to
     * bind.
     */
    private final ConstraintLayout rootView;

    private ActivityCommuter20ActivateBinding(ConstraintLayout rootView, TextView activateBtn, TextView activateCancelBtn, TextView activateDaysLeftTv, View activateFadeVeilV, TextView activateHeadingTv, TextView activateMessageTv, ProgressBar activatePb, TextView activateTitleTv, AppCompatImageButton closeBtn) {
        this.rootView = rootView;
        this.activateBtn = activateBtn;
        this.activateCancelBtn = activateCancelBtn;
        this.activateDaysLeftTv = activateDaysLeftTv;
        this.activateFadeVeilV = activateFadeVeilV;
        this.activateHeadingTv = activateHeadingTv;
        this.activateMessageTv = activateMessageTv;
        this.activatePb = activatePb;
        this.activateTitleTv = activateTitleTv;
        this.closeBtn = closeBtn;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCommuter20ActivateBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityCommuter20ActivateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets parent shape the root's layout params
        // while leaving insertion to addView. addView runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_commuter_20_activate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCommuter20ActivateBinding bind(View rootView) {
        // Lookups follow field order, and each sets id first, so the throw below reports exactly
        // the lookup that failed. For example, it reports R.id.activatePb if the progress bar is
        // absent.
        int id = R.id.activateBtn;
        TextView activateBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.activateBtn);
        if (activateBtn != null) {
            id = R.id.activateCancelBtn;
            TextView activateCancelBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.activateCancelBtn);
            if (activateCancelBtn != null) {
                id = R.id.activateDaysLeftTv;
                TextView activateDaysLeftTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.activateDaysLeftTv);
                if (activateDaysLeftTv != null) {
                    id = R.id.activateFadeVeilV;
                    // Fetched as a plain View without a cast, so any widget type is accepted under
                    // this id.
                    View activateFadeVeilV = ViewBindings.findChildViewById(rootView, R.id.activateFadeVeilV);
                    if (activateFadeVeilV != null) {
                        id = R.id.activateHeadingTv;
                        TextView activateHeadingTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.activateHeadingTv);
                        if (activateHeadingTv != null) {
                            id = R.id.activateMessageTv;
                            TextView activateMessageTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.activateMessageTv);
                            if (activateMessageTv != null) {
                                id = R.id.activatePb;
                                ProgressBar activatePb = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.activatePb);
                                if (activatePb != null) {
                                    id = R.id.activateTitleTv;
                                    TextView activateTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.activateTitleTv);
                                    if (activateTitleTv != null) {
                                        id = R.id.closeBtn;
                                        AppCompatImageButton closeBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.closeBtn);
                                        if (closeBtn != null) {
                                            // Reached only when all nine lookups returned a view.
                                            // The root must be a ConstraintLayout, or the cast
                                            // throws.
                                            return new ActivityCommuter20ActivateBinding((ConstraintLayout) rootView, activateBtn, activateCancelBtn, activateDaysLeftTv, activateFadeVeilV, activateHeadingTv, activateMessageTv, activatePb, activateTitleTv, closeBtn);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the id's resource name rather than its number, resolved through
        // rootView's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
