package com.vallelix.ui.activities

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to UpdateDetailActivity.navigateToUserScreen
internal class UpdateDetailActivityInitRenderersClosure1x5(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        UpdateDetailActivity::class.java,
        "navigateToUserScreen",
        "navigateToUserScreen(Ljava/lang/String;)V",
        0
    ),
    (String) -> Unit {

    override fun invoke(p0: String) {
        (this.receiver as UpdateDetailActivity).navigateToUserScreen(p0)
    }
}
