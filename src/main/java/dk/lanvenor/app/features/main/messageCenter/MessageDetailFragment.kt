/*
 * Shows one in-app message passed in the navigation arguments and sets up its bottom action button
 * from the message's link type. On creation it starts collecting view-model flows and then
 * requests the message list. When the list arrives, the entry with the same id is marked read if
 * it is still unread. Once the view exists, it fills the toolbar, header and body, then configures
 * the buttons. The button row's visibility follows MessageDetailViewModel, and a force-update
 * result shows a dialog that finishes the hosting activity.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.ui.ToolbarBasedActivity
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.domain.model.notifications.InAppMessageLinkType
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.FragmentMessageDetailBinding
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.profile.subscriptions.CardSubscriptionActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity
import dk.lanvenor.app.features.userconsent.MarketingConsentActivityArgs
import dk.lanvenor.app.features.userconsent.UserConsentTypeFlow
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
class MessageDetailFragment : Hilt_MessageDetailFragment(R.layout.fragment_message_detail) {

    /**
     * The message comes only from these arguments; every UI step reads args.message rather than
     * the refreshed list entry.
     */
    private val args by navArgs<MessageDetailFragmentArgs>()
    private val binding: FragmentMessageDetailBinding by viewBinding(
        FragmentMessageDetailBinding::bind
    )
    /**
     * messageViewModel handles the message list and read state, while viewModel handles button
     * visibility, the commuter ticket and force updates.
     */
    private val messageViewModel: MessageViewModel by viewModels()
    private val viewModel: MessageDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collectors are registered before getMessages is called, so the read-marking
        // collector is already in place when results arrive.
        setupFlows()
        messageViewModel.getMessages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInitialUI()
        setupListeners()

        Timber.d("Message is: ${args.message}")
    }

    override fun applyInsets(v: View) {
        // Zeroes only the top and bottom padding on every inset dispatch and returns the insets
        // unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            // Keep horizontal padding, drop vertical padding
            view.updatePadding(top = 0, bottom = 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    private fun setupBottomButtonsUI() {
        // Any exception here, including the null linkType throw, is swallowed without logging,
        // which leaves the buttons as the layout defines them.
        runCatching {
            val inAppMessageLinkType =
                args.message.linkType ?: throw IllegalStateException("linkType null")
            val linkValue = args.message.linkValue
            when (inAppMessageLinkType) {
                InAppMessageLinkType.SPECIAL_TICKET -> {
                    binding.buyTicketBt.setText(Translation.consent.purchaseTicketButton)
                    binding.optOutMarketingTv.paintFlags =
                        binding.optOutMarketingTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // For special tickets, the buy button is revealed only when linkValue is
                    // non-blank; the opt-out link is underlined either way.
                    linkValue.takeIf { !it.isNullOrBlank() }?.let {
                        viewModel.showBuyButton()
                    }
                }
                InAppMessageLinkType.COMMUTER_RENEW -> {
                    // A blank linkValue aborts the setup, so getCommuterToRenew is never called
                    // and the click handler later finds no ticket.
                    if (linkValue.isNullOrBlank()) throw IllegalStateException("linkValue null")
                    binding.buyTicketBt.setText(Translation.defaultSection.continy)
                    binding.optOutMarketingTv.gone()
                    // This load fills ticketToRenew, which the click handler reads for the renew
                    // extra.
                    viewModel.getCommuterToRenew(linkValue)
                }
                InAppMessageLinkType.SUBSCRIPTION_LIST -> {
                    binding.buyTicketBt.setText(Translation.cardSubscription.seeMoreOnNotificationButton)
                    binding.optOutMarketingTv.gone()
                    viewModel.showCardSubscriptionButton()
                }
                // Unknown links change nothing, and the click handler rejects them.
                InAppMessageLinkType.UNKNOWN -> Unit
            }
        }
    }


    private fun setupFlows() {
        with(messageViewModel) {
            collectFlow(messageResults) { messageList ->
                val updated = messageList.find { it.id == args.message.id }
                updated?.let {
                    Timber.d("Updated message: $it")
                    // The check skips messages already read, so a repeated list emission does not
                    // call markAsRead again.
                    if (!it.isRead) markAsRead(it)
                }
            }

            collectFlow(viewErrorFlow) { errorEvent ->
                showErrorDialog(errorEvent)
            }
        }

        collectFlow(viewModel.isExtraButtonVisible) { isVisible ->
            binding.bottomButtonsLl.isVisible = isVisible
        }

        // Null results mean there is no update to show and are ignored.
        collectFlow(viewModel.forceUpdate) { forceUpdateResult ->
            forceUpdateResult?.let { updateResult -> this.handleShowingForceUpdate(updateResult) }
        }
    }

    private fun handleShowingForceUpdate(nstackUpdate: NStackRepository.NStackUpdateResult) {
        val activity = requireActivity()
        Dialogger.getUpdateAlertDialog(
            activity,
            nstackUpdate
        ) {
            // The dialog's action finishes the whole activity, not just this fragment.
            requireActivity().finish()
            it.dismiss()
        }.safeShow(activity)
    }

    private fun setupInitialUI() {
        (activity as? ToolbarBasedActivity)?.setActionBarTitle(Translation.messagedetail.title)
        args.message.apply {
            // The subtitle shows the sent time formatted as day, month and year.
            binding.toolbarSubtitle.setText(getSentTime().dayMonthYearFormat())
            binding.headerTv.setText(header)
            binding.messageTv.setText(messageText)
        }
        // This runs from onViewCreated, after the texts are set, so the binding is available.
        setupBottomButtonsUI()
    }

    private fun setupListeners() {
        binding.buyTicketBt.setOnClickListener {
            runCatching {
                val messageLinkValue = args.message.linkValue
                // A null or unknown linkType throws; the exception is caught and logged at 172,
                // and no screen is opened.
                when (args.message.linkType ?: throw IllegalStateException("linkType null")) {
                    InAppMessageLinkType.SPECIAL_TICKET -> {
                        // The deeplink is built from linkValue and reaches MapActivity as
                        // ACTION_VIEW data.
                        val deeplink = viewModel.getDeeplinkUriForSpecialTicket(messageLinkValue)
                        Intent(requireActivity(), MapActivity::class.java).apply {
                            data = deeplink
                            action = Intent.ACTION_VIEW
                            requireActivity().startActivity(this)
                        }
                    }
                    InAppMessageLinkType.SUBSCRIPTION_LIST -> {
                        requireActivity().startActivity(Intent(requireActivity(), CardSubscriptionActivity::class.java))
                    }
                    InAppMessageLinkType.COMMUTER_RENEW -> {
                        Intent(requireActivity(), MapActivity::class.java).apply {
                            // If ticketToRenew has not loaded yet, the click throws, only a
                            // warning is logged, and no screen opens.
                            putExtra(
                                "renew",
                                viewModel.ticketToRenew.value ?: throw IllegalStateException("No ticket to renew")
                            )
                            requireActivity().startActivity(this)
                        }
                    }
                    else -> throw IllegalStateException("Not supported type")
                }
            }.onFailure {
                Timber.w("buyTicketBt click error: ${it.message}")
            }
        }

        // Opens marketing consent with the MESSAGE_CENTRE flow type passed in the intent extras.
        binding.optOutMarketingTv.setOnClickListener {
            requireActivity().startActivity(
                Intent(requireActivity(), MarketingConsentActivity::class.java).apply {
                    putExtras(MarketingConsentActivityArgs(UserConsentTypeFlow.MESSAGE_CENTRE).toBundle())
                }
            )
        }
    }
}
