/*
 * Binds the views of the card-edit layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up a progress bar, a linear layout and the included toolbar by id,
 * then wraps the toolbar in its own IncludeToolbarWhiteBinding. If any lookup fails, bind throws
 * rather than return a partial binding.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.rejsekort.rejsebillet.R;

public final class ActivityCardEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar editCardProgress;
    public final LinearLayout itemsLl;
    public final IncludeToolbarWhiteBinding toolbarInclude;

    private ActivityCardEditBinding(ConstraintLayout rootView, ProgressBar editCardProgress, LinearLayout itemsLl, IncludeToolbarWhiteBinding toolbarInclude) {
        this.rootView = rootView;
        this.editCardProgress = editCardProgress;
        this.itemsLl = itemsLl;
        this.toolbarInclude = toolbarInclude;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCardEditBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityCardEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent. Attaching, when asked, is done separately by addView.
        View root = inflater.inflate(R.layout.activity_card_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCardEditBinding bind(View rootView) {
        // id always holds the view being looked up, so after a failed lookup the exception names
        // the first missing view. For example, if itemsLl is absent, id is R.id.itemsLl when
        // control falls through to the throw.
        int id = R.id.editCardProgress;
        ProgressBar editCardProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.editCardProgress);
        if (editCardProgress != null) {
            id = R.id.itemsLl;
            LinearLayout itemsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.itemsLl);
            if (itemsLl != null) {
                id = R.id.toolbarInclude;
                View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
                if (toolbarInclude != null) {
                    return new ActivityCardEditBinding((ConstraintLayout) rootView, editCardProgress, itemsLl, IncludeToolbarWhiteBinding.bind(toolbarInclude));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
