/*
 * Turns HTML-body link and image clicks into HtmlBodyAction values and passes them to the callback
 * installed through setPostAction.
 */
package com.vallelix.viewmodel.delegates.htmlbody

interface HtmlBodyViewModelDelegate {

    class Impl @javax.inject.Inject constructor() : HtmlBodyViewModelDelegate {
        /**
         * The setter gets another JVM name because the generated setter would clash with the
         * explicit setPostAction, which has the same JVM signature.
         */
        @set:JvmName("assignPostAction")
        lateinit var postAction: (HtmlBodyAction) -> Unit

        fun setPostAction(postAction: (HtmlBodyAction) -> Unit) {
            this.postAction = postAction
        }

        /**
         * postAction must be set first; calling this beforehand makes lateinit throw
         * UninitializedPropertyAccessException.
         */
        override fun onLinkClicked(networkEid: String, url: String) {
            postAction(HtmlBodyAction.LinkClicked(networkEid, url))
        }

        override fun onImageClicked(networkEid: String, messageEid: String, imageUrl: String) {
            postAction(HtmlBodyAction.ImageClicked(networkEid, messageEid, imageUrl))
        }
    }

    fun onLinkClicked(networkEid: String, url: String)
    fun onImageClicked(networkEid: String, messageEid: String, imageUrl: String)
}
