package com.vallelix.feature.legaldocuments

/** A screen that shows one legal document of a network (terms of use, privacy statement, legal notice). */
interface LegalDocumentView {
    fun setLoadingVisible(isVisible: Boolean)

    fun showDocument(title: String, url: String)

    fun showLoadError(message: String)
}

/** A legal document screen on which the user can also accept the document. */
interface AcceptableLegalDocumentView : LegalDocumentView {
    fun setAcceptVisible(isVisible: Boolean)

    fun showAcceptError(throwable: Throwable)

    fun onDocumentAccepted(version: String)
}
