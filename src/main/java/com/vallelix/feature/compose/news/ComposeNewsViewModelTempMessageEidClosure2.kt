/*
 * Builds a temporary eid from "new_" plus the current epoch milliseconds, so calls within the same
 * millisecond return equal strings.
 */
package com.vallelix.feature.compose.news

internal object ComposeNewsViewModelTempMessageEidClosure2 : () -> String {
    override fun invoke(): String = "new_${System.currentTimeMillis()}"
}
