/*
 * Hosts a debug screen that shows and changes test settings held by DebugViewModel. onCreate
 * inflates the view binding, then wires the toolbar, subscribes to the view model's flows to fill
 * the widgets, and attaches listeners that write user changes back through the view model. The
 * view model is therefore the single source of state: widgets send changes to it, and its flows
 * set what the widgets show. An error code field offers a filterable dropdown built from the Rejse
 * error mapper, and date and time pickers set the overridden app clock.
 */
package dk.lanvenor.app.features.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewErrorFlow
import com.google.android.material.datepicker.MaterialDatePicker
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.databinding.ActivityDebugSettingsBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import dk.nodes.nstack.kotlin.NStack

@AndroidEntryPoint
internal class DebugActivity : Hilt_DebugActivity() {

    private val viewModel by viewModels<DebugViewModel>()
    /**
     * Null until onCreate inflates the layout, so binding must not be read before that point.
     */
    private var _binding: ActivityDebugSettingsBinding? = null
    /**
     * Throws NullPointerException if read before onCreate has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before every setup helper below,
        // because each helper reads binding.
        _binding = ActivityDebugSettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        window.enterTransition = slideRightTransition
        window.exitTransition = fadeTransition
        toolbar()
        collectFlows()
        bindEvents()
        disableUnused()
        setupValues()
        setupErrorCodeDropdown()
    }

    private fun setupErrorCodeDropdown() {
        // Computed once, on first access by the adapter constructor, and then reused.
        // substringAfter returns the whole id when it lacks the "REJSEBILLET." prefix, so such ids
        // are listed unchanged.
        val errors by lazy {
            defaultRejseMapper()
                .rejseErrors
                .map { it.errorId.substringAfter("REJSEBILLET.") }
        }

        /**
         * Custom adapter that filters the error code list
         * based on the typed keyword: return all items that
         * contains the keyword (case insensitive)
         */
        val adapter =
            object : ArrayAdapter<String>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                ArrayList(errors),
            ) {
                // A separate copy from the adapter's own list, because publishResults calls
                // clear() on that list. Without this copy, each filter pass would shrink the
                // source it filters from.
                val allItems = ArrayList(errors)

                override fun getFilter(): Filter =
                    object : Filter() {
                        // Android runs this off the main thread, so it only reads allItems and
                        // does not touch the adapter. A null or empty constraint returns the full
                        // list.
                        override fun performFiltering(constraint: CharSequence?): FilterResults {
                            val results = FilterResults()
                            if (!constraint.isNullOrEmpty()) {
                                val filtered =
                                    allItems
                                        .filter {
                                            // Case-insensitive substring match: typing "AB" keeps
                                            // every entry containing "ab", "Ab", "aB" or "AB"
                                            // anywhere.
                                            it.contains(
                                                constraint,
                                                ignoreCase = true,
                                            )
                                        }
                                results.values = filtered
                                results.count = filtered.size
                            } else {
                                results.values = allItems
                                results.count = allItems.size
                            }
                            return results
                        }

                        // Runs on the main thread. It replaces the adapter contents with the
                        // filtered list, and the cast holds because performFiltering always stores
                        // a List<String>.
                        @Suppress("UNCHECKED_CAST")
                        override fun publishResults(
                            constraint: CharSequence?,
                            results: FilterResults?,
                        ) {
                            clear()
                            addAll(results?.values as MutableList<String>)
                            notifyDataSetChanged()
                        }
                    }
            }

        binding.errorCodeAutoComplete.setAdapter(adapter)
        // Starts filtering and showing suggestions after the first typed character.
        binding.errorCodeAutoComplete.threshold = 1

        // The list holds ids without their prefix, so the click handler adds "REJSEBILLET." back
        // before storing the value. A shown entry "X" is stored as "REJSEBILLET.X".
        binding.errorCodeAutoComplete.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val err = "REJSEBILLET.${adapter.getItem(position)}"
                viewModel.setRejseErrorValue(err)
                Toast.makeText(this, err, Toast.LENGTH_SHORT).show()
            }

        // The end icon clears both the visible text and the stored override, setting it to null.
        binding.errorCodeInputLayout.setEndIconOnClickListener {
            binding.errorCodeAutoComplete.text.clear()
            viewModel.setRejseErrorValue(null)
            Toast.makeText(this, "Cleared", Toast.LENGTH_SHORT).show()
        }
    }

    @Suppress("SameParameterValue")
    private fun copyToClipboard(
        context: Context,
        label: String,
        text: String,
    ) {
        // Uses the given context's clipboard service and replaces the current primary clip with a
        // plain-text clip.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    private fun bindEvents() {
        binding.debugDateTlb.setOnClickListener {
            showDateSelector()
        }
        binding.debugTimeTlb.setOnClickListener {
            showTimeSelector()
        }
        binding.debugTimeResetBtn.setOnClickListener {
            viewModel.resetTime()
        }
        // Checked-change listeners also fire when collectFlows sets isChecked from the view model.
        // Listeners that read isChecked inside a click handler react only to user taps.
        binding.debugAztecSw.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleSecureAztec(isChecked)
        }
        binding.addDelayToAllCalls.setOnClickListener {
            viewModel.toggleAddDelayToAllCalls(binding.addDelayToAllCalls.isChecked)
        }
        binding.showDebugMenuShortcut.setOnClickListener {
            viewModel.toggleShowDebugButton(binding.showDebugMenuShortcut.isChecked)
        }
        binding.toogleDebugShowPrivacyBanner.setOnCheckedChangeListener { _, isChecked ->
            viewModel.togglePrivacyBannerDatePassed(isChecked)
        }
        binding.toogleDebugPopupSw.setOnClickListener {
            viewModel.toggleNetworkErrorPopup(binding.toogleDebugPopupSw.isChecked)
        }
        binding.resetMitIdLogin.setOnClickListener {
            viewModel.resetSusyRegistration()
        }
        binding.debugRejseSw.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleRejseplanServer(isChecked)
        }
        binding.resetInfoBtn.setOnClickListener {
            viewModel.resetInfoCounters()
        }
        // Long press copies the second text line of the row. Returning true consumes the gesture.
        binding.debugCustomerIdTv.setOnLongClickListener { tv ->
            copyToClipboard(this, "debugCustomerIdTv", (tv as TwoStyleTextView).textLine2)
            true
        }
        binding.debugBeneficiaryIdTv.setOnLongClickListener { tv ->
            copyToClipboard(this, "debugBeneficiaryIdTv", (tv as TwoStyleTextView).textLine2)
            true
        }
        binding.debugInstallationIdTv.setOnLongClickListener { tv ->
            copyToClipboard(this, "debugInstallationIdTv", (tv as TwoStyleTextView).textLine2)
            true
        }
    }

    private fun collectFlows() {
        // Each collector pushes one view model value into one widget, so the screen always shows
        // the view model's current state.
        collectFlow(viewModel.viewErrorFlow) {
            showErrorDialog(it)
        }

        collectFlow(viewModel.dateFlow) {
            binding.debugDateTlb.textLine2 = it.toDate().dayMonthYearFormat()
        }
        collectFlow(viewModel.timeFlow) {
            binding.debugTimeTlb.textLine2 = it.toDate().toHhMm()
        }
        collectFlow(viewModel.secureAztecFlow) {
            binding.debugAztecSw.isChecked = it
        }
        collectFlow(viewModel.delayToAllCalls) {
            binding.addDelayToAllCalls.isChecked = it
        }
        collectFlow(viewModel.showDebugButton) {
            binding.showDebugMenuShortcut.isChecked = it
        }
        collectFlow(viewModel.rejseErrorValue) { error ->
            binding.errorCodeAutoComplete.setText(error ?: "")
        }
        collectFlow(viewModel.isPrivacyBannerDatePassed) {
            binding.toogleDebugShowPrivacyBanner.isChecked = it
        }
        collectFlow(viewModel.networkErrorPopup) {
            binding.toogleDebugPopupSw.isChecked = it
        }
        collectFlow(viewModel.rejseplanenTestFlow) {
            binding.debugRejseSw.isChecked = it
        }
        collectFlow(viewModel.installId) {
            binding.debugInstallationIdTv.textLine2 = it
        }
        collectFlow(viewModel.beneficiaryId) {
            binding.debugBeneficiaryIdTv.textLine2 = it
        }
        collectFlow(viewModel.customerId) {
            binding.debugCustomerIdTv.textLine2 = it
        }
        // The OK button calls error(), which throws an IllegalStateException from inside the click
        // handler. NO only dismisses the dialog.
        collectFlow(viewModel.restartAppFlow) {
            BasePromptDialog(this)
                .setTitle("App need to be restarted to apply changes")
                .setMessage("Prepare for a restart!")
                .setPositiveButton("OK") {
                    error("Lets start restart!")
                }.setNegativeButton("NO") {
                    it.dismiss()
                }.safeShow(this)
        }
    }

    /**
     * Runs after bindEvents. It forces the Rejseplan server setting off in the view model and
     * hides the switch, so the user cannot turn it back on here.
     */
    private fun disableUnused() {
        viewModel.toggleRejseplanServer(false)
        binding.debugRejseSw.gone()
    }

    private fun setupValues() {
        // A fixed label, not read from build configuration.
        binding.versionCodeTv.textLine2 = "production 54"
    }

    /**
     * Opens the picker on the date currently held by dateFlow. On confirm, the picker's selection
     * in milliseconds is converted back to a LocalDateTime.
     */
    private fun showDateSelector() {
        val state = viewModel.dateFlow.value
        val picker =
            MaterialDatePicker
                .Builder
                .datePicker()
                .setTitleText(Translation.eventTicketConfig.dateHelper)
                .setSelection(state.toMilliseconds())
                .build()
        // Only the positive button updates the date. Cancelling leaves dateFlow unchanged.
        picker.addOnPositiveButtonClickListener {
            viewModel.setDate(it.toLocalDateTime())
        }
        picker.show(supportFragmentManager, "datePicker")
    }

    private fun showTimeSelector() {
        // The picker opens on the hour and minute from timeFlow and uses the 24-hour format (the
        // true argument).
        val state = viewModel.timeFlow.value
        val picker =
            TimePickerDialog.newInstance(
                { _, hourOfDay, minute, second ->
                    viewModel.setTime(
                        AppTime
                            .nowDateTimeJava()
                            .withHour(hourOfDay)
                            .withMinute(minute)
                            .withSecond(second),
                    )
                },
                state.hour,
                state.minute,
                true,
            )
        // The title and locale follow the NStack translations and the current NStack language.
        picker.title = Translation.eventTicketConfig.timeHelper
        picker.setLocale(NStack.language)
        picker.show(supportFragmentManager, "timePicker")
    }

    private fun toolbar() {
        binding.toolbarInclude.toolbarTitle.text = "Debug settings"
        binding.toolbarInclude.toolbar.navigationContentDescription = Translation.defaultSection.back
        // supportFinishAfterTransition plays the window exit transition set in onCreate before the
        // activity closes.
        binding.toolbarInclude.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
    }
}
