package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.ui.ToolbarBasedActivity
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentMessageListBinding
import dk.lanvenor.app.databinding.ViewholderMessageBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject

/**
 * All the customer's messages, newest first; an unread one carries a dot, a tap opens it.
 */
@AndroidEntryPoint
class MessageListFragment : Hilt_MessageListFragment(R.layout.fragment_message_list) {

    @Inject
    lateinit var customerManager: CustomerManager

    private val binding by viewBinding(FragmentMessageListBinding::bind)
    private val messageViewModel: MessageViewModel by viewModels()
    private val adapter = MessageAdapter { message ->
        findNavController().navigate(
            R.id.messageDetailFragment,
            MessageCenterFragmentDirections.actionMessageCentreToMessageDetail(message).arguments
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarBasedActivity)?.setActionBarTitle(Translation.messages.title)
        binding.errorTv.text = Translation.messages.emptyLabel
        binding.resultsRv.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { messageViewModel.getMessages() }

        collectFlow(messageViewModel.messageResults) { messages ->
            binding.refreshLayout.isRefreshing = false
            binding.errorTv.isVisible = messages.isEmpty()
            adapter.messages = messages
        }
        collectFlow(messageViewModel.viewErrorFlow) {
            binding.refreshLayout.isRefreshing = false
            showErrorDialog(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // A message opened from here is read on return, so the list is loaded again.
        messageViewModel.getMessages()
    }

    private class MessageAdapter(private val onClick: (Message) -> Unit) :
        RecyclerView.Adapter<MessageAdapter.Holder>() {

        var messages: List<Message> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: ViewholderMessageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ViewholderMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            holder.binding.msgHeaderTv.text = message.header
            holder.binding.msgMessageTv.text = message.messageText
            holder.binding.msgReaddot.isVisible = !message.isRead
            holder.binding.root.setOnClickListener { onClick(message) }
        }
    }
}
