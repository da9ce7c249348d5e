/*
 * Binds a banner view to PlatformAnnouncementViewModel for one activity. attach subscribes the
 * announcement service and unsubscribes it when the activity is destroyed. It wires the dismiss
 * button, observes the view model's state and then calls its subscribe. Each state shows or hides
 * the banner, sets the text for the announcement's kind, and shows the dismiss button only when
 * the announcement is dismissible. It also makes the banner open the announcement's link when
 * there is one.
 */
package com.vallelix.viewmodel.platformannouncement

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.formatMonthDayAndYear
import com.vallelix.service.PlatformAnnouncementService
import com.vallelix.ui.models.PlatformAnnouncementUiModel
import com.vallelix.ui.state.banners.BannerUiState
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * The platform announcement banner of a screen: listens to the platform_announcement channel while the screen
 * lives, shows the stored announcement until the user dismisses it, and opens its link when tapped.
 */
class PlatformAnnouncementBanner @Inject constructor(
    private val platformAnnouncementService: PlatformAnnouncementService,
    private val viewModelFactory: ViewModelProvider.Factory
) {

    fun attach(activity: FragmentActivity, banner: View) {
        val text = banner.findViewById<TextView>(R.id.platformBannerText)
        val dismiss = banner.findViewById<View>(R.id.platformBannerDismiss)
        val viewModel = ViewModelProvider(activity, viewModelFactory).get(PlatformAnnouncementViewModel::class.java)
        // The service subscription lasts until ON_DESTROY of this activity, not only while the
        // activity is visible.
        platformAnnouncementService.subscribe()
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) platformAnnouncementService.unsubscribe()
        })
        dismiss.setOnClickListener { viewModel.dismissAnnouncement() }
        viewModel.observeUiState(activity) { state ->
            val uiState = state as? BannerUiState.PlatformAnnouncementUiState ?: return@observeUiState
            // This state claims the error through OneShot, so a later copy of the state or a new
            // observer does not show it again.
            uiState.error.get(uiState)?.let { ErrorHandler.handleError(activity, it) }
            val model = uiState.platformAnnouncementUiModel
            // With no announcement, the banner is hidden and the rest of the binding is skipped.
            banner.isVisible = model != null
            if (model != null) {
                text.text = when (model) {
                    is PlatformAnnouncementUiModel.Outage -> activity.getString(R.string.PLATFORM_ANNOUNCEMENT_OUTAGE)
                    is PlatformAnnouncementUiModel.Maintenance ->
                        activity.getString(R.string.PLATFORM_ANNOUNCEMENT_MAINTENANCE, model.announcementDate.formatMonthDayAndYear())
                    is PlatformAnnouncementUiModel.OngoingMaintenance -> activity.getString(R.string.PLATFORM_ANNOUNCEMENT_ONGOING_MAINTENANCE)
                }
                dismiss.isVisible = model.isDismissible
                // A null link removes the listener left by an earlier announcement, so tapping the
                // banner does nothing.
                banner.setOnClickListener(model.linkUrl?.let { url ->
                    View.OnClickListener { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                })
            }
        }
        viewModel.subscribe()
    }
}
