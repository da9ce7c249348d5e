package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vallelix.util.argument
import nl.vallelix.mytao.R

/**
 * A full-screen dialog that covers the screen behind the terms of use dialog, so that the network's content stays
 * hidden until its terms are accepted. Shows only the network's name.
 */
class ContentHiderDialogFragment : DialogFragment() {

    private var networkName: String by argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-dialog theme makes the dialog's window fill the screen
        setStyle(STYLE_NO_TITLE, R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_content_hider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.content_hider_network_name).text = networkName
    }

    companion object {
        const val TAG = "ContentHiderDialogFragment"

        @JvmStatic
        fun getInstance(networkName: String): ContentHiderDialogFragment =
            ContentHiderDialogFragment().apply { this.networkName = networkName }
    }
}
