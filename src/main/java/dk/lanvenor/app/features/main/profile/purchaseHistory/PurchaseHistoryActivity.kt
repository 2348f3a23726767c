/*
 * Shows the customer's past orders in a list grouped under month headers, lets them narrow it by
 * location, date, product or payment method, and sends receipts for the orders they tick. Loading
 * starts from onCreate, onResume, pull-to-refresh or a ReloadOrdersEvent, and always goes through
 * purchaseHistoryViewModel.getOrders(). The orderResults observer rebuilds currentList with header
 * rows. Every filter starts again from currentList and posts its result to filteredList, which is
 * the only list the adapter reads. The product and payment dropdowns share one popupWindow and the
 * isPopupShowing flag, so only one of them is open at a time.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SearchView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewErrorFlow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthShortFormat
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.longMonthFormat
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getDescription
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescriptionShort
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.databinding.ActivityPurchaseHistoryBinding
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentViewModel
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import java.util.Calendar
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class PurchaseHistoryActivity : Hilt_PurchaseHistoryActivity() {
    /**
     * View binding, assigned first thing in onCreate; every other method reads views through it,
     * so none may run before onCreate.
     */
    private lateinit var binding: ActivityPurchaseHistoryBinding
    /**
     * Created lazily on the first payment-filter click, not in onCreate.
     */
    private lateinit var viewModel: CardSelectPaymentViewModel
    private lateinit var purchaseHistoryViewModel: PurchaseHistoryViewModel
    private lateinit var popupWindow: PopupWindow
    /**
     * Masked numbers of the customer's saved cards, appended each time cardResults emits. The
     * "paid without saved card" option uses it to tell unsaved cards apart.
     */
    private var userCards = mutableListOf<String?>()
    /**
     * Transaction numbers of the ticked orders, kept in step by the row checkbox listener and sent
     * by the receipts button.
     */
    private var selectedItemsList = mutableListOf<String>()

    /**
     * True while either dropdown popup is open. The filter buttons and both dismiss listeners read
     * or reset it.
     */
    private var isPopupShowing = false
    /**
     * The rows the adapter actually shows. Each filter posts a new list here, and the observer in
     * setupFlows redraws the RecyclerView.
     */
    private var filteredList = MutableLiveData<List<PurchaseListItem>>()
    /**
     * Unfiltered rows: a month header before each run of orders from the same month, then the
     * orders themselves.
     */
    private val currentList = mutableListOf<PurchaseListItem>()
    /**
     * Labels of the checkboxes ticked when a dropdown was last submitted; shared by the product
     * and payment dropdowns.
     */
    private val selectedOptions = mutableListOf<String>()
    private lateinit var dropdownCheckboxList: View
    private lateinit var datePickerDialog: DatePickerDialog

    @Inject
    lateinit var customerManager: CustomerManager

    /**
     * The picker's month is passed straight to Calendar.set, which also counts months from zero.
     * The date is written into dateSearchView in the same short format that applyFilters compares
     * against each order's purchase date.
     */
    private val startDateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val selectedDate = Calendar.getInstance()
            selectedDate.set(year, month, day)
            // Passing false means the query is not submitted, so the filter is applied explicitly
            // on the next line.
            binding.dateSearchView.setQuery(selectedDate.time.dayMonthYearShortFormat(), false)
            applyFilters()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseHistoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        window.enterTransition = slideRightTransition
        window.exitTransition = slideRightTransition
        // Cancelled is the default result. Only onActivityResult replaces it, when the detail
        // screen asks for the chain to close.
        setResult(RESULT_CANCELED)
        purchaseHistoryViewModel = ViewModelProvider(this).get(PurchaseHistoryViewModel::class.java)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbarTitle.text = Translation.purchasehistory.title

        setupRecyclerView()
        // Posts the currentList object itself, not a copy, so when the orderResults observer
        // clears and refills currentList the adapter sees the new rows until some filter posts a
        // different list.
        filteredList.postValue(currentList)

        binding.refreshLayout.setProgressBackgroundColorSchemeResource(R.color.rejseGuidePrimary)
        binding.refreshLayout.setColorSchemeResources(dk.nodes.nstack.R.color.white)
        // Posted to the main looper so the spinner is shown and the first load starts after
        // onCreate has returned.
        mainHandler.post {
            binding.refreshLayout.isRefreshing = true
            purchaseHistoryViewModel.getOrders()
        }

        setContentDescription()
        setupFilters()
        setupListeners()
        setupFlows()
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            setResult(RESULT_CANCELED)
            supportFinishAfterTransition()
        }
        binding.refreshLayout.setOnRefreshListener {
            purchaseHistoryViewModel.getOrders()
        }

        // Receipts need an email address. Without one the user is sent to the profile info screen
        // with the slide-bottom transitions; otherwise the ticked transaction numbers go to the
        // view model.
        binding.sendReceiptsBtn.setOnClickListener {
            if (customerManager.getCustomer().email.isNullOrEmpty()) {
                window.reenterTransition = slideBottomTransition
                window.exitTransition = slideBottomTransition

                val intent = Intent(this, UserInfoCardActivity::class.java)
                intent.putExtra(UserInfoCardActivity.FlowType.FROM_PROFILE.text, true)
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            } else {
                purchaseHistoryViewModel.sendReceipts(selectedItemsList)
            }
        }
    }

    /**
     * Only the purchase detail screen's result is handled. When it returns OK with closeParent
     * set, the same data is passed up and this screen finishes too, so the caller can close both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_PURCHASE_DETAIL) {
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra(
                    "closeParent", false)
            ) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Pairs with the subscribe in onResume, so events are handled only while this screen is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        this.unsubscribeToEventBus()
    }

    override fun onResume() {
        super.onResume()
        this.subscribeToEventBus()
        // The handler below is not declared sticky, so a ReloadOrdersEvent posted while the screen
        // was paused is read here by hand. It is then removed so the next resume does not reload
        // again.
        val reloadOrdersEvent =
            EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java)
        if (reloadOrdersEvent != null) {
            onReloadOrdersEvent(reloadOrdersEvent)
            EventBus.getDefault().removeStickyEvent(reloadOrdersEvent)
        }
        Timber.i("onResume - refresh: $refreshOnResume")
        // One-shot flag from the companion: reload once, then clear it so later resumes do not
        // refetch.
        if (refreshOnResume) {
            mainHandler.post {
                binding.refreshLayout.isRefreshing = true
                purchaseHistoryViewModel.getOrders()
            }
            refreshOnResume = false
        }
    }

    /**
     * Runs on the main thread while subscribed. It shows the refresh spinner and asks the view
     * model for orders again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadOrdersEvent(event: ReloadOrdersEvent) {
        Timber.i("Got reload orders event")
        mainHandler.post {
            binding.refreshLayout.isRefreshing = true
            purchaseHistoryViewModel.getOrders()
        }
    }

    private fun setupFlows() {
        // An empty result shows the empty label and returns, leaving currentList unchanged.
        // Otherwise currentList is rebuilt from scratch.
        purchaseHistoryViewModel.orderResults.observe(this, { orders ->
            Timber.d("Received ${orders.size} orders")
            if (orders.isEmpty()) {
                mainHandler.post {
                    TransitionManager.beginDelayedTransition(binding.selectCardContentLl)
                    binding.refreshLayout.isRefreshing = false
                    binding.errorFl.visibility = View.VISIBLE
                    binding.errorTv.text = Translation.purchasehistory.emptyLabel
                    Timber.w("Running error observer")
                }
                return@observe
            }

            // A header row is added for the first order's month and then whenever the month text
            // changes. For example, orders from March, March and February become [March, order1,
            // order2, February, order3]. A month that comes back after a different one gets a
            // second header.
            currentList.clear()
            var previousMonth: String = orders.firstOrNull()?.purchaseDate?.longMonthFormat() ?: ""
            currentList.add(PurchaseListItem(null, previousMonth))

            for (order in orders) {
                val month = order.purchaseDate.longMonthFormat()
                if (!month.contentEquals(previousMonth)) {
                    previousMonth = month
                    currentList.add(PurchaseListItem(null, previousMonth))
                }
                currentList.add(PurchaseListItem(order, null))
            }
            // filteredList is not reposted here. The redraw reaches the screen because
            // filteredList still holds the currentList object, unless a filter has since replaced
            // it.
            binding.refreshLayout.isRefreshing = false
            binding.resultsRv.adapter?.notifyDataSetChanged()
            if (binding.errorFl.isVisible) {
                binding.errorFl.visibility = View.GONE
            }
        })

        // Every post to filteredList, from a filter or from onCreate, redraws the whole list.
        filteredList.observe(this, {
            binding.resultsRv.adapter?.notifyDataSetChanged()
        })

        // A load error stops the spinner and shows the error label. bringToFront keeps the error
        // layout drawn above the list, and a non-null error is also logged.
        purchaseHistoryViewModel.orderError.observe(this, {
            mainHandler.post {
                TransitionManager.beginDelayedTransition(binding.selectCardContentLl)
                binding.refreshLayout.isRefreshing = false
                binding.errorFl.visibility = View.VISIBLE
                binding.errorTv.text = Translation.purchasehistory.errorLabel
                binding.errorFl.bringToFront()
                binding.errorFl.requestLayout()
                binding.selectCardContentLl.postInvalidate()
                if(it != null) {Timber.e(IllegalStateException(it.toString()))}
            }
        })

        // The view model decides the receipts button's text and whether it is enabled; the row
        // checkboxes drive it through updateButtonState.
        collectFlow(purchaseHistoryViewModel.buttonStateFlowFlow) {
            binding.sendReceiptsBtn.text = it.text
            binding.sendReceiptsBtn.isEnabled = !it.isDisabled
        }

        // The flow emits functions that take this activity, so the view model can open dialogs
        // that need an Activity context.
        collectFlow(purchaseHistoryViewModel.popUpDialogShowSharedFlow) {
            it(this)
        }

        collectFlow(purchaseHistoryViewModel.viewErrorFlow) { error ->
            Timber.e(IllegalStateException(error.toString()))
        }
    }

    /**
     * Builds the payment dropdown as checkboxes: the preferred card, then the other saved cards,
     * then three fixed options (MobilePay, paid without a saved card, subscription). Each
     * checkbox's text is what filterByPaymentMean later matches on.
     */
    fun showPaymentDropdown(creditCardList: List<CreditCard>) {
        val inflater: LayoutInflater =
            this.layoutInflater
        dropdownCheckboxList = inflater.inflate(R.layout.checkbox_dropdown, null)
        val checkBoxContainer = dropdownCheckboxList.findViewById<LinearLayout>(R.id.checkboxesContainer)
        val actionBottomSheet: ConstraintLayout = this.findViewById(R.id.paymentDropdownContainer)
        val submitBtn = dropdownCheckboxList.findViewById<Button>(R.id.submitBtn)
        val preferredCard = prefManager.preferredPaymentCard

        // Preferred card first, then the other saved cards except MobilePay
        for (card in creditCardList) {
            if (card.id == preferredCard) {
                val textView = CheckBox(this)
                textView.text = card.getMaskedCardNo()
                checkBoxContainer.addView(textView)
            }
        }
        for (card in creditCardList) {
            // The "mobilepay" id is left out of the card list because MobilePay gets its own
            // checkbox below.
            if (card.id != preferredCard && card.id != "mobilepay") {
                val textView = CheckBox(this)
                textView.text = card.getMaskedCardNo()
                checkBoxContainer.addView(textView)
            }
        }

        val mobilePayCheckbox = CheckBox(this)
        mobilePayCheckbox.text = Translation.purchasehistory.mobilePay
        checkBoxContainer.addView(mobilePayCheckbox)

        val notSavedCheckbox = CheckBox(this)
        notSavedCheckbox.text = Translation.purchasehistory.payedWithoutSaved
        checkBoxContainer.addView(notSavedCheckbox)

        val subscriptionCheckbox = CheckBox(this)
        subscriptionCheckbox.text = Translation.purchasehistory.subscriptionPayment
        checkBoxContainer.addView(subscriptionCheckbox)

        // The popup is created and shown only when none is open, and it is anchored under the
        // payment dropdown container.
        if(!isPopupShowing) {
            popupWindow = PopupWindow(
                dropdownCheckboxList,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(actionBottomSheet, 0, 0)
            isPopupShowing = true
        }

        // Collects the text of every ticked checkbox in display order and filters by those
        // strings. Any child of the container that is not a CheckBox would make the cast fail.
        submitBtn.setOnClickListener {

            selectedOptions.clear()
            for (i in 0 until checkBoxContainer.childCount) {
                val checkBox = checkBoxContainer.getChildAt(i) as CheckBox

                if (checkBox.isChecked) {
                    selectedOptions.add(checkBox.text.toString())
                }
            }
            for(option in selectedOptions) {
                Timber.d("selected: $option")
            }
            filterByPaymentMean(selectedOptions)
            popupWindow.dismiss()
        }

        // Also runs when the popup closes from an outside touch, which isOutsideTouchable allows,
        // so the filter buttons can open it again.
        popupWindow.setOnDismissListener {
            isPopupShowing = false
        }

    }

    /**
     * Chains lazy filters over currentList. Each search view filters only when isVerified passes;
     * a non-empty query that fails it shows an error dialog naming that filter. Header rows have
     * no order, so they drop out whenever any filter is active. The result replaces whatever a
     * dropdown filter posted earlier.
     */
    private fun applyFilters() {
        var tempList = currentList.asSequence()

        // Keeps orders whose first ticket's journey start or end contains the query, ignoring
        // case. For example, "nor" matches a start of "Nørreport" but not "Norreport" when
        // case-folding leaves the letters different.
        if (binding.locationSearchView.isVerified()) {
            tempList = tempList.filter { item ->
                var hasFound = false
                val searchStartSequence = item.order?.tickets?.get(0)?.journey?.searchStart
                if (searchStartSequence != null) {
                    hasFound = searchStartSequence.contains(binding.locationSearchView.query, ignoreCase = true)
                }
                if (!hasFound) {
                    val searchEndSequence = item.order?.tickets?.get(0)?.journey?.searchEnd
                    if (searchEndSequence != null) {
                        hasFound = searchEndSequence.contains(
                            binding.locationSearchView.query,
                            ignoreCase = true
                        )
                    }
                }
                hasFound
            }
        } else if (!binding.locationSearchView.query.isNullOrEmpty()) {
            showQueryError("Location")
        }

        // Exact string match: the order's purchase date formatted with dayMonthYearShortFormat
        // must equal the query, which the date picker writes in that same format.
        if (binding.dateSearchView.isVerified()) {
            tempList = tempList.filter { item ->
                var hasFound = false
                val orderDate = item.order?.purchaseDate?.dayMonthYearShortFormat()
                hasFound = orderDate == binding.dateSearchView.query.toString()
                hasFound

            }
        } else if (!binding.dateSearchView.query.isNullOrEmpty()) {
            showQueryError("Date")
        }

        // Matches the query, ignoring case, against the short description of the order's first
        // ticket; orders without one are dropped.
        if (binding.productSearchView.isVerified()) {
            tempList = tempList.filter { item ->
                var hasFound = false

                item.order?.tickets?.get(0)?.getTicketDescriptionShort()?.let { productDesc ->
                    hasFound = productDesc.contains(
                        binding.productSearchView.query,
                        ignoreCase = true
                    )
                }
                hasFound
            }
        } else if (!binding.productSearchView.query.isNullOrEmpty()) {
            showQueryError("Product")
        }

        // toList runs the chained sequence once and posts a fresh list for the adapter.
        filteredList.postValue(tempList.toList())
    }

    /**
     * With no options ticked, the full list is restored. Otherwise each option appends its matches
     * from currentList, and the local list shadows the property, so the property is reached
     * through this. Header rows never match, because every test needs an order.
     */
    private fun filterByPaymentMean(selectedOptions: MutableList<String>) {
        val filteredList = mutableListOf<PurchaseListItem>()
        if(selectedOptions.isEmpty()){
            this.filteredList.postValue(currentList)
        }else{
            for(option in selectedOptions){
                // Labels are compared with the same translated strings the dropdown used, so the
                // MobilePay option keeps orders that carry a MobilePay number.
                if(option == Translation.purchasehistory.mobilePay){
                    currentList.forEach {
                        if(it.order?.mobilePayNumber != null) {
                            filteredList.add(it)
                        }
                    }
                }else if(option == Translation.purchasehistory.payedWithoutSaved) {
                    currentList.forEach {
                        val cardNo = it.order?.creditCard?.getMaskedCardNo()
                        // A card counts as not saved when its masked number is absent from
                        // userCards, which the payment-filter click fills before the dropdown
                        // opens. Orders without a card are skipped.
                        if(!userCards.contains(cardNo) && (it.order?.creditCard?.getMaskedCardNo() != null)) {
                            filteredList.add(it)
                        }
                    }
                }
                else if(option == Translation.purchasehistory.subscriptionPayment){
                    filteredList.addAll(currentList.filter {
                        it.order?.isSubscriptionActive == true
                    })
                } else{
                    // Any other label is a saved card's masked number and must equal the order
                    // card's masked number exactly.
                    currentList.forEach {
                        if(it.order?.creditCard?.getMaskedCardNo() == option) {
                            filteredList.add(it)
                        }
                    }
                }
            }
            this.filteredList.postValue(filteredList)
        }
    }

    /**
     * Each ticked category label picks one ticket type. An order is added once per option when any
     * of its tickets has that type, which the added flag guarantees within each loop. A label
     * matching no branch shows the product error dialog. With nothing ticked, the full list comes
     * back.
     */
    private fun filterByProduct(selectedOptions: MutableList<String>) {
        val filteredList = mutableListOf<PurchaseListItem>()
        if(selectedOptions.isEmpty()){
            this.filteredList.postValue(currentList)
        }else{
            for(option in selectedOptions){
                if(option == Translation.purchasehistory.ticketFilterSingle){
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.Relation) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                }else if(option == Translation.purchasehistory.ticketFilterZone) {
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.Zone) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                } else if(option == Translation.purchasehistory.ticketFilterCommuter){
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.Commuter) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                } else if(option == Translation.purchasehistory.ticketFilterYouthCard){
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.YouthCard) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                } else if (option == Translation.purchasehistory.ticketFilterPraktikCard) {
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.InternshipCard) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                } else if (option == Translation.purchasehistory.ticketFilterSpecial) {
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.SpecialTicket) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                } else if (option == Translation.purchasehistory.ticketFilterCitypass) {
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.CityPass) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                } else if (option == Translation.purchasehistory.ticketFilterMetro) {
                    currentList.forEach { purchaseListItem ->
                        var added = false
                        purchaseListItem.order?.tickets?.forEach {
                            if (it.ticketType == Ticket.Companion.TicketType.Bicycle) {
                                if (!added) {
                                    added = true
                                    filteredList.add(purchaseListItem)
                                }
                            }
                        }
                    }
                } else if (option == Translation.purchasehistory.ticketFilterCommuter20){
                    // Same rule as the loops above, written with any(): an order is kept if at
                    // least one ticket has this type.
                    val filteredCommuter20s = currentList.filter {it.order?.tickets?.any { ticket ->  ticket.ticketType == Ticket.Companion.TicketType.Commuter20}  == true  }
                    filteredList.addAll(filteredCommuter20s)
                } else {
                    showQueryError("Product")
                }
            }
            this.filteredList.postValue(filteredList)
        }
    }

    /**
     * A query counts only if it is at least three characters long and its view is visible. For
     * example, "ab" fails and "abc" passes.
     */
    private fun SearchView.isVerified(): Boolean {
        val maxSearchLimit = 2

        return this.query.length > maxSearchLimit && this.visibility == View.VISIBLE
    }

    /**
     * Toggles the matching search view between GONE and VISIBLE. Showing the date view also opens
     * the date picker, and a term not listed does nothing.
     */
    private fun openSearch(searchTerm: String) {
        when (searchTerm) {
            "LOCATION" -> if (binding.locationSearchView.visibility == View.GONE) {
                binding.locationSearchView.visibility = View.VISIBLE
            } else {
                binding.locationSearchView.visibility = View.GONE
            }
            "PAYMENT" -> if (binding.paymentSearchView.visibility == View.GONE) {
                binding.paymentSearchView.visibility = View.VISIBLE
            } else {
                binding.paymentSearchView.visibility = View.GONE
            }
            "DATE" -> if (binding.dateSearchView.visibility == View.GONE) {
                binding.dateSearchView.visibility = View.VISIBLE
                setupDateFilter()
            } else {
                binding.dateSearchView.visibility = View.GONE
            }
            "PRODUCT" -> if (binding.productSearchView.visibility == View.GONE) {
                binding.productSearchView.visibility = View.VISIBLE
            } else {
                binding.productSearchView.visibility = View.GONE
            }
        }
    }

    /**
     * Screen readers hear "header" after the titles and a filter-button label after each filter's
     * current text. The buttons' text must already be set when this runs.
     */
    private fun setContentDescription() {
        binding.toolbarTitle.contentDescription =
            Translation.purchasehistory.title + " " + Translation.accessibility.header
        binding.toolbar.setNavigationContentDescription(Translation.defaultSection.back)
        binding.filterByTv.contentDescription =
            Translation.purchasehistory.filterBy + " " + Translation.accessibility.header
        binding.locationFilter.contentDescription =
            binding.locationFilter.text.toString() + " " + Translation.purchasehistory.AccessibilityFilterButtonLabel
        binding.productFilter.contentDescription =
            binding.productFilter.text.toString() + " " + Translation.purchasehistory.AccessibilityFilterButtonLabel
        binding.dateFilter.contentDescription =
            binding.dateFilter.text.toString() + " " + Translation.purchasehistory.AccessibilityFilterButtonLabel
        binding.paymentFilter.contentDescription =
            binding.paymentFilter.text.toString() + " " + Translation.purchasehistory.AccessibilityFilterButtonLabel
    }

    /**
     * A new dialog is created on each call. It starts at AppTime.now() and uses the same calendar
     * as maxDate, so future dates cannot be picked. The date set goes through
     * startDateSetListener.
     */
    private fun setupDateFilter() {
        val calendar = Calendar.getInstance()
        calendar.time = AppTime.now()
        datePickerDialog =
            DatePickerDialog.newInstance(
                startDateSetListener,
                calendar
            )
        datePickerDialog.setLocale(NStack.language)
        datePickerDialog.maxDate = calendar

        datePickerDialog.setTitle(Translation.purchasehistory.searchQueryDateTitle)
        datePickerDialog.show(supportFragmentManager, null)
    }

    private fun setupFilters() {
        binding.locationFilter.setOnClickListener {
            openSearch("LOCATION")
        }
        // A second click on either dropdown button closes the open popup instead of opening
        // another one.
        binding.productFilter.setOnClickListener {
            if (isPopupShowing){
                popupWindow.dismiss()
                isPopupShowing = false
            }
            else {
                showProductDropDown()
            }
        }
        binding.dateFilter.setOnClickListener {
            openSearch("DATE")
        }

        binding.paymentFilter.setOnClickListener {
            if (isPopupShowing){
                popupWindow.dismiss()
                isPopupShowing = false
            }
            else {
                // Each emission of cardResults records the masked card numbers in userCards and
                // then builds the payment dropdown from the cards.
                viewModel = ViewModelProvider(this).get(
                    CardSelectPaymentViewModel::class.java
                )
                viewModel.getCards()
                viewModel.cardResults.observe(this, { cards ->
                    for (card in cards) {
                        userCards.add(card.getMaskedCardNo())
                    }
                    showPaymentDropdown(cards)
                })
            }
        }
        binding.dateSearchView.setOnClickListener {
            setupDateFilter()
        }

        binding.locationSearchView.queryHint = Translation.purchasehistory.locationSearch
        binding.locationSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // Queries of one or two characters are ignored, because applyFilters would show
                // its error dialog for them. An empty query reruns the filters, so clearing the
                // text restores the list.
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }
        })
        binding.dateSearchView.queryHint = Translation.purchasehistory.dateSearch
        binding.dateSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }
        })
        binding.productSearchView.queryHint = Translation.purchasehistory.productSearch
        binding.productSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }
        })
        binding.paymentSearchView.queryHint = Translation.purchasehistory.paymentSearch
        binding.paymentSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isEmpty() || query.length > 2) {
                    applyFilters()
                }
                return true
            }

        })
    }

    private fun setupRecyclerView() {
        binding.resultsRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.resultsRv.adapter = PurchaseResultAdapter()
    }

    /**
     * Builds the product dropdown from the view model's category labels, which must match the
     * labels filterByProduct compares against. Submitting filters by the ticked labels and closes
     * the popup.
     */
    private fun showProductDropDown() {
        val mInflater: LayoutInflater =
            this.layoutInflater
        dropdownCheckboxList = mInflater.inflate(R.layout.checkbox_dropdown, null)
        val actionBottomSheet: ConstraintLayout = this.findViewById(R.id.productDropdownContainer)
        val checkBoxContainer = dropdownCheckboxList.findViewById<LinearLayout>(R.id.checkboxesContainer)
        val submitBtn = dropdownCheckboxList.findViewById<Button>(R.id.submitBtn)

        for(option in purchaseHistoryViewModel.getProductCategory()){
            val textView = CheckBox(this)
            textView.text = option
            checkBoxContainer.addView(textView)
        }

        if(!isPopupShowing) {
            popupWindow = PopupWindow(
                dropdownCheckboxList,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(actionBottomSheet, 0, 0)
            isPopupShowing = true
        }

        submitBtn.setOnClickListener {

            selectedOptions.clear()
            for (i in 0 until checkBoxContainer.childCount) {
                val checkBox = checkBoxContainer.getChildAt(i) as CheckBox

                if (checkBox.isChecked) {
                    selectedOptions.add(checkBox.text.toString())
                }
            }
            filterByProduct(selectedOptions)
            popupWindow.dismiss()

        }

        popupWindow.setOnDismissListener {
            isPopupShowing = false
        }

    }

    /**
     * Fills the "[query]" placeholder in the translated message with the name of the filter that
     * rejected the query.
     */
    private fun showQueryError(filterName: String) {
        BasePromptDialog(this)
            .setTitle(Translation.purchasehistory.searchQueryErrorTitle)
            .setMessage(Translation.purchasehistory.searchQueryErrorMessage.replace("[query]", filterName))
            .setPositiveButton(
                Translation.defaultSection.ok
            ) { dialog -> dialog.dismiss() }
            .show()
    }

    /**
     * Reads filteredList.value on every call, so whatever list was last posted is what gets
     * counted, typed and bound.
     */
    inner class PurchaseResultAdapter :
        RecyclerView.Adapter<PurchaseResultAdapter.ViewHolder>() {
        /**
         * Header rows use type 0 and order rows type 1; getItemViewType falls back to 1 when there
         * is no list yet.
         */
        private val TYPE_RESULT = 1
        private var TYPE_HEADER = 0
        /**
         * Header and result rows share this holder, so its fields are looked up in both layouts.
         */
        inner class ViewHolder(private val root: View, val type: Int) :
            RecyclerView.ViewHolder(root) {
            val headerTv: TextView
            val purchaseDetailView: LinearLayout
            val selectItemBtn: CheckBox
            val moreInfoBtn: ImageButton
            val fromToDate: TextView
            val fromToJourney: TextView
            val dateTv: TextView
            val renewActiveTv: TextView
            val descTv: TextView
            val priceTv: TextView
            val priceLabelTv: TextView

            init {
                headerTv = root.findViewById(R.id.headerTv)
                purchaseDetailView = root.findViewById(R.id.purchaseDetailView)
                selectItemBtn = root.findViewById(R.id.selectItemBtn)
                moreInfoBtn = root.findViewById(R.id.moreInfoBtn)
                fromToDate = root.findViewById(R.id.dateFromToTv)
                fromToJourney = root.findViewById(R.id.fromToLb)
                dateTv = root.findViewById(R.id.dateTv)
                renewActiveTv = root.findViewById(R.id.renewActiveTv)
                descTv = root.findViewById(R.id.descTv)
                priceTv = root.findViewById(R.id.priceTv)
                priceLabelTv = root.findViewById(R.id.priceLabelTv)
            }
        }

        /**
         * Header rows only get the month text. Order rows are filled from the order and its first
         * ticket, so each order must have at least one ticket.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val listOrders = filteredList.value ?: return
            val safePosition = position
            val withOrder = listOrders[safePosition]

            when (holder.type) {
                TYPE_HEADER -> {
                    withOrder.monthHeader?.let {
                        holder.headerTv.text = it
                    }
                }
                TYPE_RESULT -> {
                    // The checkbox state comes from the list item, not from the recycled view.
                    // This runs before the new listener is attached, and onViewRecycled has
                    // already removed the old one, so restoring the state does not change the
                    // selection.
                    holder.selectItemBtn.isChecked = withOrder.isChecked
                    val currentResult = withOrder.order
                    if (currentResult != null) {

                        val activity = this@PurchaseHistoryActivity

                        val currentTicket = currentResult.tickets[0]
                        holder.dateTv.text = currentResult.purchaseDate.dayMonthYearShortFormat()
                        holder.renewActiveTv.isVisible = currentResult.isSubscriptionActive
                        holder.descTv.text = currentResult.getDescription()
                        holder.priceLabelTv.text = "${Translation.purchasehistory.priceLabel}: "
                        holder.fromToDate.text = getTravelDateString(currentTicket)
                        holder.priceTv.text = currentResult.orderStatus?.paidAmount?.getPriceString().orEmpty()
                        holder.fromToJourney.text = getTravelJourneyString(currentTicket)
                        // An empty journey line is hidden, as happens when getTravelJourneyString
                        // finds no route or zone.
                        if (holder.fromToJourney.text.isEmpty()) holder.fromToJourney.gone()

                        // Tapping anywhere on the row acts like the info button.
                        holder.purchaseDetailView.setOnClickListener {
                            holder.moreInfoBtn.performClick()
                        }
                        // Opens the detail screen for result with this request code, so
                        // onActivityResult can close this screen when the detail asks for it.
                        holder.moreInfoBtn.setOnClickListener {
                            activity.window.exitTransition =
                                activity.slideLeftTransition
                            val intent = Intent(activity, PurchaseDetailActivity::class.java)
                            val purchase = PurchaseDetailActivityArgs(currentResult).toBundle()
                            intent.putExtras(purchase)
                            startActivityForResult(intent,
                                ACTIVITY_PURCHASE_DETAIL, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
                        }

                        // Internship card orders get no visible checkbox, so they cannot be
                        // selected for receipts.
                        if (currentTicket.ticketType == Ticket.Companion.TicketType.InternshipCard) {
                            holder.selectItemBtn.invisible()
                        } else {
                            // Stores the choice on the row item so rebinding restores it, adds or
                            // removes the transaction number, and disables the receipts button
                            // when nothing is left selected.
                            holder.selectItemBtn.setOnCheckedChangeListener { compoundButton, value ->
                                listOrders[position].isChecked = value
                                if (value) {
                                    activity.selectedItemsList.add(currentResult.transactionNumber)
                                } else {
                                    activity.selectedItemsList.remove(currentResult.transactionNumber)
                                }
                                if (activity.selectedItemsList.isEmpty()) {
                                    activity.purchaseHistoryViewModel.updateButtonState(isDisabled = true)
                                } else {
                                    activity.purchaseHistoryViewModel.updateButtonState(isDisabled = false)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Detaching the listener keeps a reused holder from reporting a checkbox change for its
         * old row.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            holder.selectItemBtn?.setOnCheckedChangeListener(null)
            super.onViewRecycled(holder)
        }

        /**
         * Picks the layout from the view type: the header layout for 0, the result layout
         * otherwise.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            if (viewType == TYPE_HEADER) {
                val monthView = inflater.inflate(R.layout.viewholder_purchase_header, parent, false)

                return ViewHolder(monthView, viewType)
            }
            val contentView = inflater.inflate(R.layout.viewholder_purchase_result, parent, false)

            return ViewHolder(contentView, viewType)
        }

        override fun getItemCount(): Int {
            val listOrders = filteredList.value ?: return 0
            return listOrders.size
        }

        /**
         * A row is a header exactly when it carries a month header.
         */
        override fun getItemViewType(position: Int): Int {
            val listOrders = filteredList.value ?: return 1
            if (listOrders[position].monthHeader != null) {
                return TYPE_HEADER
            }
            return TYPE_RESULT
        }

        /**
         * Start date with year, the translated "to" label, then end date without the year.
         */
        private fun getTravelDateString(ticket: Ticket): String {
            return ticket.validFrom.dayMonthYearShortFormat() + " ${Translation.purchasehistory.toLabel} " + ticket.validTo.dayMonthShortFormat()
        }

        /**
         * A zone ticket that has a start zone shows "label: zone". Otherwise the text is "start ➔
         * end" when both ends are non-blank, or empty, which the binder hides.
         */
        private fun getTravelJourneyString(ticket: Ticket): String {
            val ticketType = ticket.ticketType
            val journey = ticket.journey?.takeIf { !it.searchStart.isNullOrBlank() && !it.searchEnd.isNullOrBlank() }
            val journeyString = journey?.let { "${it.searchStart} \u2794 ${it.searchEnd}" }.orEmpty()

            return if (ticketType == Ticket.Companion.TicketType.Zone && !ticket.journey?.ptoStartZone.isNullOrBlank()) {
                "${Translation.purchasehistory.startZoneLabel}: ${ticket.journey?.ptoStartZone}"
            } else journeyString
        }
    }

    /**
     * A row is either an order (order set) or a month header (monthHeader set). isChecked is
     * mutable so the selection survives recycling.
     */
    data class PurchaseListItem(
        val order: Order?,
        val monthHeader: String?,
        var isChecked: Boolean = false
    )

    companion object {
        /**
         * Request code that ties the detail screen's result back to onActivityResult.
         */
        private const val ACTIVITY_PURCHASE_DETAIL = 2112
        /**
         * Kept in the companion, so it can be set before this activity resumes and is shared by
         * every instance. onResume reads it and clears it.
         */
        private var refreshOnResume: Boolean = false

        fun setRefreshOnResume(value: Boolean) {
            this.refreshOnResume = value
        }
    }
}
