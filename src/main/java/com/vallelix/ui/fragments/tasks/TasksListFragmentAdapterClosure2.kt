/*
 * Supplies a fresh, empty DelegatableAdapter each time it is invoked.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.controller.adapter.DelegatableAdapter

internal object TasksListFragmentAdapterClosure2 : () -> DelegatableAdapter {
    override fun invoke(): DelegatableAdapter {
        return DelegatableAdapter()
    }
}
