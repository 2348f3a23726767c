// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belbebex.mobileconsents.ui.PrivacyPreferencesItem

/**
 * The view that ConsentsActivity shows: a subclass gives its layout (inflated here, so its views
 * exist once this constructor returns) and shows the data; this base keeps the user's choices and
 * hands them on when one of the accept actions is taken.
 */
abstract class BaseConsentsView<T>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val choices = mutableMapOf<String, Boolean>()

    /** The items shown, set by ConsentsActivity before showViewData. */
    internal var preferences: List<PrivacyPreferencesItem> = emptyList()
        set(value) {
            field = value
            choices.clear()
        }

    /** Receives the choice, by item id, when the user accepts. */
    internal var onConsentsChosen: (Map<String, Boolean>) -> Unit = {}

    init {
        LayoutInflater.from(getContext()).inflate(getConsentsLayout(), getLayoutViewGroup(), true)
    }

    abstract fun getConsentsLayout(): Int

    abstract fun getLayoutViewGroup(): ViewGroup

    abstract fun showProgressBar()

    abstract fun hideProgressBar()

    abstract fun showErrorDialog(onDismiss: () -> Unit)

    abstract fun showRetryDialog(onRetry: () -> Unit, onDismiss: () -> Unit, title: String, message: String)

    abstract fun showViewData(data: T)

    protected fun onChoiceChanged(id: String, accepted: Boolean) {
        choices[id] = accepted
    }

    protected fun onAcceptAllClicked() {
        onConsentsChosen(preferences.associate { it.id to true })
    }

    /**
     * Items the user did not touch keep their shown state.
     */
    protected fun onAcceptSelectedClicked() {
        onConsentsChosen(preferences.associate { it.id to (choices[it.id] ?: it.accepted) })
    }
}
