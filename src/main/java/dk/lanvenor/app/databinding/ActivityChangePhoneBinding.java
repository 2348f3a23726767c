/*
 * Binds the change-phone layout, whose root is a LinearLayout, to typed fields. These cover a
 * confirm button, layout and text view, country-code and phone text fields with their
 * TextInputLayout wrappers, a progress bar, a text view and an included toolbar. inflate builds
 * the tree and delegates to bind, which resolves each id beneath the root in a fixed order and
 * throws on the first one absent. The included toolbar is not kept as a raw view; it is wrapped
 * with IncludeToolbarWhiteBinding.bind.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import dk.rejsekort.rejsebillet.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
    public final MaterialButton changePhoneConfirmBtn;
    public final ConstraintLayout changePhoneConfirmLl;
    public final MaterialTextView changePhoneConfirmTv;
    public final TextInputEditText changePhoneCountryCodeEt;
    public final TextInputLayout changePhoneCountryCodeTil;
    public final ProgressBar changePhoneNumberProgress;
    public final TextInputEditText changePhonePhoneEt;
    public final TextInputLayout changePhonePhoneTil;
    public final TextView changePhoneTv;
    /**
     * Returned by getRoot. Unlike the other fields it is private; it is set from rootView cast to
     * LinearLayout in bind.
     */
    private final LinearLayout rootView;
    /**
     * Child binding for the included toolbar, created from the view found under
     * R.id.toolbarInclude.
     */
    public final IncludeToolbarWhiteBinding toolbarInclude;

    private ActivityChangePhoneBinding(LinearLayout rootView, MaterialButton changePhoneConfirmBtn, ConstraintLayout changePhoneConfirmLl, MaterialTextView changePhoneConfirmTv, TextInputEditText changePhoneCountryCodeEt, TextInputLayout changePhoneCountryCodeTil, ProgressBar changePhoneNumberProgress, TextInputEditText changePhonePhoneEt, TextInputLayout changePhonePhoneTil, TextView changePhoneTv, IncludeToolbarWhiteBinding toolbarInclude) {
        this.rootView = rootView;
        this.changePhoneConfirmBtn = changePhoneConfirmBtn;
        this.changePhoneConfirmLl = changePhoneConfirmLl;
        this.changePhoneConfirmTv = changePhoneConfirmTv;
        this.changePhoneCountryCodeEt = changePhoneCountryCodeEt;
        this.changePhoneCountryCodeTil = changePhoneCountryCodeTil;
        this.changePhoneNumberProgress = changePhoneNumberProgress;
        this.changePhonePhoneEt = changePhonePhoneEt;
        this.changePhonePhoneTil = changePhonePhoneTil;
        this.changePhoneTv = changePhoneTv;
        this.toolbarInclude = toolbarInclude;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChangePhoneBinding inflate(LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    public static ActivityChangePhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when there is a parent, so parent only supplies layout
        // params. The addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangePhoneBinding bind(View rootView) {
        // id is updated before each lookup, so whichever lookup returns null leaves its own id
        // here for the exception message. With the phone field missing, for example, the message
        // names R.id.changePhonePhoneEt.
        int id = R.id.changePhoneConfirmBtn;
        MaterialButton changePhoneConfirmBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.changePhoneConfirmBtn);
        if (changePhoneConfirmBtn != null) {
            id = R.id.changePhoneConfirmLl;
            ConstraintLayout changePhoneConfirmLl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.changePhoneConfirmLl);
            if (changePhoneConfirmLl != null) {
                id = R.id.changePhoneConfirmTv;
                MaterialTextView changePhoneConfirmTv = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.changePhoneConfirmTv);
                if (changePhoneConfirmTv != null) {
                    id = R.id.changePhoneCountryCodeEt;
                    TextInputEditText changePhoneCountryCodeEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.changePhoneCountryCodeEt);
                    if (changePhoneCountryCodeEt != null) {
                        id = R.id.changePhoneCountryCodeTil;
                        // Each TextInputLayout and its TextInputEditText are looked up separately
                        // from the root, not through one another.
                        TextInputLayout changePhoneCountryCodeTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.changePhoneCountryCodeTil);
                        if (changePhoneCountryCodeTil != null) {
                            id = R.id.changePhoneNumberProgress;
                            ProgressBar changePhoneNumberProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.changePhoneNumberProgress);
                            if (changePhoneNumberProgress != null) {
                                id = R.id.changePhonePhoneEt;
                                TextInputEditText changePhonePhoneEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.changePhonePhoneEt);
                                if (changePhonePhoneEt != null) {
                                    id = R.id.changePhonePhoneTil;
                                    TextInputLayout changePhonePhoneTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.changePhonePhoneTil);
                                    if (changePhonePhoneTil != null) {
                                        id = R.id.changePhoneTv;
                                        TextView changePhoneTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.changePhoneTv);
                                        if (changePhoneTv != null) {
                                            id = R.id.toolbarInclude;
                                            // Fetched as a plain View. It becomes a typed binding
                                            // only in the argument passed to the constructor
                                            // below.
                                            View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
                                            if (toolbarInclude != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views. A root that is not a LinearLayout
                                                // fails here with ClassCastException.
                                                return new ActivityChangePhoneBinding((LinearLayout) rootView, changePhoneConfirmBtn, changePhoneConfirmLl, changePhoneConfirmTv, changePhoneCountryCodeEt, changePhoneCountryCodeTil, changePhoneNumberProgress, changePhonePhoneEt, changePhonePhoneTil, changePhoneTv, IncludeToolbarWhiteBinding.bind(toolbarInclude));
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
        // getResourceName turns the numeric id into its resource name, so the message is readable
        // rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
