/*
 * Gives every FragmentContainerActionListener callback a default: show, reshow and fab clicks do
 * nothing, and back and key-up return false, so implementers override only the events they handle.
 */
package com.vallelix.ui.activities

import com.vallelix.ui.view.FabAction

interface SimpleFragmentContainerActionListener : FragmentContainerActionListener {

    @Suppress("EmptyFunctionBlock")
    override fun onShown() {
    }

    @Suppress("EmptyFunctionBlock")
    override fun onReshown() {
    }

    @Suppress("EmptyFunctionBlock")
    override fun onFabClicked(fabAction: FabAction) {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        return false
    }
}
