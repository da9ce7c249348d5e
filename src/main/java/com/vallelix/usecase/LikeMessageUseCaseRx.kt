/*
 * Likes or unlikes a message optimistically. The stored message is changed first, then the server
 * call runs, and the stored message is set back to the old state on either failure path.
 * setLocally also guards against counting a like twice.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.storage.IDBHandler
import retrofit2.HttpException
import javax.inject.Inject

/** Likes or unlikes a message: the stored copy changes at once and is put back when the server refuses. */
class LikeMessageUseCaseRx @Inject constructor(
    private val vallelixServiceCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
) {
    /**
     * Worked example: a stored message with numLikes 3 and hasLiked false is liked, so it becomes
     * 4 and true. If the server then answers 500, setLocally(false) brings it back to 3 and false,
     * and an HttpException reaches the caller.
     */
    suspend fun execute(networkEid: String, messageEid: String, isLike: Boolean) {
        setLocally(messageEid, isLike)
        // A thrown call, such as a network error, is undone in onFailure and then rethrown by
        // getOrThrow.
        val response = runCatching {
            if (isLike) vallelixServiceCo.likeMessage(networkEid, messageEid) else vallelixServiceCo.unlikeMessage(networkEid, messageEid)
        }.onFailure { setLocally(messageEid, !isLike) }.getOrThrow()
        // A response that arrives but isn't a 2xx doesn't throw by itself, so it is undone and
        // turned into an HttpException here.
        if (!response.isSuccessful) {
            setLocally(messageEid, !isLike)
            throw HttpException(response)
        }
    }

    /**
     * Does nothing when the message isn't stored or already has the requested state, so undoing
     * never moves the count twice.
     */
    private fun setLocally(messageEid: String, isLike: Boolean) {
        val message = dbHandler.getMessage(messageEid) ?: return
        if (message.endUserMetadata.hasLiked == isLike) return
        message.endUserMetadata.hasLiked = isLike
        // coerceAtLeast(0) keeps the count at 0 when unliking a message whose stored count is
        // already 0.
        message.numLikes = (message.numLikes + if (isLike) 1 else -1).coerceAtLeast(0)
        dbHandler.addMessage(message)
    }
}
