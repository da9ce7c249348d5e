/*
 * Wraps FragmentTaskDetailBinding.inflate in a function object, giving a new binding from the
 * LayoutInflater passed to each call.
 */
package com.vallelix.ui.fragments.tasks

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentTaskDetailBinding

internal object TaskDetailFragmentBindingClosure2 : (LayoutInflater) -> FragmentTaskDetailBinding {
    override fun invoke(inflater: LayoutInflater): FragmentTaskDetailBinding =
        FragmentTaskDetailBinding.inflate(inflater)
}
