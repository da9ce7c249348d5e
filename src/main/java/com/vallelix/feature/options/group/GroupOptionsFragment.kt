/*
 * Shows a group's options in a bottom sheet and hands the picked one back to the host. The
 * fragment takes the network and group eids from its arguments and asks GroupOptionsViewModel to
 * load. On each state it redraws one row per option. A click posts the option type name under
 * REQUEST_KEY and dismisses the sheet.
 */
package com.vallelix.feature.options.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.error.ErrorHandler
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** The options sheet of a group; the picked option goes to the host as the fragment result [REQUEST_KEY]. */
class GroupOptionsFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: GroupOptionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the ViewModelProvider line, since reading the lateinit factory
        // earlier throws.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupOptionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_group_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.group_options_list)
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
            // Rows are rebuilt from scratch on each state, so a repeated emission never adds
            // duplicate rows.
            list.removeAllViews()
            state.options.forEach { option ->
                val row = layoutInflater.inflate(R.layout.row_item_group_option, list, false) as TextView
                row.text = option.title
                row.setOnClickListener {
                    // The host reads KEY_OPTION and can restore the type with
                    // GroupOptionType.valueOf on the name.
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_OPTION to option.type.name))
                    dismiss()
                }
                list.addView(row)
            }
        }
        // The arguments come only from newInstance; a fragment created any other way fails here on
        // the non-null assertion. This runs on every view creation, so a recreated view requests
        // the options again.
        viewModel.load(requireArguments().getString(ARG_NETWORK_EID)!!, requireArguments().getString(ARG_GROUP_EID)!!)
    }

    companion object {
        const val TAG = "GroupOptionsFragment"
        const val REQUEST_KEY = "GROUP_OPTION"
        const val KEY_OPTION = "OPTION"
        private const val ARG_NETWORK_EID = "NETWORK_EID"
        private const val ARG_GROUP_EID = "GROUP_EID"

        @JvmStatic
        fun newInstance(networkEid: String, groupEid: String) = GroupOptionsFragment().apply {
            arguments = bundleOf(ARG_NETWORK_EID to networkEid, ARG_GROUP_EID to groupEid)
        }
    }
}
