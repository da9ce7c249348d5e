/*
 * Returns whatever setupLoadMoreListener yields on the given list fragment, calling it again on
 * every invoke.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.util.LoadMoreListener

internal class TasksListFragmentLoadMoreListenerClosure2(
    private val receiver: TasksListFragment
) : () -> LoadMoreListener {
    override fun invoke(): LoadMoreListener {
        return receiver.setupLoadMoreListener()
    }
}
