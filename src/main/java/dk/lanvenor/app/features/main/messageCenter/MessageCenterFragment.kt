/*
 * onViewCreated fills every label from Translation and sets click handlers. These either navigate
 * within the nav graph, call openBrowser or openCallActivity, or show the feedback dialog. Two
 * fragment-scoped view models feed the screen: MessageViewModel's unread count fills the badge
 * text and is reloaded in onResume, while FeedbackViewModel emits dialogs to show and errors to
 * report. onCreate can open the feedback dialog at once when the launching intent asks for it.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.openBrowser
import dk.lanvenor.app.arch.extensions.openCallActivity
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.ui.ToolbarBasedActivity
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentMessageCenterBinding
import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackDialog
import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

/**
 * The start of the message centre: the notifications, help links, feedback and app information.
 */
@AndroidEntryPoint
class MessageCenterFragment : Hilt_MessageCenterFragment(R.layout.fragment_message_center) {

    private val binding by viewBinding(FragmentMessageCenterBinding::bind)
    /**
     * viewModels() scopes both view models to this fragment and takes its factory from
     * getDefaultViewModelProviderFactory, which the Hilt base overrides to return Hilt's factory.
     */
    private val messageViewModel: MessageViewModel by viewModels()
    private val feedbackViewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen was opened for the feedback form (MessageCentreMainActivity has no
        // destination for it).
        if (savedInstanceState == null &&
            activity?.intent?.getStringExtra("startLocation") == FeedbackDialog::class.simpleName
        ) {
            // The extra must equal FeedbackDialog's simple class name exactly; a missing extra or
            // a missing activity gives null, and no dialog is shown.
            showFeedbackDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarBasedActivity)?.setActionBarTitle(Translation.messagecenter.title)
        with(binding) {
            notificationsTv.text = Translation.messages.title
            faqTv.text = Translation.messagecenter.listItemFaq
            customerService.text = Translation.messagecenter.listItemSupport
            // callUsLabel is used twice, for both callUsTitle and callBtn.
            callUsTitle.text = Translation.messagecenter.callUsLabel
            callUsTvText.text = Translation.messagecenter.contactMessage
            callBtn.text = Translation.messagecenter.callUsLabel
            visitWebsiteLabel.text = Translation.messagecenter.visitWebsiteLabel
            feedbackAppTitle.text = Translation.messagecenter.feedbackAppTitle
            feedbackMessageLabel.text = Translation.messagecenter.feedbackMessageLabel
            feedbackBtn.text = Translation.messagecenter.feedbackLabel
            appInfoBtn.text = Translation.appformationdialog.title

            notificationsCl.setOnClickListener {
                findNavController().safeNavigate(MessageCenterFragmentDirections.actionMessageCentreToMessageList())
            }
            // These text views forward clicks with performClick, so notificationsTv shares
            // notificationsCl's handler and customerService shares supportLink's.
            notificationsTv.setOnClickListener { notificationsCl.performClick() }
            faqTv.setOnClickListener {
                // FAQ and support open in the app through openWebView, with their list labels as
                // page titles; visitWebsiteLabel goes through openBrowser instead.
                openWebView(Translation.messagecenter.listItemFaq, Translation.messagecenter.faqUrl)
            }
            customerService.setOnClickListener { supportLink.performClick() }
            supportLink.setOnClickListener {
                openWebView(Translation.messagecenter.listItemSupport, Translation.messagecenter.supportUrl)
            }
            callBtn.setOnClickListener { requireActivity().openCallActivity() }
            visitWebsiteLabel.setOnClickListener { openBrowser(Translation.messagecenter.visitWebsiteUrl) }
            feedbackBtn.setOnClickListener { showFeedbackDialog() }
            appInfoBtn.setOnClickListener {
                findNavController().safeNavigate(MessageCenterFragmentDirections.actionMessageCentreToAppInformation())
            }
        }

        // Counts above zero are shown as digits, and any other count clears the text: 3 becomes
        // "3", and 0 becomes an empty string.
        collectFlow(messageViewModel.unreadCount) { count ->
            binding.notificationCountTv.text = if (count > 0) count.toString() else ""
        }
        // Each emission is a function that takes a Context; it is called with this fragment's
        // context, and requireContext expects the fragment to be attached.
        collectFlow(feedbackViewModel.popUpDialogShowFlow) { showDialog -> showDialog(requireContext()) }
        collectFlow(feedbackViewModel.viewErrorFlow) { showErrorDialog(it) }
    }

    /**
     * This is the only getMessages call in the fragment, so it also does the first load when the
     * screen appears.
     */
    override fun onResume() {
        super.onResume()
        // Read messages change the count, so it is loaded again on every return.
        messageViewModel.getMessages(shouldResetOnError = true)
    }

    /**
     * The title and url are passed as navigation arguments to the web view destination.
     */
    private fun openWebView(title: String, url: String) {
        findNavController().safeNavigate(MessageCenterFragmentDirections.actionMessageCentreToWebView(title, url))
    }

    /**
     * Builds a new dialog on every call, and the dialog shares the fragment-scoped
     * FeedbackViewModel whose flows are collected in onViewCreated.
     */
    private fun showFeedbackDialog() {
        FeedbackDialog(requireContext(), feedbackViewModel).show()
    }
}
