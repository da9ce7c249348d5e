package com.vallelix.util.helper

import com.google.android.material.appbar.AppBarLayout

/**
 * Listener which invokes [onExpandedChanged] with expanded parameter true when AppBar becomes fully expanded or
 * expanded parameter false when AppBar leaves the fully expanded state. [onExpandedChanged] is only invoked
 * when this state changes.
 *
 * Usage:
 * appBarLayout.addOnOffsetChangeListener(object: AppBarExpandedChangedListener() {
 *      override fun onExpandedChanged(expanded: Boolean) {
 *          // Do sth when state is changed
 *      }
 * })
 */
abstract class AppBarExpandedChangedListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts false, so a first offset of 0 reports true, while a first non-zero offset reports
     * nothing.
     */
    private var wasExpanded = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Only offset 0 counts as expanded; any partial collapse counts as not expanded.
        val isExpanded: Boolean = offset == 0
        if (isExpanded && !wasExpanded) {
            wasExpanded = isExpanded
            onExpandedChanged(isExpanded)
        } else if (!isExpanded && wasExpanded) {
            wasExpanded = isExpanded
            onExpandedChanged(isExpanded)
        }
    }

    abstract fun onExpandedChanged(expanded: Boolean)
}
