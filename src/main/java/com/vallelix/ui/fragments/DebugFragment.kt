/*
 * Shows the stored network eid and the active profile user's eid, both fetched from the
 * application component. A button clears the cached network data and then re-reads both values.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vallelix.VallelixApplication
import nl.vallelix.mytao.R

/** Debug tools of a debuggable build: the stored session and a reset of the cached network data. */
class DebugFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_debug, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = VallelixApplication.getAppComponent()
        val info = view.findViewById<TextView>(R.id.debugInfo)
        // Reads the values fresh on each call, so the text reflects the data after clearing.
        fun render() {
            val storage = component.getSharedStorageUtils()
            // A missing active user shows as null through the string template.
            info.text = "network: ${storage.networkEid}\nuser: ${component.dbHandler().activeProfileUser?.eid}"
        }
        render()
        view.findViewById<View>(R.id.debugClearCache).setOnClickListener {
            component.dbHandler().clearNetworkData()
            render()
        }
    }
}
