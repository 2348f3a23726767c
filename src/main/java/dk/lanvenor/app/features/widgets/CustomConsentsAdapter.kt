/*
 * Shows a list of consent entries in a RecyclerView with two row layouts: Info entries get a
 * privacy row whose container and more-information button both call onPrivacyClick, and every
 * other entry gets a row with a title, description and switch that reports toggles through
 * onChoiceChanged. getItemViewType picks a type code, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from currentList. Submitted lists are diffed by id and
 * content in the companion callback, and resetConsents reports every optional entry as declined.
 */
package dk.lanvenor.app.features.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belbebex.mobileconsents.ConsentItem
import com.belbebex.mobileconsents.ui.PrivacyPreferencesItem

import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

/**
 * Holds no choice state of its own: switch changes and resets only go out through onChoiceChanged
 * with the entry id, so what the rows show comes from the list last submitted.
 */
class CustomConsentsAdapter(
    private val onChoiceChanged: (id: String, accepted: Boolean) -> Unit,
    private val onPrivacyClick: () -> Unit,
) : ListAdapter<PrivacyPreferencesItem, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Plain consent row; the switch is the only interactive part.
     */
    class ViewHolderNormal(view: View) : RecyclerView.ViewHolder(view) {
        val consentTitle: TextView = view.findViewById(R.id.consentTitle)
        val consentDesc: TextView = view.findViewById(R.id.consentDesc)
        val consentSwitch: SwitchCompat = view.findViewById(R.id.consentSwitch)
    }

    class ViewHolderPrivacy(view: View) : RecyclerView.ViewHolder(view) {
        val userPrivacyConsentLl: LinearLayout = view.findViewById(R.id.userPrivacyConsentLl)
        val privacyHeader: TextView = view.findViewById(R.id.privacyHeader)
        val privacyContent: TextView = view.findViewById(R.id.privacyContent)
        val privacyMoreInfoBtn: ImageButton = view.findViewById(R.id.privacyMoreInfoBtn)
    }

    /**
     * Type code 1 marks an Info entry and 0 every other type; onCreateViewHolder branches on the
     * same 1, so the two must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item.type) {
            ConsentItem.Type.Info -> {
                1
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        // The holder class, chosen in onCreateViewHolder from the view type, decides which fields
        // are bound; any other holder class is left untouched.
        when (holder) {
            is ViewHolderNormal -> {
                holder.apply {
                    consentTitle.text = item.text
                    consentDesc.text = item.details
                    // The old listener is removed before isChecked is set, so the programmatic
                    // change on a recycled row does not report a toggle for the entry it showed
                    // before.
                    consentSwitch.setOnCheckedChangeListener(null)
                    // Required entries always show as on and cannot be toggled; for example
                    // required true with accepted false shows checked and disabled.
                    consentSwitch.isChecked = item.accepted || item.required
                    consentSwitch.isEnabled = !item.required
                    consentSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                        onChoiceChanged(item.id, isChecked)
                    }
                }
            }
            is ViewHolderPrivacy -> {
                holder.apply {
                    // The whole row and the button both lead to the same privacy callback.
                    userPrivacyConsentLl.setOnClickListener {
                        onPrivacyClick()
                    }

                    privacyHeader.text = item.text
                    privacyContent.text = item.details

                    privacyMoreInfoBtn.apply {
                        contentDescription = Translation.accessibility.moreInformationLabel

                        setOnClickListener {
                            onPrivacyClick()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            ViewHolderPrivacy(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.single_consent_item_for_privacy, parent, false)
            )
        } else {
            ViewHolderNormal(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.single_consent_item, parent, false)
            )
        }
    }

    /**
     * Calls onChoiceChanged(id, false) for each entry that is not required and asks for that row
     * to be rebound; required entries get neither a call nor a rebind.
     */
    fun resetConsents() {
        currentList.forEachIndexed { idx, definition ->
            if (!definition.required) {
                onChoiceChanged(definition.id, false)
                notifyItemChanged(idx)
            }
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<PrivacyPreferencesItem>() {
            override fun areItemsTheSame(
                oldItem: PrivacyPreferencesItem,
                newItem: PrivacyPreferencesItem
            ): Boolean {
                // Rows are matched by id alone, so an entry whose text changes is updated in place
                // rather than removed and added again.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PrivacyPreferencesItem,
                newItem: PrivacyPreferencesItem
            ): Boolean {
                // Type, text, details and switch state are compared, so any change rebinds the row.
                return oldItem.type == newItem.type &&
                    oldItem.text == newItem.text &&
                    oldItem.details == newItem.details &&
                    oldItem.accepted == newItem.accepted &&
                    oldItem.required == newItem.required
            }
        }
    }
}
