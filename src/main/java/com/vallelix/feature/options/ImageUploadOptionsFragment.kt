/*
 * Shows a bottom sheet for choosing how to replace or remove a cover or profile image. newInstance
 * stores the SelectImageType as its enum name through the argument delegate. onViewCreated reads
 * that name to decide whether the delete option is shown. onClick turns the name back into the
 * enum and reports it, with the chosen Option, to the host activity's ImageSelectionListener
 * before dismissing. For example, newInstance(PROFILE) stores "PROFILE" and shows the delete row
 * with the profile text, and a tap on that row reports (DELETE, PROFILE).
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
import com.vallelix.extensions.setVisible
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentOptionsImageUploadBinding

class ImageUploadOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val binding: FragmentOptionsImageUploadBinding by ViewBindingDelegate(FragmentOptionsImageUploadBinding::inflate)

    interface ImageSelectionListener {
        enum class Option {
            CAMERA, GALLERY, DELETE
        }

        fun onImageSourceSelected(option: Option, selectImageType: SelectImageType)
    }

    private var listener: ImageSelectionListener? = null
    /**
     * Kept as a String, so it must equal a SelectImageType name; the valueOf calls in onClick
     * throw IllegalArgumentException for any other value.
     */
    private var selectImageType by argument<String>()

    companion object {
        @JvmStatic
        fun newInstance(selectImageType: SelectImageType) = ImageUploadOptionsFragment().apply {
            this.selectImageType = selectImageType.name
        }
    }

    enum class SelectImageType {
        COVER, PROFILE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            takePhotoOption.setOnClickListener(this@ImageUploadOptionsFragment)
            pickFromGalleryOption.setOnClickListener(this@ImageUploadOptionsFragment)
            // A value that matches neither name leaves the delete option as the layout defines it.
            when (selectImageType) {
                SelectImageType.PROFILE.name -> {
                    deletePictureOption.text = getString(R.string.PROFILE_PICTURE_DELETE)
                    deletePictureOption.setOnClickListener(this@ImageUploadOptionsFragment)
                    deletePictureOption.setVisible(true)
                }
                SelectImageType.COVER.name -> {
                    // Removing the click listener as well as hiding the row means a COVER sheet
                    // never reports DELETE.
                    deletePictureOption.setOnClickListener(null)
                    deletePictureOption.setVisible(false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        (view?.parent as? View)?.let { parent ->
            (parent.layoutParams as CoordinatorLayout.LayoutParams).let { parentLayoutParams ->
                val behavior = parentLayoutParams.behavior
                // The cast above requires the sheet's parent to use
                // CoordinatorLayout.LayoutParams; only a matching BottomSheetBehavior is set to
                // fully expanded.
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an attaching host that implements the interface is kept; otherwise clicks only
        // dismiss the sheet.
        if (context is ImageSelectionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onClick(v: View) {
        listener?.let {
            when (v.id) {
                R.id.takePhotoOption -> it.onImageSourceSelected(ImageSelectionListener.Option.CAMERA, SelectImageType.valueOf(selectImageType))
                R.id.pickFromGalleryOption -> it.onImageSourceSelected(ImageSelectionListener.Option.GALLERY, SelectImageType.valueOf(selectImageType))
                R.id.deletePictureOption -> it.onImageSourceSelected(ImageSelectionListener.Option.DELETE, SelectImageType.valueOf(selectImageType))
            }
        }
        dismiss()
    }
}
