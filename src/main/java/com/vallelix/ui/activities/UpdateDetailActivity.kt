/*
 * Shows one message as a one-item list driven by UpdateDetailViewModel state, using the network
 * and message eids taken from the start intent, and hosts the comment list and the comment
 * composer in two containers below it. Taps on the tile either call back into the ViewModel or
 * start other screens. The options sheet opened from the tile returns the user's choice as a
 * fragment result, and applyOption turns that choice into one ViewModel call per option type. Each
 * render also handles the state's pending events: navigation, toasts, a storage permission request
 * and errors.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.UpdateTileDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.navigation.IntentFactory
import com.vallelix.ui.navigation.toIntent
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.PermissionUtil
import com.vallelix.viewmodel.update.UpdateDetailViewModel
import com.vallelix.viewmodel.update.UpdateState
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import timber.log.Timber

/** One update with its likes and counters; its options sheet acts on it (like, subscribe, lock, pin, translate...). */
class UpdateDetailActivity : AppCompatActivity() {

    /**
     * Filled by AndroidInjection.inject in onCreate, before the ViewModel is built from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var dateUtil: DateUtil

    private lateinit var viewModel: UpdateDetailViewModel
    /**
     * Both eids are read from the intent in onCreate. Every listener and option handler then uses
     * them, and both child fragments receive them too.
     */
    private lateinit var networkEid: String
    private lateinit var messageEid: String
    private val adapter = DelegatableAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the injected fields exist before the ViewModel and the tile delegate are
        // created.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_detail)
        title = getString(R.string.UPDATE_TITLE)
        // The !! throws if an extra is absent; getStartIntent always puts both.
        networkEid = intent.getStringExtra(Extra.NETWORK_EID)!!
        messageEid = intent.getStringExtra(EXTRA_MESSAGE_EID)!!
        viewModel = ViewModelProvider(this, viewModelFactory).get(UpdateDetailViewModel::class.java)
        // The delegate is registered before the list gets its adapter and before any state can set
        // items.
        initRenderers()
        findViewById<RecyclerView>(R.id.update_detail_list).apply {
            layoutManager = LinearLayoutManager(this@UpdateDetailActivity)
            adapter = this@UpdateDetailActivity.adapter
        }
        // Tied to this activity's lifecycle. Each result the options sheet posts under REQUEST_KEY
        // is decoded into an option and applied.
        supportFragmentManager.setFragmentResultListener(MessageOptionsFragment.REQUEST_KEY, this) { _, result ->
            applyOption(MessageOptionsFragment.optionOf(result))
        }
        // Observing before loading means the state produced by the load reaches render.
        viewModel.observeUiState(this, ::render)
        viewModel.loadUpdate(networkEid, messageEid)
        // Only on first creation. After recreation the fragment manager restores both fragments,
        // and adding them again would stack duplicates in the containers.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.update_detail_comments, CommentsListFragment.newInstance(networkEid, messageEid))
                .add(R.id.update_detail_compose_comment, com.vallelix.ui.fragments.ComposeCommentFragment.newInstance(networkEid, messageEid))
                .commit()
        }
    }

    private fun initRenderers() {
        // The click listener below hands this only non-null user eids.
        val openUser = UpdateDetailActivityInitRenderersClosure1x5(this)
        adapter.addDelegate(
            UpdateTileDelegate(
                stringProvider = stringProvider,
                dateUtil = dateUtil,
                messageOptionsClickListener = { showOptions() },
                userClickListener = { userEid -> userEid?.let(openUser) },
                recipientsClickListener = { viewModel.openRecipients(networkEid, it.eid) },
                likeClickListener = { viewModel.changeLike(networkEid, it.eid, !it.isLiked) },
                likersClickListener = { startActivity(UserListActivity.getStartIntent(this, networkEid, UsersCollectionType.LIKERS, it.eid)) },
                urlClickListener = { viewModel.handleUrlClick(it) },
            )
        )
    }

    /**
     * The progress view shows only while loading with no tile yet, so a reload keeps the current
     * tile on screen; for example, isLoading true with a tile already present gives GONE.
     */
    private fun render(state: UpdateState) {
        findViewById<View>(R.id.update_detail_progress).visibility =
            if (state.isLoading && state.updateTile == null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.update_detail_error).visibility = if (state.loadingFailed) View.VISIBLE else View.GONE
        // The message tile is preferred over the app-update tile; with neither, the list is
        // emptied.
        adapter.setItems(listOfNotNull(state.updateTile ?: state.appUpdateTile))
        // Each event field is read through get(state) and acted on only when it yields a value. A
        // navigation target becomes an intent in this network, which startActivityOrInform then
        // starts.
        state.navigateTo.get(state)?.toIntent(this, networkEid)?.let(::startActivityOrInform)
        state.toastMessage.get(state)?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        state.requestStoragePermission.get(state)?.let { PermissionUtil.ensureStoragePermission(this) }
        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }
    }

    /**
     * The user's choice comes back through the fragment result listener set in onCreate, not from
     * this call.
     */
    private fun showOptions() =
        MessageOptionsFragment.newInstance(networkEid, messageEid).show(supportFragmentManager, MessageOptionsFragment.TAG)

    internal fun navigateToUserScreen(userEid: String) = startActivity(IntentFactory.user(this, networkEid, userEid))

    /**
     * Acts on the eid carried by the option, not on the activity's messageEid field.
     */
    private fun applyOption(option: MessageOptionModel) {
        val eid = option.messageEid
        when (option.type) {
            OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribe(networkEid, eid, false)
            OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribe(networkEid, eid, true)
            OptionType.EDIT -> viewModel.openEditComposeMessage(option.messageType, eid)
            OptionType.NOT_COMMENTABLE -> viewModel.allowComments(networkEid, eid, false)
            OptionType.COMMENTABLE -> viewModel.allowComments(networkEid, eid, true)
            OptionType.LOCK -> viewModel.lockMessage(networkEid, eid, true, option.messageType)
            OptionType.UNLOCK -> viewModel.lockMessage(networkEid, eid, false, option.messageType)
            // The screen closes right after the delete is requested, without waiting for its
            // outcome.
            OptionType.DELETE -> {
                viewModel.deleteMessage(networkEid, eid, option.messageType)
                finish()
            }
            OptionType.PIN -> viewModel.pinMessage(networkEid, eid, null, option.messageType)
            OptionType.UNPIN -> viewModel.unpinMessage(networkEid, eid)
            OptionType.EDIT_HISTORY -> startActivity(EditHistoryActivity.getStartIntent(this, networkEid, eid))
            OptionType.TRANSLATE -> viewModel.translateMessage(networkEid, eid)
            // Reloads the update so the tile shows the untranslated text again.
            OptionType.REMOVE_TRANSLATION -> {
                viewModel.removeTranslation(eid)
                viewModel.loadUpdate(networkEid, eid)
            }
            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, eid)
            // Report and block are skipped when the option carries no author eid.
            OptionType.REPORT_USER -> option.authorEid?.let { viewModel.reportUser(networkEid, it) }
            OptionType.BLOCK_USER -> option.authorEid?.let { viewModel.blockUser(networkEid, it) }
            // Poll and event options are only logged here.
            OptionType.UN_VOTE, OptionType.END_POLL, OptionType.CANCEL_EVENT, OptionType.REINSTATE_EVENT ->
                Timber.w("Option %s does not apply to an update", option.type)
        }
    }

    companion object {
        /**
         * Only the message eid uses a local key; the network eid and the compose flag use the
         * shared Extra keys.
         */
        private const val EXTRA_MESSAGE_EID = "MESSAGE_EID"

        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, messageEid: String, composeComment: Boolean): Intent =
            Intent(context, UpdateDetailActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(EXTRA_MESSAGE_EID, messageEid)
                .putExtra(Extra.COMPOSE_COMMENT, composeComment)
    }
}
