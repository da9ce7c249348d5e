/*
 * Shows a bottom sheet that offers the camera or the gallery as the source for a chat image. The
 * host activity gets the choice through ImageSelectionListener, which is picked up in onAttach and
 * cleared in onDetach. onViewCreated sends both option clicks to onClick, which reports the
 * matching Option and then closes the sheet. onStart forces the sheet fully open.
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
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentOptionsChatImageUpoadBinding

class ChatImageUploadOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private val binding: FragmentOptionsChatImageUpoadBinding by ViewBindingDelegate(FragmentOptionsChatImageUpoadBinding::inflate)

    interface ImageSelectionListener {
        enum class Option {
            CAMERA, GALLERY
        }

        fun onImageSourceSelected(option: Option)
    }

    /**
     * Holds the host only while the fragment is attached; when it is null, clicks report nothing
     * and only dismiss the sheet.
     */
    private var listener: ImageSelectionListener? = null

    companion object {
        const val TAG = "ChatImageUploadOptionsFragment"

        @JvmStatic
        fun newInstance() = ChatImageUploadOptionsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            takePhotoOption.setOnClickListener(this@ChatImageUploadOptionsFragment)
            pickFromGalleryOption.setOnClickListener(this@ChatImageUploadOptionsFragment)
        }
    }

    override fun onStart() {
        super.onStart()

        (view?.parent as? View)?.let { parent ->
            (parent.layoutParams as CoordinatorLayout.LayoutParams).let { parentLayoutParams ->
                val behavior = parentLayoutParams.behavior
                // The cast above needs the sheet's parent view to have
                // CoordinatorLayout.LayoutParams and throws ClassCastException otherwise. Only a
                // BottomSheetBehavior is set to STATE_EXPANDED, so the sheet opens fully instead
                // of at its collapsed peek height.
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: a host that does not implement ImageSelectionListener leaves listener null
        // instead of throwing.
        listener = context as? ImageSelectionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onClick(v: View) {
        listener?.let {
            when (v.id) {
                R.id.takePhotoOption -> it.onImageSourceSelected(ImageSelectionListener.Option.CAMERA)
                R.id.pickFromGalleryOption -> it.onImageSourceSelected(ImageSelectionListener.Option.GALLERY)
            }
        }
        // Runs for every click, whether or not a listener was set and whether or not the id
        // matched.
        dismiss()
    }
}
