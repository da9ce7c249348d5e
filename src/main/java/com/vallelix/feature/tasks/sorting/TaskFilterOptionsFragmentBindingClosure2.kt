/*
 * Wraps view-binding inflation as a function object of type (LayoutInflater) -> binding, inflating
 * FragmentTaskFilterOptionsBinding from the given inflater without a parent view.
 */
package com.vallelix.feature.tasks.sorting

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentTaskFilterOptionsBinding

internal object TaskFilterOptionsFragmentBindingClosure2 : (LayoutInflater) -> FragmentTaskFilterOptionsBinding {
    override fun invoke(layoutInflater: LayoutInflater): FragmentTaskFilterOptionsBinding {
        return FragmentTaskFilterOptionsBinding.inflate(layoutInflater)
    }
}
