/*
 * Keeps a comment draft for one parent message. Each draft is identified by a generated eid, and
 * that eid also keys the draft's own ComposeMessageViewModel. Typing forwards the body to that
 * ViewModel and asks it for mention suggestions; picking a suggested user rewrites the typed query
 * into a mention span. Send sets isSending, and when a later state reports SENDING_SUCCEED the
 * fragment switches to a fresh eid, ViewModel and draft, then clears the text. The draft eid is
 * saved across recreation so the same ViewModel is found again.
 */
package com.vallelix.ui.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.controller.message.MentionSpan
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.compose.message.ComposeMessageViewModel
import com.vallelix.feature.compose.message.ComposeState
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.models.UserUiModel
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentComposeCommentBinding

/** Writes a comment (with @mentions) on the message [ARG_PARENT_EID]; after each comment sent it starts a new draft. */
class ComposeCommentFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: FragmentComposeCommentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ComposeMessageViewModel
    /**
     * Set in onViewCreated, replaced after each successful send, and used as the ViewModel key.
     */
    private lateinit var commentEid: String
    /**
     * Set when this fragment sends and cleared on error or success, so a SENDING_SUCCEED state
     * triggers the reset at most once per send.
     */
    private var isSending = false

    /**
     * Created once per fragment, so they outlive any single view.
     */
    private val filesAdapter = ComposeCommentFragmentFilesAdapterClosure2()
    private val mentionsAdapter = ComposeCommentFragmentMentionsAdapterClosure2()
    private val userAdapterDelegate = ComposeCommentFragmentUserAdapterDelegateClosure2()

    /**
     * Read once on first use, then cached.
     */
    private val networkEid: String by lazy { requireArguments().getString(ARG_NETWORK_EID)!! }
    private val parentEid: String by lazy { requireArguments().getString(ARG_PARENT_EID)!! }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the factory is ready by onViewCreated.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ComposeCommentFragmentBindingClosure2(inflater)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A restored eid reconnects to the same draft's ViewModel; otherwise a new draft starts.
        commentEid = savedInstanceState?.getString(KEY_DRAFT_EID) ?: newDraftEid()
        bindViewModel()
        userAdapterDelegate.onUserClicked = ::insertMention
        binding.mentionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mentionsRecyclerView.adapter = mentionsAdapter.addDelegate(userAdapterDelegate)
        binding.filesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.filesRecyclerView.adapter = filesAdapter.addDelegate(FileNameDelegate { viewModel.deleteAttachment(networkEid, commentEid, it) })
        binding.commentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable) = Unit
            // The text is copied into a SpannableStringBuilder, which keeps its spans, before the
            // body update and the mention check. start and count give the changed range.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val body = SpannableStringBuilder(s)
                viewModel.bodyChanged(networkEid, commentEid, body, MessageModel.Type.COMMENT)
                viewModel.checkMentions(networkEid, commentEid, body, start, count)
            }
        })
        binding.sendCommentButton.setOnClickListener {
            isSending = true
            viewModel.sendMessage(networkEid, commentEid, SpannableStringBuilder(binding.commentEditText.text), false)
        }
        // Only a new draft is initialised; a restored one keeps the state its ViewModel already
        // holds.
        if (savedInstanceState == null) initDraft()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // commentEid is set only in onViewCreated, so the guard avoids reading it before then.
        if (::commentEid.isInitialized) outState.putString(KEY_DRAFT_EID, commentEid)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each call yields a new random key, so every draft gets its own ViewModel.
     */
    private fun newDraftEid() = "draft-comment-" + UUID.randomUUID()

    // One ViewModel a draft: a sent draft's state stays sent
    private fun bindViewModel() {
        // The previous draft's ViewModel stops driving render before the next one is looked up.
        if (::viewModel.isInitialized) viewModel.uiState.removeObservers(viewLifecycleOwner)
        // A keyed get: a different eid gives a different ViewModel instance in this fragment's
        // store.
        viewModel = ViewModelProvider(this, viewModelFactory).get(commentEid, ComposeMessageViewModel::class.java)
        viewModel.observeUiState(viewLifecycleOwner) { render(it) }
    }

    // The parent message is the recipient; the composer shows only while it takes comments.
    private fun initDraft() = viewModel.init(
        networkEid, commentEid, MessageModel.Type.COMMENT, parentEid, RecipientModel.Type.MESSAGE,
        showMessageEditor = false, replyAll = false
    )

    private fun render(state: ComposeState) {
        // The whole composer stays hidden until the state allows the editor.
        binding.getRoot().visibility = if (state.showMessageEditor) View.VISIBLE else View.GONE
        binding.sendCommentButton.isEnabled = state.status == ComposeState.Status.CAN_SEND
        mentionsAdapter.setItems(state.userSuggestions?.users.orEmpty())
        // Images are listed before other files.
        filesAdapter.setItems(state.images + state.files)
        state.sendingErrorEvent.get(state)?.let {
            isSending = false
            Toast.makeText(requireContext(), R.string.COMPOSE_COMMENT_SEND_FAILED, Toast.LENGTH_SHORT).show()
        }
        // Order matters here. The new eid must exist before bindViewModel keys the ViewModel by
        // it, and initDraft then runs on that new ViewModel. Clearing the text last sends the
        // empty body to the new draft through the text watcher.
        if (isSending && state.status == ComposeState.Status.SENDING_SUCCEED) {
            isSending = false
            commentEid = newDraftEid()
            bindViewModel()
            initDraft()
            binding.commentEditText.text.clear()
        }
    }

    // Replaces the typed "@query" with the user's name, marked as a mention.
    private fun insertMention(user: UserUiModel) {
        val suggestions = viewModel.uiState.value?.userSuggestions ?: return
        val text = binding.commentEditText.text
        // Both ends are clamped to the current text; for example, with 6 characters a start of 8
        // becomes 6, and the end is kept between start and 6.
        val start = suggestions.mentionStart.coerceIn(0, text.length)
        // For example, "hi @an" with start 3, end 6 and user Ann becomes "hi Ann ". The span then
        // covers 3 to 6: the name without the trailing space.
        text.replace(start, suggestions.mentionEnd.coerceIn(start, text.length), "${user.name} ")
        text.setSpan(MentionSpan(user.eid, Color.BLUE), start, start + user.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Clearing suggestions empties the mention list on the next render.
        viewModel.clearUserSuggestions()
    }

    /** A row per attachment of the comment, its name; a tap removes it. */
    private class FileNameDelegate(private val onDelete: (ComposeAttachmentUiModel) -> Unit) :
        AdapterDelegate<ComposeAttachmentUiModel, RecyclerView.ViewHolder> {
        /**
         * A resource id is used as the view type number.
         */
        override fun getViewType(): Int = R.id.filesRecyclerView
        override fun isForViewType(item: Any, position: Int): Boolean = item is ComposeAttachmentUiModel
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) }) {}
        override fun onBindViewHolder(item: ComposeAttachmentUiModel, holder: RecyclerView.ViewHolder) {
            (holder.itemView as TextView).text = item.name
            // Attachments that cannot be deleted ignore taps.
            holder.itemView.setOnClickListener { if (item.canDelete) onDelete(item) }
        }
    }

    companion object {
        private const val ARG_NETWORK_EID = "network_eid"
        private const val ARG_PARENT_EID = "parent_eid"
        /**
         * Saved-state key for the current draft eid.
         */
        private const val KEY_DRAFT_EID = "draft_eid"

        @JvmStatic
        fun newInstance(networkEid: String, parentEid: String): ComposeCommentFragment = ComposeCommentFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NETWORK_EID, networkEid)
                putString(ARG_PARENT_EID, parentEid)
            }
        }
    }
}
