/*
 * Each invocation of this function object returns a new, separate DelegatableAdapter.
 */
package com.vallelix.ui.fragments

import com.vallelix.controller.adapter.DelegatableAdapter

internal object ComposeCommentFragmentFilesAdapterClosure2 : () -> DelegatableAdapter by {
    DelegatableAdapter()
}
