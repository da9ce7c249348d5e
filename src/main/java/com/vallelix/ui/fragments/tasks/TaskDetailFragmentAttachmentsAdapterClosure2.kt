/*
 * A function object that returns a newly constructed DelegatableAdapter on each invocation.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.controller.adapter.DelegatableAdapter

internal object TaskDetailFragmentAttachmentsAdapterClosure2 : () -> DelegatableAdapter {
    override fun invoke(): DelegatableAdapter = DelegatableAdapter()
}
