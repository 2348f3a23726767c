/*
 * Shows the user's saved payment cards as rows that can be marked preferred, renamed or deleted,
 * followed by a row for adding a new card. onCreate asks the view model for cards, and each
 * cardResults value rebuilds every row through showCards. Adding a card is a chain:
 * PincodeActivity returns OK, getNewCardUrl is called, creditCardUrl delivers a URL,
 * PaymentActivity is launched with it, and an OK result reloads the cards. viewBeingDeleted is
 * shared by the delete action, the deleteDone observer and the error flow, so that only one
 * deletion is tracked at a time.
 */
package dk.lanvenor.app.features.main.profile.paymentCards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.getViews
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.MobilePay
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ActivityCardEditBinding
import dk.lanvenor.app.databinding.ViewholderCreditCardSwipeBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentViewModel
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.payment.PincodeActivity
import dk.lanvenor.app.features.widgets.CustomSpinner
import dk.lanvenor.app.features.widgets.TwoStyleButton
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

/**
 * Hilt generates the base class so that the view model below can be injected; the layout id passed
 * to it is replaced by the binding root in onCreate.
 */
@AndroidEntryPoint
class CardEditActivity : Hilt_CardEditActivity(R.layout.activity_card_edit) {

    /**
     * Inflated lazily on first access; onCreate sets its root as the content view before any other
     * view is touched.
     */
    private val binding by viewBinding(ActivityCardEditBinding::inflate)
    /**
     * Scoped to this activity, so its LiveData and flows drive every list rebuild, loading state,
     * error and deletion shown here.
     */
    private val cardViewModel: CardSelectPaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.enterTransition = slideRightTransition
        window.exitTransition = slideRightTransition

        // The result starts as canceled and no shown path sets another; the back arrow sets it
        // again before finishing.
        setResult(Activity.RESULT_CANCELED)
        // The cards are requested before the observers are attached; because cardResults is
        // LiveData, its latest value is still delivered once setupFlows starts observing.
        cardViewModel.getCards()

        setupUI()
        setupListeners()
        setupFlows()
    }

    private fun setupUI() {
        binding.toolbarInclude.toolbarTitle.text = Translation.cardedit.title
        binding.toolbarInclude.toolbar.setNavigationContentDescription(Translation.defaultSection.back)
        // The screen-reader label joins the title and the header word with a space.
        binding.toolbarInclude.toolbarTitle.contentDescription = Translation.cardedit.title + " " + Translation.accessibility.header
    }

    private fun setupListeners() {
        binding.toolbarInclude.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity is started.
     */
    private val cardContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Timber.d("CardResult: ${it.resultCode}")
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // A successful capture reloads the cards, and the new list arrives through
                // cardResults, which rebuilds all rows.
                cardViewModel.loadCardsWithRetry()
            }
            // Result code reported when the card capture failed
            -2 -> {
                // Any other result code, including RESULT_CANCELED, is ignored without feedback.
                BasePromptDialog(this)
                    .setTitle(Translation.error.errorTitle)
                    .setMessage(Translation.payment.errorCaptureFailed)
                    .setPositiveButton(Translation.defaultSection.ok) { d ->
                        d.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * The PIN screen gates adding a card: the card URL is requested only after it returns OK.
     */
    private val pinContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Timber.d("PinResult: ${it.resultCode}")
        if (it.resultCode == Activity.RESULT_OK) {
            // The URL comes back asynchronously through creditCardUrl, whose observer calls
            // addCard.
            cardViewModel.getNewCardUrl()
        }
    }

    /**
     * PaymentActivity reads the URL from the "orderUrl" extra, and its result is handled by
     * cardContract.
     */
    private fun addCard(url: String) {
        cardContract.launch(Intent(this, PaymentActivity::class.java).apply {
            putExtra("orderUrl", url)
        })
    }

    private fun createOrEnterPin() = pinContract.launch(Intent(this, PincodeActivity::class.java))

    private fun setupFlows() {
        collectFlow(cardViewModel.viewErrorFlow) {
            // If a deletion was in progress, its row gets its settings button back and
            // viewBeingDeleted is cleared so another delete can start.
            viewBeingDeleted?.let { viewholderCard ->
                viewholderCard.cardDeleteProgressPb.isInvisible = true
                viewholderCard.cardSettingsBtn.isVisible = true
                viewBeingDeleted = null
            }
            showErrorDialog(it)
        }

        collectFlow(cardViewModel.loadingFlow) {
            binding.editCardProgress.isVisible = it
        }

        cardViewModel.cardResults.observe(this) {
            // Only entries equal to the card returned by MobilePay.getMobilePayCard() are excluded
            // from the list.
            showCards(it.filter { v -> v != MobilePay.getMobilePayCard() } )
        }

        cardViewModel.deleteDone.observe(this) {
            viewBeingDeleted?.let { view ->
                view.cardOptionDialogSpinner.adapter = null
                TransitionManager.beginDelayedTransition(binding.itemsLl)
                binding.itemsLl.removeView(view.rootSl)
            }
            // Cleared even when no row was recorded, so the delete guard is reset after every
            // completion.
            viewBeingDeleted = null
        }

        cardViewModel.creditCardUrl.observe(this) {
            addCard(it)
        }
    }

    /**
     * Called from both spinner listeners with the row's binding and the card that row was built
     * for.
     */
    fun handleCardModificationAction(action: CardModificationAction, v: ViewholderCreditCardSwipeBinding, card: CreditCard) {
        when (action) {
            CardModificationAction.Preferred -> {
                // Every row's preferred badge is hidden first, so only the chosen card shows it
                // afterwards.
                binding.itemsLl.getViews().forEach {
                    it.findViewById<MaterialButton>(R.id.preferredCardBtn)?.isInvisible = true
                }
                cardViewModel.setPreferredCard(card)
                v.preferredCardBtn.setPreferredCardView()
            }
            CardModificationAction.Edit -> {
                // The new name is cached through the view model and written straight onto the row,
                // without reloading the list.
                showAddCardNameDialog(this) {
                    cardViewModel.setCachedCardName(card.id, it)
                    v.swipeCardTsb.textLine1 = it
                }
            }
            CardModificationAction.Delete -> {
                // The confirm dialog shows the card's last digits, or an empty string when they
                // are null.
                Dialogger.showDeleteCreditCardConfirmDialog(this, card.lastDigits ?: "") {
                    // A second delete confirmed while one is pending is ignored, because only one
                    // row can be tracked.
                    if (viewBeingDeleted != null) return@showDeleteCreditCardConfirmDialog
                    // Recorded before deleteCard is called so that deleteDone or the error flow
                    // can find the row.
                    viewBeingDeleted = v
                    v.cardSettingsBtn.isInvisible = true
                    v.cardDeleteProgressPb.isVisible = true
                    cardViewModel.deleteCard(card)
                }
            }
        }
    }

    /**
     * Hides preferredCardBtn in every child of the list and then shows the receiver; the safe call
     * skips children without that button, such as the add-card row.
     */
    private fun View.setPreferredCardView() {
        binding.itemsLl.getViews().forEach {
            it.findViewById<MaterialButton>(R.id.preferredCardBtn)?.isInvisible = true
        }
        isVisible = true
    }

    /**
     * A name is accepted only if it is 1 to 20 characters after trimming: "  Work card  " trims to
     * 9 characters and enables Accept, while a 21-character name disables it and shows the error.
     */
    private fun showAddCardNameDialog(context: Context, onPositive: ((name: String) -> Unit)?) {
        val dialog = BasePromptDialog(context)
        dialog
        //Title
        .setTitle(Translation.editCard.alertTitle)
        //Message
        .setMessage(Translation.editCard.alertInfo)
        //Positive button with callback
        .setPositiveButton(false, Translation.defaultSection.accept) {
            // This path passes the text as returned by getGenericInputText, while the keyboard
            // Done path passes the trimmed text.
            onPositive?.invoke(dialog.getGenericInputText())
            dialog.dismiss()
        }
        //Negative btn
        .setNegativeButton(Translation.defaultSection.cancel) {
            dialog.dismiss()
        }
        //Input field
        .setInputField(
            Translation.userinfofields.cardNameLabel,
            "",
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    val text = sequence.toString().trim()
                    dialog.setPositiveBtnEnabled(text.isNotEmpty() && text.length <= 20)
                    // More than 20 characters shows the length error; otherwise the error text is
                    // replaced.
                    if (text.length > 20)
                        dialog.setGenericInputError(Translation.editCard.errorInfo)
                    else dialog.setGenericInputError("")
                }
            },
            TextView.OnEditorActionListener { editText, id, event ->
                val text = (editText as EditText).text.toString().trim()
                // The keyboard Done action applies the same length rule as the button.
                if (id == EditorInfo.IME_ACTION_DONE && text.isNotEmpty() && text.length <= 20) {
                    onPositive?.invoke(text)
                    dialog.dismiss()
                }
                // Returning true consumes every editor action, so the keyboard's default handling
                // never runs.
                true
            },
            1)
        .safeShow(context)
    }

    /**
     * Binding of the row whose deletion is pending, or null when none is pending.
     */
    private var viewBeingDeleted: ViewholderCreditCardSwipeBinding? = null

    private fun showCards(cards: List<CreditCard>) {
        // Each call rebuilds all rows from scratch, so per-row state such as a pending delete
        // indicator is not kept.
        binding.itemsLl.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val preferred = prefManager.preferredPaymentCard
        // True sorts before false, and the sort is stable: with ids [a, b, c] and b preferred, the
        // order becomes [b, a, c].
        cards.sortedByDescending { it.id == preferred }.forEach { card ->
            val itemBinding = ViewholderCreditCardSwipeBinding
                .inflate(inflater, binding.itemsLl, false)
            with(itemBinding.swipeCardTsb) {
                setCompoundDrawablesWithIntrinsicBounds(card.getIconRes(true), 0, 0, 0)
                textLine1 = card.nameGivenByUser ?: card.getPrintFriendlyType()
                // The masked number goes on the second line only when last digits are present.
                if (card.lastDigits.isNullOrBlank().not())
                    textLine2 = card.getMaskedCardNo()
            }
            itemBinding.preferredCardBtn.text = Translation.payment.cardDefault
            // The settings button opens the row's option spinner programmatically.
            itemBinding.cardSettingsBtn.setOnClickListener { itemBinding.cardOptionDialogSpinner.performClick() }
            // mutableMapOf keeps insertion order, so adapter position i matches keys.toList()[i]:
            // 0 is Preferred, 1 is Edit and 2 is Delete.
            val actions = mutableMapOf<CardModificationAction, String>().apply {
                put(CardModificationAction.Preferred, Translation.payment.cardPreferredAction)
                put(CardModificationAction.Edit, Translation.payment.cardEditAction)
                put(CardModificationAction.Delete, Translation.payment.cardDeleteAction)
            }
            val adapter = CustomAdapter(
                this,
                actions.values.toList(),
                R.layout.item_card_option_row,
                R.id.titleTv
            )
            // A blank or null preferred id never highlights a row.
            if (!preferred.isNullOrBlank() && card.id == preferred)
                itemBinding.preferredCardBtn.setPreferredCardView()

            itemBinding.cardSettingsBtn.contentDescription = Translation.accessibility.editCardButton
            itemBinding.cardOptionDialogSpinner.listener = object : CustomSpinner.OnSpinnerEventsListener {
                override fun onSpinnerOpened(spinner: AppCompatSpinner?) {
                    itemBinding.cardSettingsBtn.setImageResource(R.drawable.ic_payment_card_settings_pressed)
                }

                override fun onSpinnerClosed(spinner: AppCompatSpinner?) {
                    itemBinding.cardSettingsBtn.setImageResource(R.drawable.ic_payment_card_settings)
                }

                override fun onItemSelected(i: Int, spinner: AppCompatSpinner?) {
                    // Maps the spinner position to an action using the same key order as the
                    // adapter's labels.
                    val action = actions.keys.toList()[i]
                    handleCardModificationAction(action, itemBinding, card)
                }
            }
            itemBinding.cardOptionDialogSpinner.adapter = adapter
            adapter.setDropDownViewResource(R.layout.item_card_option_row)
            with(itemBinding.cardOptionDialogSpinner) {
                // The initial selection is set without animation, before onItemSelectedListener is
                // assigned.
                setSelection(0, false)
                isEnabled = false

                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parentView: AdapterView<*>?,
                        selectedItemView: View?,
                        position: Int,
                        id: Long
                    ) {
                        val action = actions.keys.toList()[position]
                        handleCardModificationAction(action, itemBinding, card)
                        // Refreshes the option rows after each handled action.
                        adapter.notifyDataSetChanged()
                    }

                    override fun onNothingSelected(parentView: AdapterView<*>?) {
                        // When nothing is selected, the spinner is opened again.
                        itemBinding.cardOptionDialogSpinner.performClick()
                    }
                }
            }
            binding.itemsLl.addView(itemBinding.rootSl)
        }
        // The add-card row is always appended after all card rows, and tapping it starts the PIN
        // step.
        val v = inflater.inflate(R.layout.viewholder_credit_card, binding.itemsLl, false)
        v.findViewById<TwoStyleButton>(R.id.creditCardBtn).apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_payment_card, 0, 0, 0)
            textLine1 = Translation.payment.addNewCard
            setOnClickListener {
                createOrEnterPin()
            }
        }
        binding.itemsLl.addView(v)
    }
}
