/*
 * Shows on the launcher which server a development build uses and offers a dialog for picking the
 * environment type. setEnvironmentInfo fills or hides the launcher's info text from an
 * Environment. launch shows the chooser, and a tapped item is only stored through
 * NetworkModule.storeEnvironmentType, so the session that is already running keeps its current
 * server.
 */
package com.vallelix

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vallelix.dagger.modules.NetworkModule
import nl.vallelix.mytao.R

/**
 * The launcher's environment chooser: shows which server a development build talks to and lets the user pick the
 * environment type, which [NetworkModule.getEnvironment] reads at the next start.
 */
object EnvironmentBridge {

    @JvmStatic
    fun setEnvironmentInfo(activity: Activity, environment: Environment) {
        val info = activity.findViewById<TextView>(R.id.launcher_environment_info)
        // Any type other than PRODUCTION counts as development, so STAGING and DEVELOPMENT both
        // show the type name and the API base URL here.
        if (environment.isDevelopmentBuild) {
            info.text = activity.getString(R.string.environment_info, environment.type.name, environment.apiBaseUrl)
            info.visibility = View.VISIBLE
        } else {
            info.visibility = View.GONE
        }
    }

    @JvmStatic
    fun launch(fragmentManager: FragmentManager) {
        EnvironmentChooserDialogFragment().show(fragmentManager, EnvironmentChooserDialogFragment.TAG)
    }

    class EnvironmentChooserDialogFragment : DialogFragment() {
        /**
         * The rows are the enum names in declaration order, so the tapped index maps straight back
         * into EnvironmentType.values(); reordering the enum reorders the dialog.
         */
        override fun onCreateDialog(savedInstanceState: android.os.Bundle?) = AlertDialog.Builder(requireContext())
            .setTitle(R.string.environment_chooser_title)
            .setItems(EnvironmentType.values().map { it.name }.toTypedArray()) { _, which ->
                NetworkModule.storeEnvironmentType(requireContext(), EnvironmentType.values()[which])
            }
            .create()

        companion object {
            const val TAG = "EnvironmentChooserDialogFragment"
        }
    }
}
