/*
 * On a FAB action, ignores the action's value and shows a new create-options dialog in the
 * fragment's child fragment manager.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.ui.view.FabAction

internal class TasksFragmentOnViewCreatedSetupViewsClosure(
    private val fragment: TasksFragment
) : (FabAction) -> Unit {
    override fun invoke(it: FabAction) {
        TaskCreateOptionsFragment.newInstance()
            .show(fragment.childFragmentManager, TaskOptionsFragment.TAG)
    }
}
