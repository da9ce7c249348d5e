/*
 * Callback that passes a title on; the title may be null.
 */
package com.vallelix.feature.settings.notification

interface TitleListener {
    fun updateTitle(title: String?)
}
