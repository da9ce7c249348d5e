/*
 * Lists the comments under one parent message. CommentsListViewModel is subscribed with the
 * network and parent eids from the arguments, and each state is rendered into the list plus
 * navigation, toast, error and permission events. An inner delegate binds each row and wires
 * author, like and long-press taps back to the ViewModel. The long-press popup always offers
 * translate or remove translation, and offers edit or delete only when the comment's permission
 * list grants them.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.navigation.IntentFactory
import com.vallelix.ui.navigation.toIntent
import com.vallelix.util.PermissionUtil
import com.vallelix.viewmodel.comments.CommentsListState
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.comments.CommentsListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentCommentsListBinding

/** The comments of a message in its detail screen: like, translate, edit and delete (own) and open the author. */
class CommentsListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CommentsListViewModel
    private val binding: FragmentCommentsListBinding by ViewBindingDelegate(CommentsListFragmentBindingClosure2)
    private val adapter: DelegatableAdapter by ViewLifecycleAwareDelegate(CommentsListFragmentAdapterClosure2)
    /**
     * Read from the arguments on every access; the !! throws if the fragment was not built by
     * newInstance.
     */
    private val networkEid get() = requireArguments().getString(ARG_NETWORK_EID)!!
    private val parentEid get() = requireArguments().getString(ARG_PARENT_EID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the fragment, so its state survives recreation of the view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CommentsListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.addDelegate(CommentDelegate())
        binding.commentsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.commentsRecyclerView.adapter = adapter
        // Observed with the view's lifecycle owner, so render, which touches the binding, runs
        // only while the view exists.
        viewModel.observeUiState(viewLifecycleOwner, ::render)
        viewModel.subscribe(networkEid, parentEid)
    }

    private fun render(state: CommentsListState) {
        val activity = requireActivity()
        // When comments are not to be shown, the list is hidden but still receives the items.
        binding.commentsRecyclerView.visibility = if (state.showComments) View.VISIBLE else View.GONE
        adapter.setItems(state.comments)
        state.error.get(state)?.let { ErrorHandler.handleError(activity, it) }
        state.showSnackbar.get(state)?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
        state.navigateToAuthor.get(state)?.let { startActivity(IntentFactory.user(activity, networkEid, it)) }
        state.navigateTo.get(state)?.toIntent(activity, networkEid)?.let(activity::startActivityOrInform)
        state.navigateToEditComment.get(state)?.let {
            // editCompose may return no intent, in which case nothing is started.
            IntentFactory.editCompose(activity, networkEid, it.commentEid, MessageModel.Type.COMMENT, it.composeTitle)?.let(::startActivity)
        }
        state.askForStoragePermission.get(state)?.let { PermissionUtil.ensureStoragePermission(activity) }
    }

    private inner class CommentDelegate : AdapterDelegate<CommentUiModel, RecyclerView.ViewHolder> {
        /**
         * The view type is the model class's hash, and every CommentUiModel item goes to this
         * delegate.
         */
        override fun getViewType() = CommentUiModel::class.java.hashCode()
        override fun isForViewType(item: Any, position: Int) = item is CommentUiModel
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_item_comment, parent, false)) {}
        override fun onBindViewHolder(item: CommentUiModel, holder: RecyclerView.ViewHolder) = bindRow(holder.itemView, item)
    }

    private fun bindRow(row: View, comment: CommentUiModel) {
        row.findViewById<TextView>(R.id.comment_author).apply {
            text = comment.authorName
            setOnClickListener { comment.authorEid?.let { viewModel.openAuthor(networkEid, it) } }
        }
        // Text precedence: first the deleted placeholder, then the translation wrapped in
        // COMMENT_TRANSLATED, then the original display text. A deleted comment that has a
        // translation still shows the deleted text.
        val body = comment.deletedText ?: comment.translation?.body?.let { getString(R.string.COMMENT_TRANSLATED, it) }
            ?: comment.body.displayText
        row.findViewById<TextView>(R.id.comment_body).text = body
        row.findViewById<View>(R.id.comment_edited).visibility = if (comment.isEdited) View.VISIBLE else View.GONE
        row.findViewById<TextView>(R.id.comment_like).apply {
            val action = getString(if (comment.isLiked) R.string.COMMENT_UNLIKE else R.string.COMMENT_LIKE)
            // With likers text, the label is COMMENT_LIKES formatted with the action and that
            // text. Without it, the label is just the like or unlike action string chosen by
            // isLiked.
            text = comment.likersText?.let { getString(R.string.COMMENT_LIKES, action, it) } ?: action
            // Liking is disabled on locked or deleted comments; the listener is still set, but a
            // disabled view gets no clicks.
            isEnabled = !comment.isLocked && comment.deletedText == null
            setOnClickListener { viewModel.toggleLike(networkEid, comment) }
        }
        // Returning hasOptions consumes the long press only when a menu was shown.
        row.setOnLongClickListener { if (comment.hasOptions) showOptions(it, comment); comment.hasOptions }
    }

    private fun showOptions(anchor: View, comment: CommentUiModel) {
        // Permissions arrive as one comma-separated string; for example, "a, b" splits and trims
        // to ["a", "b"].
        val granted = comment.permissions.split(",").map { it.trim() }
        PopupMenu(requireContext(), anchor).apply {
            // The first item toggles: translate when no translation is present, otherwise remove
            // it. Its click calls the matching ViewModel method.
            menu.add(if (comment.translation == null) R.string.MESSAGE_OPTION_TRANSLATE else R.string.MESSAGE_OPTION_REMOVE_TRANSLATION)
                .setOnMenuItemClickListener {
                    if (comment.translation == null) viewModel.translate(networkEid, parentEid, comment.eid)
                    else viewModel.removeTranslation(parentEid, comment.eid)
                    true
                }
            // Edit and delete appear only when their permission names are in the granted list.
            if (MessageModel.MessagePermission.EDIT.permission in granted) {
                menu.add(R.string.MESSAGE_OPTION_EDIT).setOnMenuItemClickListener { viewModel.edit(parentEid, comment.eid); true }
            }
            if (MessageModel.MessagePermission.DELETE.permission in granted) {
                menu.add(R.string.MESSAGE_OPTION_DELETE).setOnMenuItemClickListener { viewModel.delete(networkEid, comment.eid); true }
            }
            show()
        }
    }

    companion object {
        private const val ARG_NETWORK_EID = "NETWORK_EID"
        private const val ARG_PARENT_EID = "PARENT_EID"

        @JvmStatic
        fun newInstance(networkEid: String, parentEid: String) = CommentsListFragment().apply {
            // Both eids travel as arguments so they survive recreation; the getters above read
            // them back.
            arguments = bundleOf(ARG_NETWORK_EID to networkEid, ARG_PARENT_EID to parentEid)
        }
    }
}
