/*
 * Inflates the tasks list binding from a supplied LayoutInflater without attaching it to a parent,
 * as a function object.
 */
package com.vallelix.ui.fragments.tasks

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentTasksListBinding

internal object TasksListFragmentBindingClosure2 : (LayoutInflater) -> FragmentTasksListBinding {
    override fun invoke(inflater: LayoutInflater): FragmentTasksListBinding {
        return FragmentTasksListBinding.inflate(inflater)
    }
}
