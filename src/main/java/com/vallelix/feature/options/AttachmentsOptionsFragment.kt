/*
 * Bottom sheet that shows only the attachment choices it was created with. It reports a tap to a
 * host context that implements Listener, then dismisses itself. newInstance stores the choices as
 * an argument, and onViewCreated shows or hides each row. onStart forces the sheet fully open.
 * onAttach and onDetach set and clear the listener, so a tap with no host listener just closes the
 * sheet.
 */
package com.vallelix.feature.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.extensions.isVisible
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentOptionsAttachmentsBinding

class AttachmentsOptionsFragment :
    BottomSheetDialogFragment(),
    View.OnClickListener {
    /**
     * Held as an ArrayList because newInstance copies the given set into one before storing it.
     */
    private var options by argument<ArrayList<AttachmentOption>>()

    private val binding: FragmentOptionsAttachmentsBinding by ViewBindingDelegate(FragmentOptionsAttachmentsBinding::inflate)

    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            takePhotoOption.isVisible = options.contains(AttachmentOption.ImageCamera)
            pickImageFromGalleryOption.isVisible = options.contains(AttachmentOption.ImageGallery)
            // Matching relies on data-class equality, so a freshly built VideoGallery(true)
            // matches the stored one.
            pickVideoFromGalleryOption.isVisible = options.contains(AttachmentOption.VideoGallery(isEnabled = true))
            // The disabled video row is shown but given no click listener, so tapping it does
            // nothing.
            pickVideoFromGalleryOptionDisabled.isVisible = options.contains(AttachmentOption.VideoGallery(isEnabled = false))
            addAttachmentOption.isVisible = options.contains(AttachmentOption.Attachment)
            takePhotoOption.setOnClickListener(this@AttachmentsOptionsFragment)
            pickImageFromGalleryOption.setOnClickListener(this@AttachmentsOptionsFragment)
            pickVideoFromGalleryOption.setOnClickListener(this@AttachmentsOptionsFragment)
            addAttachmentOption.setOnClickListener(this@AttachmentsOptionsFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the view has been attached to the sheet's parent, so the behavior
        // can be found.
        expand()
    }

    private fun expand() {
        val parent = view?.parent
        if (parent is View) {
            // Assumes the parent uses CoordinatorLayout params and expands only when the behavior
            // is a BottomSheetBehavior.
            val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior
            if (behavior is BottomSheetBehavior<*>) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is used only if it implements Listener; otherwise taps never report a choice.
        if (context is Listener) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface Listener {
        fun onAttachmentOptionSelected(selectedOption: AttachmentOption)
    }

    override fun onClick(v: View) {
        listener?.let {
            // Unknown view ids map to null, so no callback fires for them.
            val option: AttachmentOption? = when (v.id) {
                R.id.takePhotoOption -> AttachmentOption.ImageCamera
                R.id.pickImageFromGalleryOption -> AttachmentOption.ImageGallery
                R.id.pickVideoFromGalleryOption -> AttachmentOption.VideoGallery(isEnabled = true)
                R.id.addAttachmentOption -> AttachmentOption.Attachment
                else -> null
            }
            if (option != null) {
                it.onAttachmentOptionSelected(option)
            }
        }
        // Dismisses on every click, whether or not an option was reported.
        dismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(options: Set<AttachmentOption>): AttachmentsOptionsFragment {
            return AttachmentsOptionsFragment().apply {
                // Duplicates are impossible because the input is a Set; list order follows the
                // set's iteration order.
                this.options = ArrayList(options)
            }
        }
    }
}
