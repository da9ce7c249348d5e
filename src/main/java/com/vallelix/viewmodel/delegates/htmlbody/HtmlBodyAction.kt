/*
 * Defines the two actions an HTML message body posts: a tapped link and a tapped image.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.viewmodel.rx.Action

sealed class HtmlBodyAction : Action {
    data class LinkClicked(val networkEid: String, val url: String) : HtmlBodyAction()
    data class ImageClicked(val networkEid: String, val messageEid: String, val url: String) : HtmlBodyAction()
}
