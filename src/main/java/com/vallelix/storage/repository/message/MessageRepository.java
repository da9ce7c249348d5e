/*
 * Declares the message operations of the storage layer, together with the callback types they
 * report through. The operations create, read, edit and delete messages; change like, lock,
 * comment, subscription, read and RSVP state; cancel and reinstate events; and list files, news
 * and comments. Every method but loadMessageDetails returns void and reports through the listeners
 * it takes, while loadMessageDetails returns a MessageResponse directly. MessageEmbedFlag is the
 * value MessageDetailEmbedProvider switches on to build embed parameters. ResultOrigin tags a
 * detail result as coming from a preliminary cache read, a final cache read or the service.
 */
package com.vallelix.storage.repository.message;

import com.vallelix.module.data.model.api.request.EditedMessageRequest;
import com.vallelix.module.data.model.api.request.NewMessageRequest;
import com.vallelix.module.data.model.api.response.ApiResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.domain.HasStatusModel;
import com.vallelix.module.data.model.domain.NewsModel;
import com.vallelix.storage.repository.CacheOptions;

import java.util.List;
import java.util.Set;

public interface MessageRepository {

    void createMessage(String networkEid,
                       NewMessageRequest newMessageRequest,
                       MessageCreationListener successListener,
                       ErrorListener errorListener);

    /**
     * Two overloads. This one also takes attachmentTypes and pageSize. The next one takes only
     * rsvpSortedAudiencePageSize, whose name matches the page-size argument
     * MessageDetailEmbedProvider uses for EVENT.
     */
    void getMessageDetails(
            String networkEid,
            String messageEid,
            Set<String> attachmentTypes,
            int pageSize,
            MessageEmbedFlag messageEmbedFlag,
            CacheOptions cacheOptions,
            MessageCacheListener callback,
            ErrorListener errorCallback
    );


    void getMessageDetails(
            String networkEid,
            String messageEid,
            int rsvpSortedAudiencePageSize,
            MessageEmbedFlag messageEmbedFlag,
            CacheOptions cacheOptions,
            MessageCacheListener callback,
            ErrorListener errorCallback
    );

    MessageResponse loadMessageDetails(String messageEid, MessageEmbedFlag messageEmbedFlag);

    /**
     * Unlike the lock, comment and subscription updates, this method takes no success listener, so
     * its signature provides only a failure callback.
     */
    void updateMessageLikeStatus(
            String networkEid,
            String messageEid,
            boolean liked,
            ErrorListener errorListener
    );

    void updateMessageLocked(
            String networkEid,
            String messageEid,
            boolean locked,
            MessageUpdateListener successListener,
            ErrorListener errorListener
    );

    void updateMessageCommentable(
            String networkEid,
            String messageEid,
            boolean commentable,
            MessageUpdateListener messageUpdateListener,
            ErrorListener errorListener
    );

    void updateMessageSubscription(
            String networkEid,
            String messageEid,
            boolean subscribed,
            MessageUpdateListener messageUpdateListener,
            ErrorListener errorListener
    );


    void deleteMessage(String networkEid, String messageEid, MessageDeletedListener successCallback, ErrorListener errorListener);

    /**
     * Bundles the arguments of updateRsvpStatus. Through equals and hashCode, two instances with
     * the same network id, message id and status count as equal, for example as map keys or set
     * members. All three fields must be non-null, because both methods dereference them.
     */
    class MessageRsvpStatusParams {
        final String networkId;
        final String messageEid;
        final MessageResponse.RsvpStatus status;

        public MessageRsvpStatusParams(String networkId, String messageEid, MessageResponse.RsvpStatus status) {
            this.networkId = networkId;
            this.messageEid = messageEid;
            this.status = status;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            MessageRsvpStatusParams that = (MessageRsvpStatusParams) object;

            if (!networkId.equals(that.networkId)) return false;
            if (!messageEid.equals(that.messageEid)) return false;
            // Unlike the two strings, status is compared by reference with ==.
            return status == that.status;

        }

        @Override
        public int hashCode() {
            // With field hashes n, m and s, the result is 31*(31*n + m) + s, and int overflow
            // simply wraps around.
            int result = networkId.hashCode();
            result = 31 * result + messageEid.hashCode();
            result = 31 * result + status.hashCode();
            return result;
        }
    }

    /**
     * A plain Runnable carries the success signal here instead of a named listener interface.
     */
    void updateRsvpStatus(MessageRsvpStatusParams params, Runnable successCallback, ErrorListener errorListener);

    void updateMessageRead(
            String networkEid,
            String messageEid,
            ErrorListener errorListener
    );

    /**
     * Takes no listener at all, so neither success nor failure reaches the caller through this
     * signature.
     */
    void updateMessageMarkedRead(String networkEid, String messageEid);

    void getFiles(String networkEid, String groupEid, int limit, int page, MessageCollectionListener successCallback, ErrorListener errorCallback);

    void getRecentFiles(String networkEid, int limit, MessageCollectionListener successCallback, ErrorListener errorCallback);

    /**
     * Its listener has both onSuccessFromCache and onSuccess, so a caller must handle both
     * callbacks.
     */
    void getNewsList(
            String networkEid,
            String feedId,
            int limit,
            int page,
            boolean markedRead,
            boolean hiddenItemsShown,
            HasStatusModel.Status status,
            NewsMessageCollectionListener successCallback,
            ErrorListener errorCallback);

    void getMessageComments(String networkEid, String messageEid, int limit, int page, MessageCollectionListener successCallback, ErrorListener errorCallback);

    void updateMessage(String networkEid, String textEID, EditedMessageRequest editedMessageRequest, MessageUpdateListener messageUpdateListener, ErrorListener errorListener);

    void cancelEvent(String networkId, String messageEid, EventCancelListener cancelListener, ErrorListener errorListener);

    void reinstateEvent(String networkId, String messageEid, EventReinstateListener reinstateListener, ErrorListener errorListener);

    /**
     * Embedding flag helper.
     */
    enum MessageEmbedFlag {
        FULL_MESSAGE, CONCISE_MESSAGE_CONCISE_PARENT, FULL_MESSAGE_FULL_PARENT, EVENT, NEWS
    }

    /**
     * Passed to MessageCacheListener.onSuccess in the parameter named cached. It separates the two
     * cache values from FROM_SERVICE.
     */
    enum ResultOrigin {
        FROM_CACHE_PRELIMINARY,
        FROM_CACHE_FINAL,
        FROM_SERVICE
    }

    interface MessageCacheListener {
        void onSuccess(MessageResponse messageResponse, ResultOrigin cached);
    }

    interface ErrorListener {
        void onFailure(Throwable error);
    }

    interface MessageCollectionListener {
        void onSuccess(List<MessageResponse> messages);
    }

    interface MessageCreationListener {
        void onSuccess(ApiResponse apiResponse, MessageResponse message);
    }

    interface MessageDeletedListener {
        void onSuccess();
    }

    interface MessageUpdateListener {
        void onSuccess();
    }

    interface EventCancelListener {
        void onSuccess();
    }

    interface EventReinstateListener {
        void onSuccess();
    }

    /**
     * The only listener here with two success methods: one named for cache results and one plain
     * onSuccess, both carrying NewsModel lists.
     */
    interface NewsMessageCollectionListener {
        void onSuccessFromCache(List<NewsModel> messages);

        void onSuccess(List<NewsModel> messages);
    }

}
