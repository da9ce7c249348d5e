/*
 * Casts its receiver to UpdateDetailActivity at each call and forwards the string; any other
 * receiver throws ClassCastException.
 */
package com.vallelix.ui.activities

// Bound reference to UpdateDetailActivity.navigateToUserScreen
internal class UpdateDetailActivityInitRenderersClosure1x5(private val receiver: Any) : (String) -> Unit {

    override fun invoke(p0: String) {
        (this.receiver as UpdateDetailActivity).navigateToUserScreen(p0)
    }
}
