/*
 * Wraps FragmentTaskCreateBinding.inflate in a function object, giving a new binding from the
 * LayoutInflater passed to each call.
 */
package com.vallelix.ui.fragments.tasks

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentTaskCreateBinding

internal object CreateTaskFragmentBindingClosure2 : (LayoutInflater) -> FragmentTaskCreateBinding {
    override fun invoke(inflater: LayoutInflater): FragmentTaskCreateBinding =
        FragmentTaskCreateBinding.inflate(inflater)
}
