/*
 * Shows a bottom sheet of payment options and hands the choice back through shared state, not
 * through the result intent. A view model must be passed in through setCardViewModel before the
 * screen starts; onCreate reads its loaded card list, builds one row per option, and finishes at
 * once when there is neither a list nor a load error. A tap on a row writes the chosen card into
 * the view model's selectedCard, or raises payWithoutSavingCard or addNewCard, then sets RESULT_OK
 * and finishes, so the caller reads these after an OK result.
 */
package dk.lanvenor.app.features.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.isMobilePayInstalled
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.MobilePay
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ActivityCardSelectBinding
import dk.lanvenor.app.databinding.ViewholderCreditCardBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleButton
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

@AndroidEntryPoint
class CardSelectActivity : Hilt_CardSelectActivity() {

    private lateinit var binding: ActivityCardSelectBinding

    @Inject
    lateinit var serverData : ServerDataRepository

    /**
     * These values live in the companion, so they outlast this screen and are shared by every
     * instance; the view model stays referenced until it is set to null.
     */
    companion object {
        private var cardViewModel: CardSelectPaymentViewModel? = null
        fun setCardViewModel(model: CardSelectPaymentViewModel?) {
            this.cardViewModel = model
        }
        var payWithoutSavingCard = false
            private set
        var addNewCard = false
            private set
        private var useMobilePay = false
    }

    override fun onBackPressed() {
        binding.fadeVeilV.animate().alpha(0f).setDuration(250).start()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardSelectBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val slideTransition = Slide(Gravity.BOTTOM).apply {
            excludeTarget(binding.fadeVeilV, true)
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
        }

        window.enterTransition = slideTransition
        window.exitTransition = slideTransition

        // CANCELED is set first so that closing by back, veil or close button reports no choice;
        // each row tap replaces it with OK.
        setResult(Activity.RESULT_CANCELED)

        // Both flags are cleared on every creation, so a value left from an earlier visit is never
        // read as a new choice.
        payWithoutSavingCard = false
        addNewCard = false
        var cardsShown = false
        binding.fadeVeilV.setOnClickListener { finishAfterTransition() }

        // With no view model or no loaded list the screen closes at once, unless a load error is
        // to be shown. An empty list still shows the unsaved and add-new entries.
        val cards = cardViewModel?.cardResults?.value
        if (cards != null) {
            showCards(cards)
            cardsShown = true
        }

        if (!cardsShown && cardViewModel?.cardFetchError?.value != true) {
            finishAfterTransition()
        }

        setListeners()

        // When loading failed the screen stays open even without cards, so this dialog can be read
        // on top of it.
        val error = cardViewModel?.cardFetchError?.value
        if (error == true) {
            Dialogger.showStandardDialog(this, Translation.error.errorTitle, Translation.paymenterror.paymentOptionsLoadError)
        }
    }

    override fun onResume() {
        super.onResume()
        mainHandler.post {
            binding.fadeVeilV.animate().alpha(1f).setDuration(250).start()
        }
    }

    private fun setListeners() {
        binding.closeBtn.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finishAfterTransition()
        }
    }

    /**
     * Builds one row for a card, with its icon at the start and a chevron at the end. The first
     * line uses the user's own name for the card, or else its printable type; the masked number is
     * shown only when lastDigits is not blank. card must not be null, because it is dereferenced
     * at once.
     */
    private fun makeCardView(card: CreditCard?): View {
        val inflater = LayoutInflater.from(this)
        val cardVH = ViewholderCreditCardBinding.inflate(inflater, binding.itemsLl, false)

        cardVH.creditCardBtn.setCompoundDrawablesWithIntrinsicBounds(
                card!!.getIconRes(true),
                0,
                R.drawable.ic_chevron_right_36dp,
                0
        )
        cardVH.creditCardBtn.textLine1 = card.nameGivenByUser ?: card.getPrintFriendlyType()
        val nr = card.lastDigits
        if (!nr.isNullOrBlank()) cardVH.creditCardBtn.textLine2 = card.getMaskedCardNo()
        cardVH.creditCardBtn.setOnClickListener {
            // The mobile-payment entry is matched by type. It can be chosen only when its app is
            // installed; otherwise a dialog offers to open the store page and the sheet stays
            // open.
            if (card.type == MobilePay.getMobilePayCard().type) {
                if (isMobilePayInstalled(applicationContext)) {
                    useMobilePay = true
                    cardViewModel?.selectedCard?.value = card
                    setResult(Activity.RESULT_OK)
                    finishAfterTransition()
                } else {
                    BasePromptDialog(this)
                            .setTitle(Translation.paymentoptions.mobilePayNotFoundTitle)
                            .setMessage(Translation.paymentoptions.mobilePayNotFoundText)
                            .setPositiveButton(Translation.defaultSection.download) { d ->
                                val viewIntent = Intent("android.intent.action.VIEW",
                                        Uri.parse("https://play.google.com/store/apps/details?id=dk.danskebank.mobilepay"))
                                // Setting the package limits the view intent to the Play Store
                                // app.
                                viewIntent.setPackage("com.android.vending")
                                startActivity(viewIntent)
                                d.dismiss()
                            }
                            .setNegativeButton(Translation.defaultSection.cancel) { d -> d.dismiss() }
                            .show()
                }
                return@setOnClickListener
            }
            useMobilePay = false
            cardViewModel?.selectedCard?.value = card
            setResult(Activity.RESULT_OK)
            finishAfterTransition()
        }
        return cardVH.root
    }

    /**
     * Rows are added in a fixed order: saved cards that have digits, then the unsaved-card entry,
     * then the mobile-payment entry if the list holds one, then add-new-card.
     */
    private fun showCards(cards: List<CreditCard>) {
        val inflater = LayoutInflater.from(this)
        val views = ArrayList<View>()
        val preferredCard = prefManager.preferredPaymentCard

        // sortedByDescending on a boolean puts the preferred card first, since true sorts above
        // false, and the stable sort keeps the others in list order. For example, cards A, B, C
        // with B preferred become B, A, C.
        cards.filter { it.lastDigits.isNullOrBlank().not() }
            .sortedByDescending { it.id == preferredCard }
            .forEach { views.add(makeCardView(it)) }

        val unsaved = inflater.inflate(R.layout.viewholder_credit_card, binding.itemsLl, false)
        val unsavedCard = unsaved.findViewById<TwoStyleButton>(R.id.creditCardBtn)
        unsavedCard.setCompoundDrawablesWithIntrinsicBounds(R.drawable.generic_card, 0, R.drawable.ic_chevron_right_36dp, 0)
        unsavedCard.textLine1 = Translation.paymentoptions.unsavedCard
        unsavedCard.setOnClickListener {
            useMobilePay = false
            payWithoutSavingCard = true
            setResult(Activity.RESULT_OK)
            finishAfterTransition()
        }
        views.add(unsaved)
        //Handling MobilePay

        val mobilePay = cards.firstOrNull { card -> card == MobilePay.getMobilePayCard() }
        if (mobilePay != null) {
            views.add(makeCardView(mobilePay))
        }

        val addNewCard = inflater.inflate(R.layout.viewholder_credit_card, binding.itemsLl, false)
        val addNewCardTitle = addNewCard.findViewById<TwoStyleButton>(R.id.creditCardBtn)
        addNewCardTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_card_select_payment, 0, R.drawable.ic_chevron_right_36dp, 0)
        addNewCardTitle.textLine1 = Translation.paymentoptions.addNewCard
        addNewCardTitle.setOnClickListener {
            useMobilePay = false
            // Companion is named because the local addNewCard view shadows the flag of the same
            // name.
            Companion.addNewCard = true
            setResult(Activity.RESULT_OK)
            finishAfterTransition()
        }
        views.add(addNewCard)
        for (v in views) {
            binding.itemsLl.addView(v)
        }
    }
}
