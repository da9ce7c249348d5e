/*
 * Shows the user's alerts in a list and opens whatever an alert points to. AlertsPresenter holds
 * the logic: the fragment hands it the network id, binds itself as the AlertsView and calls
 * initialize, after which the presenter pushes list changes, loading flags, errors and navigation
 * requests back through the view methods. List rows come from a DelegatableAdapter whose alert
 * delegate also reports clicks to the presenter, and each bound row position is reported so the
 * presenter can react to scrolling. The binding exists only between onViewCreated and
 * onDestroyView, which is why the presenter is unbound there.
 */
package com.vallelix.feature.alerts

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.AlertAdapterDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.alerts.formatter.AlertFormatter
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.ExternalWebAppActivity
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import com.vallelix.ui.fragments.tasks.TaskDetailFragment
import com.vallelix.ui.fragments.tasks.TaskDetailFragmentArgs
import com.vallelix.util.DateUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** The alerts inbox, the main screen's alerts tab: driven by [AlertsPresenter]. */
class AlertsFragment : Fragment(), AlertsView {

    @Inject lateinit var presenter: AlertsPresenter
    @Inject lateinit var alertFormatter: AlertFormatter
    @Inject lateinit var dateUtil: DateUtil
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils

    private val binding by ViewBindingDelegate(AlertsFragmentBindingClosure2)
    private val adapter = DelegatableAdapter()

    /**
     * Read from shared storage on every access and falls back to an empty string when none is
     * stored; every navigation intent below carries this value.
     */
    private val networkEid: String get() = sharedStorageUtils.networkEid.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.addDelegate(AlertAdapterDelegate(alertFormatter, dateUtil, presenter))
        adapter.setItemBoundListener { position -> presenter.onItemBound(position) }
        binding.alertsList.layoutManager = LinearLayoutManager(requireContext())
        binding.alertsList.adapter = adapter
        binding.alertsSwipeRefresh.setOnRefreshListener { presenter.onRefreshRequested() }
        // Order matters: the network id must be set and the view bound before initialize, so the
        // first results the presenter produces have a view to reach.
        presenter.setNetworkEid(networkEid)
        presenter.bind(this)
        presenter.initialize()
    }

    override fun onDestroyView() {
        // Unbound before the view is torn down, so no presenter callback touches the binding of a
        // destroyed view.
        presenter.unbind()
        super.onDestroyView()
    }

    /**
     * Only ranges are announced, so the adapter's item list must already hold the new items when
     * the presenter calls these.
     */
    override fun onItemsAdded(positionStart: Int, itemCount: Int) = adapter.notifyItemRangeInserted(positionStart, itemCount)

    override fun onItemsUpdated(positionStart: Int, itemCount: Int) = adapter.notifyItemRangeChanged(positionStart, itemCount)

    override fun onItemRemoved(position: Int) = adapter.notifyItemRemoved(position)

    override fun setRefreshingVisible(visible: Boolean) {
        binding.alertsSwipeRefresh.isRefreshing = visible
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The central progress view stays hidden while the swipe-refresh spinner is showing, so at
        // most one spinner is visible; a load started by pull-to-refresh therefore shows only the
        // pull spinner.
        binding.alertsProgress.visibility = if (visible && !binding.alertsSwipeRefresh.isRefreshing) View.VISIBLE else View.GONE
    }

    override fun showAlerts(alerts: List<AlertResponse>) = adapter.setItems(alerts)

    override fun showError(throwable: Throwable) = ErrorHandler.handleError(requireActivity(), throwable)

    override fun showEmptyView() {
        binding.alertsEmpty.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        binding.alertsEmpty.visibility = View.GONE
    }

    override fun showGroupInviteAccepted(groupName: String) = showGroupFeedback(R.string.ALERT_GROUP_INVITE_ACCEPTED) {
        presenter.onGroupInviteAcceptedMessageClicked(groupName)
    }

    /**
     * A declined invite gets the open-group action only when isPrivateGroup is true; an accepted
     * invite always gets it through the default withAction.
     */
    override fun showGroupInviteDeclined(groupEid: String, isPrivateGroup: Boolean) =
        showGroupFeedback(R.string.ALERT_GROUP_INVITE_DECLINED, isPrivateGroup) {
            presenter.onGroupInviteDeclinedMessageClicked(groupEid)
        }

    /**
     * The snackbar is anchored to the fragment root, and the action just calls back into the
     * presenter, which decides where to go.
     */
    private fun showGroupFeedback(text: Int, withAction: Boolean = true, action: () -> Unit) {
        val snackbar = Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG)
        if (withAction) snackbar.setAction(R.string.ALERT_OPEN_GROUP) { action() }
        snackbar.show()
    }

    override fun navigateToUpdate(alertTargetId: String) =
        startActivity(UpdateDetailActivity.getStartIntent(requireContext(), networkEid, alertTargetId, false))

    override fun navigateToUser(userEid: String) =
        startActivity(UserActivity.getStartIntent(requireContext(), networkEid, userEid))

    override fun navigateToGroup(groupEid: String) =
        startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, groupEid))

    override fun navigateToEvent(alertTargetId: String) =
        startActivity(EventDetailActivity.getIntent(requireContext(), networkEid, alertTargetId, false))

    override fun navigateToNews(alertTargetId: String) =
        startActivity(NewsDetailActivity.getIntent(requireContext(), networkEid, alertTargetId, false))

    override fun navigateToPoll(alertTargetId: String) =
        startActivity(PollDetailActivity.getStartIntent(requireContext(), networkEid, alertTargetId, false))

    override fun navigateToTask(alertTargetId: String) {
        // The task screen is added into the same container that holds this fragment; when the view
        // is gone or its parent is no ViewGroup, the request is silently dropped.
        val container = (view?.parent as? ViewGroup)?.id ?: return
        // add keeps the alerts fragment underneath, and addToBackStack lets back remove the task
        // screen and reveal the list again.
        parentFragmentManager.beginTransaction()
            .add(container, TaskDetailFragment().apply { arguments = TaskDetailFragmentArgs(alertTargetId).toBundle() })
            .addToBackStack(null)
            .commit()
    }

    override fun navigateToApp(appEntry: AppEntry, appEndpoint: String, alertTargetId: String?) {
        // Internal web apps open in the app's own web screen with their name, URL, id and network;
        // any other app type is handed to the system as a view intent on its external URL.
        val intent = if (appEntry.appType == AppEntry.AppType.INTERNAL_WEB) {
            Intent(requireContext(), ExternalWebAppActivity::class.java)
                .putExtra(Extra.APP_NAME, appEndpoint)
                .putExtra(Extra.APP_URL, appEntry.externalUrl)
                .putExtra(Extra.APP_ID, appEntry.appId)
                .putExtra(Extra.NETWORK_EID, networkEid)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(appEntry.externalUrl))
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no installed application can open the URL, the failure is reported like any
            // other error instead of crashing.
            showError(e)
        }
    }

    override fun blockNavigateToAnonymizedUser() {
        Toast.makeText(requireContext(), R.string.ALERT_USER_ANONYMIZED, Toast.LENGTH_SHORT).show()
    }
}
