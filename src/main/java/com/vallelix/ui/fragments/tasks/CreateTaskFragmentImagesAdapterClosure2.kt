/*
 * A function object that builds a new DelegatableAdapter on every call.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.controller.adapter.DelegatableAdapter

internal object CreateTaskFragmentImagesAdapterClosure2 : () -> DelegatableAdapter {
    override fun invoke(): DelegatableAdapter = DelegatableAdapter()
}
