/*
 * Inflates the tasks screen binding from a given LayoutInflater, with no parent container, as a
 * reusable function object.
 */
package com.vallelix.ui.fragments.tasks

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentTasksBinding

internal object TasksFragmentBindingClosure2 : (LayoutInflater) -> FragmentTasksBinding {
    override fun invoke(inflater: LayoutInflater): FragmentTasksBinding {
        return FragmentTasksBinding.inflate(inflater)
    }
}
