/*
 * Acts as an invisible routing step in the more tab's navigation: it shows a spinner, asks
 * ExternalAppRouterInteractor for the app named by the "appEid" argument, starts the matching
 * activity and then pops itself off the back stack. The routed flag is saved across recreation, so
 * a recreated copy pops at once instead of loading and launching the app again. The entry's app
 * type decides the target: internal web apps open in AppActivity, external web apps in
 * ExternalWebAppActivity, and native apps through their own URL or a fallback URL.
 */
package com.vallelix.feature.moremenu.navigation.apps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.ui.activities.AppActivity
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.ExternalWebAppActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/** Loads the app that the more menu names (argument "appEid") and opens it in the screen its entry asks for. */
class ExternalAppRouterFragment : Fragment() {

    @Inject internal lateinit var interactor: ExternalAppRouterInteractor

    /**
     * Set just before the app is launched, and saved so that a recreated fragment knows the launch
     * already happened.
     */
    private var routed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy recreated after the launch only removes itself; otherwise returning to it would
        // open the app a second time.
        if (savedInstanceState?.getBoolean(STATE_ROUTED) == true) {
            routed = true
            findNavController().popBackStack()
            return
        }
        val appEid = requireArguments().getString(ARG_APP_EID) ?: return
        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Sends a single NavigateToApp action; collect returns only when the interactor's flow
            // completes, and the pop waits for that, whether the app launched or an error was
            // reported.
            interactor.actionProcessor(flowOf(ExternalAppRouterAction.NavigateToApp(appEid))).collect { onResult(it) }
            // Also when the app has no entry for this device: the router screen itself shows nothing
            findNavController().popBackStack()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_ROUTED, routed)
    }

    private fun onResult(result: ExternalAppRouterResult) {
        when (result) {
            is ExternalAppRouterResult.AppLoaded -> openApp(result)
            is ExternalAppRouterResult.Error -> ErrorHandler.handleError(requireActivity(), result.error)
        }
    }

    private fun openApp(result: ExternalAppRouterResult.AppLoaded) {
        val app = result.app
        val entry = ApiJsonResponseParsers.getAppEntry(app.entry, app.eid)
        val context = requireContext()
        // The parsed entry JSON, not the app record, decides which screen opens.
        val intent = when (entry.appType) {
            AppEntry.AppType.INTERNAL_WEB -> AppActivity.getIntent(context, result.networkEid, app.eid, app.name, app.entry)
            AppEntry.AppType.EXTERNAL_WEB -> Intent(context, ExternalWebAppActivity::class.java)
                .putExtra(Extra.APP_NAME, app.name)
                .putExtra(Extra.APP_URL, entry.externalUrl)
                .putExtra(Extra.APP_ID, app.eid)
                .putExtra(Extra.NETWORK_EID, result.networkEid)
            // A native app opens by its own URL when an installed activity resolves it; otherwise
            // the fallback URL opens, and with no fallback openApp returns without launching or
            // setting routed.
            AppEntry.AppType.EXTERNAL_ANDROID -> Intent(Intent.ACTION_VIEW, Uri.parse(entry.externalUrl))
                .takeIf { it.resolveActivity(context.packageManager) != null }
                ?: Intent(Intent.ACTION_VIEW, Uri.parse(entry.fallbackUrl ?: return))
        }
        // Marked before startActivity, so the saved state already says routed if this fragment is
        // recreated while the app is in front.
        routed = true
        startActivity(intent)
    }

    companion object {
        const val ARG_APP_EID = "appEid"
        private const val STATE_ROUTED = "routed"
    }
}
