/*
 * Builds the title for composing a comment on a locally stored message, as a cold flow that reads
 * the parent, asks the string provider for a title from its type, title and author, and emits it
 * once.
 */
package com.vallelix.usecase.comments

import javax.inject.Inject
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.StringProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InitComposeCommentsUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val stringProvider: StringProvider,
) {

    fun execute(parentEid: String): Flow<ComposeCommentData> = flow {
        // Nothing is emitted when the parent message is not stored locally
        val messageModel = dbHandler.getMessage(parentEid) ?: return@flow

        val composeTitle = stringProvider.getComposeCommentTitle(
            messageType = messageModel.messageType,
            messageTitle = messageModel.title,
            userModel = messageModel.embedded?.author
        )
        val composeCommentData = ComposeCommentData(
            composeTitle = composeTitle
        )

        emit(composeCommentData)
    }

    data class ComposeCommentData(
        val composeTitle: String
    )
}
