/*
 * Forwards each clicked URL to the given fragment's viewModel.handleUrlClick.
 */
package com.vallelix.ui.fragments.tasks

internal class TaskDetailFragmentBodyRendererClosure2x1(
  private val fragment: TaskDetailFragment
) : (String) -> Unit {
  override fun invoke(url: String) {
    fragment.viewModel.handleUrlClick(url)
  }

}
