/*
 * A floating action button that shows or hides itself from a FabState and reports the chosen
 * FabAction to one listener. setState stores the state and toggles visibility. On a tap, a NONE
 * state does nothing, a single action is reported at once, and several actions open a popup menu.
 */
package com.vallelix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** A screen's own floating action button: hidden, one [FabAction], or a menu of several. */
class FabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FloatingActionButton(context, attrs) {

    private var state: FabState = FabState.NONE
    private var selectionListener: ((FabAction) -> Unit)? = null

    init {
        setOnClickListener { onTapped() }
    }

    fun setState(state: FabState) {
        this.state = state
        if (state == FabState.NONE) hide() else show()
    }

    fun setSelectionListener(listener: (FabAction) -> Unit) {
        selectionListener = listener
    }

    private fun onTapped() {
        when (val current = state) {
            FabState.NONE -> Unit
            is FabState.SINGLE -> selectionListener?.invoke(current.action)
            is FabState.MULTIPLE -> PopupMenu(context, this).apply {
                // Each item's id is its list index, so the third action gets id 2 and maps back
                // through actions[itemId]; titles are the enum names.
                current.actions.forEachIndexed { index, action -> menu.add(0, index, index, action.name) }
                setOnMenuItemClickListener { item ->
                    selectionListener?.invoke(current.actions[item.itemId])
                    true
                }
            }.show()
        }
    }
}
