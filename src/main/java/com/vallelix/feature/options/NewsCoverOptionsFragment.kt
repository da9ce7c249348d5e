/*
 * Shows a bottom sheet that lets the host pick a camera or gallery image for a news cover, or
 * remove the current one. newInstance stores isDeleteEnabled through the argument delegate, with
 * true as the default, and onViewCreated uses it to show or hide the remove row. Clicks go to
 * onClick, which maps the view id to a CoverOption, reports it to the host activity's Listener if
 * one is attached, and then dismisses the sheet.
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
import nl.vallelix.vallelix.databinding.FragmentOptionsNewsCoverBinding

class NewsCoverOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val binding: FragmentOptionsNewsCoverBinding by ViewBindingDelegate(FragmentOptionsNewsCoverBinding::inflate)

    private var listener: Listener? = null
    /**
     * Controls only whether the remove row is visible; onViewCreated sets the row's click listener
     * either way.
     */
    private var isDeleteEnabled by argument<Boolean>()

    companion object {
        @JvmStatic
        fun newInstance(isDeleteEnabled: Boolean = true) = NewsCoverOptionsFragment().apply {
            this.isDeleteEnabled = isDeleteEnabled
        }
    }

    interface Listener {
        enum class CoverOption {
            CAMERA, GALLERY, DELETE
        }

        fun onNewsCoverOptionSelected(option: CoverOption)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            takePhotoOption.setOnClickListener(this@NewsCoverOptionsFragment)
            pickFromGalleryOption.setOnClickListener(this@NewsCoverOptionsFragment)
            removeCoverOption.setOnClickListener(this@NewsCoverOptionsFragment)
            removeCoverOption.setVisible(isDeleteEnabled)
        }
    }

    override fun onStart() {
        super.onStart()

        (view?.parent as? View)?.let { parent ->
            (parent.layoutParams as CoordinatorLayout.LayoutParams).let { parentLayoutParams ->
                val behavior = parentLayoutParams.behavior
                // Fails with ClassCastException if the parent's layout params are not
                // CoordinatorLayout.LayoutParams; only a BottomSheetBehavior is expanded.
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement Listener are ignored, so their clicks have nothing to
        // report.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a detached host.
        listener = null
    }

    override fun onClick(v: View) {
        listener?.let {
            when (v.id) {
                R.id.takePhotoOption -> it.onNewsCoverOptionSelected(Listener.CoverOption.CAMERA)
                R.id.pickFromGalleryOption -> it.onNewsCoverOptionSelected(Listener.CoverOption.GALLERY)
                R.id.removeCoverOption -> it.onNewsCoverOptionSelected(Listener.CoverOption.DELETE)
            }
        }
        // Closes the sheet for every click, including when no listener is attached.
        dismiss()
    }
}
