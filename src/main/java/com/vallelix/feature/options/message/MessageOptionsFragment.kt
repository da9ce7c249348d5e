/*
 * Shows a message's options in a bottom sheet and hands the chosen one back to the host. The
 * fragment asks MessageOptionsViewModel to load options for the message named in its arguments. On
 * each state it shows any error, delivers an option to apply at once, opens a confirmation dialog
 * and redraws the rows. Delivery posts the option under REQUEST_KEY and dismisses the sheet, and
 * the host rebuilds the option with optionOf.
 */
package com.vallelix.feature.options.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemMessageOptionUnpinBinding

/**
 * The options sheet of a message (what [GetMessageOptionsUseCase]'s rules allow); the picked option, confirmed first
 * where it asks for it, goes to the host as the fragment result [REQUEST_KEY].
 */
class MessageOptionsFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MessageOptionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ViewModelProvider line, since the lateinit factory isn't set until
        // injection.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MessageOptionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.message_options_list)
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
            // An option to apply at once is delivered without a dialog; an option that needs
            // confirmation waits for the dialog's positive button.
            state.applyAction.get(state)?.let(::deliver)
            state.confirmation.get(state)?.let(::confirm)
            // Rebuilt on each state, so repeated emissions never stack duplicate rows.
            list.removeAllViews()
            state.options.forEach { option -> list.addView(optionRow(list, option)) }
        }
        val args = requireArguments()
        // The ignored types travel as their names. valueOf turns them back and throws
        // IllegalArgumentException on a name OptionType doesn't have, and a missing list means
        // nothing is ignored.
        viewModel.load(
            args.getString(ARG_NETWORK_EID)!!,
            args.getString(ARG_MESSAGE_EID)!!,
            args.getStringArrayList(ARG_IGNORING).orEmpty().map(OptionType::valueOf).toSet(),
        )
    }

    private fun optionRow(list: LinearLayout, option: MessageOption): View =
        if (option.optionType == OptionType.UNPIN) {
            val binding = ItemMessageOptionUnpinBinding.inflate(layoutInflater, list, false)
            UnpinOptionViewHolder(binding, viewModel::optionClicked, viewModel::configurePinClicked).bindTo(option)
            binding.root
        } else {
            (layoutInflater.inflate(R.layout.row_item_message_option, list, false) as TextView).apply {
                text = option.text
                setOnClickListener { viewModel.optionClicked(option) }
            }
        }

    private fun confirm(confirmation: Confirmation) {
        // Only the positive button delivers, with the option turned into a model. Cancel just
        // closes the dialog, and the sheet stays open.
        AlertDialog.Builder(requireContext())
            .setTitle(confirmation.text.title)
            .setMessage(confirmation.text.bodyText)
            .setPositiveButton(confirmation.text.confirmationButtonText) { _, _ -> deliver(confirmation.option.toModel()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun deliver(option: MessageOptionModel) {
        // The option type and message type travel as enum names, and the author eid may be null;
        // optionOf reads these same keys back.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                KEY_OPTION to option.type.name,
                KEY_MESSAGE_EID to option.messageEid,
                KEY_MESSAGE_TYPE to option.messageType.name,
                KEY_AUTHOR_EID to option.authorEid,
            ),
        )
        // Dismissing right after posting means one pick ends the sheet.
        dismiss()
    }

    companion object {
        const val TAG = "MessageOptionsFragment"
        /**
         * The key the host listens on; each result under it carries the KEY_ values below.
         */
        const val REQUEST_KEY = "MESSAGE_OPTION"
        const val KEY_OPTION = "OPTION"
        const val KEY_MESSAGE_EID = "MESSAGE_EID"
        const val KEY_MESSAGE_TYPE = "MESSAGE_TYPE"
        const val KEY_AUTHOR_EID = "AUTHOR_EID"
        private const val ARG_NETWORK_EID = "NETWORK_EID"
        private const val ARG_MESSAGE_EID = "MESSAGE_EID"
        private const val ARG_IGNORING = "IGNORING"

        @JvmStatic
        fun newInstance(networkEid: String, messageEid: String, ignoringOptions: Set<OptionType> = emptySet()) =
            MessageOptionsFragment().apply {
                // The ignored types are stored as a list of names because the bundle holds
                // strings, not the enum set.
                arguments = bundleOf(
                    ARG_NETWORK_EID to networkEid,
                    ARG_MESSAGE_EID to messageEid,
                    ARG_IGNORING to ArrayList(ignoringOptions.map { it.name }),
                )
            }

        /** The option a result of [REQUEST_KEY] carries. */
        fun optionOf(result: Bundle): MessageOptionModel = MessageOptionModel(
            messageEid = result.getString(KEY_MESSAGE_EID)!!,
            type = OptionType.valueOf(result.getString(KEY_OPTION)!!),
            messageType = MessageModel.Type.valueOf(result.getString(KEY_MESSAGE_TYPE)!!),
            authorEid = result.getString(KEY_AUTHOR_EID),
        )
    }
}
