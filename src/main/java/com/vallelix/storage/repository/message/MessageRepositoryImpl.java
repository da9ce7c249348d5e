/*
 * Implements the message repository on top of the web service and the local cache. Most operations
 * enqueue one asynchronous service call, write the change into IDBHandler once the server answers,
 * and then tell their listener; most failures go straight to the error listener. Message details
 * and the first news page may answer from the cache first and from the service afterwards, with
 * the origin marked for the caller. Create and edit are followed by a second fetch through
 * fetchAndStoreMessage, so the cache holds the full message before success is reported. Cached
 * copies are changed only where one exists.
 */
package com.vallelix.storage.repository.message;

import androidx.annotation.NonNull;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.request.EditedMessageRequest;
import com.vallelix.module.data.model.api.request.NewMessageRequest;
import com.vallelix.module.data.model.api.response.ApiResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse;
import com.vallelix.module.data.model.domain.HasStatusModel;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.module.data.model.domain.ModelToApiMappersKt;
import com.vallelix.module.data.other.Constants;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.CacheOptions;
import com.vallelix.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageRepositoryImpl implements MessageRepository {

    private static final String TAG = MessageRepositoryImpl.class.getSimpleName();

    private final VallelixService service;
    private final IDBHandler dbHandler;
    /**
     * Fills the query that chooses what the server embeds in a message. getMessageDetails also
     * uses the boolean that setEmbed returns to decide whether the answer may be cached. getEmbed
     * gives a ready query for fetchAndStoreMessage.
     */
    private final MessageDetailEmbedProvider embedProvider;

    public MessageRepositoryImpl(VallelixService service,
                                 IDBHandler dbHandler,
                                 MessageDetailEmbedProvider embedProvider) {
        this.service = service;
        this.dbHandler = dbHandler;
        this.embedProvider = embedProvider;
    }

    @Override
    public void createMessage(final String networkEid,
                              final NewMessageRequest newMessageRequest,
                              final MessageCreationListener successListener,
                              final ErrorListener errorListener) {
        // The follow-up fetch uses the embed flag that matches the request's message type and an
        // audience page size of 0. successListener gets both the creation reply and the fetched
        // message, and a failure of either call reaches errorListener.
        service.createMessage(networkEid, newMessageRequest).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                final ApiResponse apiResponse = response.body();
                // The reply only names the new message: fetch it in full and cache it
                fetchAndStoreMessage(networkEid, apiResponse.getEid(), embedFlagFor(newMessageRequest.getMessageType()), 0,
                        message -> successListener.onSuccess(apiResponse, message),
                        errorListener);
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getMessageDetails(String networkEid,
                                  String messageEid,
                                  Set<String> containerEids,
                                  int rsvpSortedAudiencePageSize,
                                  MessageEmbedFlag messageEmbedFlag,
                                  CacheOptions cacheOptions,
                                  final MessageCacheListener callback,
                                  final ErrorListener errorCallback) {
        // Starts empty and is filled by setEmbed; the same map is then sent as the query of the
        // service request.
        final Map<String, String> query = new HashMap<>();
        // A concise message (or parent) lacks most fields: it is neither read from nor written to the cache
        final boolean cacheable = embedProvider.setEmbed(query, rsvpSortedAudiencePageSize, messageEmbedFlag);

        // Example: with CACHE_AND_UPDATE and a cached copy, the callback fires twice, first
        // FROM_CACHE_PRELIMINARY and then FROM_SERVICE. With CACHE_ONLY and a cached copy, it
        // fires once with FROM_CACHE_FINAL and no request is made. With CACHE_ONLY and nothing
        // cached, the request still goes out.
        if (cacheable && cacheOptions != CacheOptions.UPDATE_ONLY) {
            MessageResponse cached = loadMessageDetails(messageEid, messageEmbedFlag);
            if (cached != null) {
                if (cacheOptions == CacheOptions.CACHE_ONLY) {
                    callback.onSuccess(cached, ResultOrigin.FROM_CACHE_FINAL);
                    return;
                }
                callback.onSuccess(cached, ResultOrigin.FROM_CACHE_PRELIMINARY);
            }
        }

        // Converted once to an array because addMessage takes the container eids as varargs; an
        // empty set gives an empty array.
        final String[] containers = containerEids.toArray(new String[0]);
        service.getMessage(networkEid, messageEid, query).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                MessageResponse message = response.body();
                // Only a cacheable answer is stored, tagged with the caller's containers. The
                // callback gets the service copy in both cases.
                if (cacheable) {
                    dbHandler.addMessage(message, containers);
                }
                callback.onSuccess(message, ResultOrigin.FROM_SERVICE);
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                errorCallback.onFailure(t);
            }
        });
    }

    @Override
    public void getMessageDetails(String networkEid,
                                  String messageEid,
                                  int rsvpSortedAudiencePageSize,
                                  MessageEmbedFlag messageEmbedFlag,
                                  CacheOptions cacheOptions,
                                  MessageCacheListener callback,
                                  ErrorListener errorCallback) {
        // Delegates with no containers, so a fetched message is cached without being tied to any
        // container.
        getMessageDetails(networkEid, messageEid, Collections.emptySet(), rsvpSortedAudiencePageSize,
                messageEmbedFlag, cacheOptions, callback, errorCallback);
    }

    @Override
    public MessageResponse loadMessageDetails(String messageEid, MessageEmbedFlag messageEmbedFlag) {
        // getMessageDetails treats a null result from either lookup as a cache miss and goes on to
        // the service.
        if (messageEmbedFlag == MessageEmbedFlag.EVENT) {
            return dbHandler.getEvent(messageEid);
        }
        return dbHandler.getMessage(messageEid);
    }

    @Override
    public void updateMessageLikeStatus(String networkEid,
                                        final String messageEid,
                                        final boolean liked,
                                        final ErrorListener errorListener) {
        Call<Void> call = liked
                ? service.likeMessage(networkEid, messageEid)
                : service.unlikeMessage(networkEid, messageEid);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                MessageResponse message = dbHandler.getMessage(messageEid);
                // The cached copy is touched only when its like state differs from the new one. A
                // repeated like therefore leaves the count alone, and updateNumLikes runs only
                // after the flag has changed. Success is not reported; only failures reach
                // errorListener.
                if (message != null && message.getEndUserMetadata().getHasLiked() != liked) {
                    message.getEndUserMetadata().setHasLiked(liked);
                    message.updateNumLikes();
                    dbHandler.addMessage(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateMessageLocked(String networkEid,
                                    final String messageEid,
                                    final boolean locked,
                                    final MessageUpdateListener successListener,
                                    final ErrorListener errorListener) {
        service.lockMessage(networkEid, messageEid, locked).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // When no copy is cached, successListener is still told of success, because the
                // server accepted the change.
                MessageResponse message = dbHandler.getMessage(messageEid);
                if (message != null) {
                    message.setLocked(locked);
                    dbHandler.addMessage(message);
                }
                successListener.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateMessageCommentable(String networkEid,
                                         final String messageEid,
                                         final boolean commentable,
                                         final MessageUpdateListener messageUpdateListener,
                                         final ErrorListener errorListener) {
        service.setMessageCommentable(networkEid, messageEid, commentable).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Same pattern as locking: change the cached copy if there is one, then report
                // success.
                MessageResponse message = dbHandler.getMessage(messageEid);
                if (message != null) {
                    message.setCommentable(commentable);
                    dbHandler.addMessage(message);
                }
                messageUpdateListener.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateMessageSubscription(String networkEid,
                                          final String messageEid,
                                          final boolean subscribed,
                                          final MessageUpdateListener messageUpdateListener,
                                          final ErrorListener errorListener) {
        Call<Void> call = subscribed
                ? service.subscribeToMessage(networkEid, messageEid)
                : service.unsubscribeFromMessage(networkEid, messageEid);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // The subscription flag lives in the end-user metadata of the cached copy, the
                // same place the like flag is kept.
                MessageResponse message = dbHandler.getMessage(messageEid);
                if (message != null) {
                    message.getEndUserMetadata().setSubscribed(subscribed);
                    dbHandler.addMessage(message);
                }
                messageUpdateListener.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void deleteMessage(String networkEid,
                              final String messageEid,
                              final MessageDeletedListener successCallback,
                              final ErrorListener errorListener) {
        service.deleteMessage(networkEid, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // The cached copy is removed only after the server answers, so a failed call
                // leaves it in place.
                dbHandler.removeMessage(messageEid);
                successCallback.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateRsvpStatus(final MessageRsvpStatusParams params,
                                 final Runnable successCallback,
                                 final ErrorListener errorListener) {
        // The status is sent to the server by its serialized name.
        service.updateMessageRsvp(params.networkId, params.messageEid, params.status.getSerializedName())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        MessageResponse cached = dbHandler.getMessage(params.messageEid);
                        // Skipped when nothing is cached or the cached RSVP already matches;
                        // successCallback runs in every case that reaches onResponse.
                        if (cached != null && cached.getEndUserMetadata().getRsvp() != params.status) {
                            dbHandler.updateRsvpStatus(params.messageEid, params.status);
                        }
                        successCallback.run();
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        errorListener.onFailure(t);
                    }
                });
    }

    @Override
    public void updateMessageRead(String networkEid, final String messageEid, final ErrorListener errorListener) {
        service.readMessage(networkEid, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Success only marks the cached copy read; nothing is reported back to the caller.
                dbHandler.updateMessageRead(messageEid, true);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateMessageMarkedRead(String networkEid, final String messageEid) {
        service.markMessageRead(networkEid, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Same local effect as updateMessageRead, but through the markMessageRead endpoint
                // and with no listener to tell of a failure.
                dbHandler.updateMessageRead(messageEid, true);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                // Nobody waits for this call: the failure is reported and the message stays unread
                Logger.reportWarning(TAG, "Marking message " + messageEid + " read failed", t);
            }
        });
    }

    @Override
    public void getFiles(String networkEid,
                         String folderEid,
                         int limit,
                         int page,
                         final MessageCollectionListener successCallback,
                         final ErrorListener errorCallback) {
        // page is zero-based and converted to an item offset: page 2 with limit 20 asks for items
        // from offset 40. Files are passed through and are not cached.
        service.getFiles(networkEid, folderEid, page * limit, limit).enqueue(messagesCallback(successCallback, errorCallback));
    }

    @Override
    public void getRecentFiles(String networkEid,
                               int limit,
                               final MessageCollectionListener successCallback,
                               final ErrorListener errorCallback) {
        // Recent files are passed through uncached, like the file pages.
        service.getRecentFiles(networkEid, limit).enqueue(messagesCallback(successCallback, errorCallback));
    }

    @Override
    public void getNewsList(String networkEid,
                            String dateBefore,
                            int offset,
                            int limit,
                            final boolean unreadOnly,
                            final boolean pinnedOnly,
                            HasStatusModel.Status status,
                            final NewsMessageCollectionListener successCallback,
                            final ErrorListener errorCallback) {
        // Only a request with neither a date cursor nor an offset counts as the first page. For
        // example, offset 0 with dateBefore set is a later page and gets no cached preview.
        final boolean firstPage = dateBefore == null && offset == 0;

        // The first page is shown from the cache while the service answers
        if (firstPage) {
            // The cached news is filtered locally the same way the server query is, so the preview
            // matches the requested view. An empty result sends no cached callback.
            List<MessageResponse> cached = filterNews(dbHandler.getNewsByStatus(status), unreadOnly, pinnedOnly);
            if (!cached.isEmpty()) {
                successCallback.onSuccessFromCache(ModelMappersKt.toNewsModelList(cached));
            }
        }

        Map<String, String> query = new HashMap<>();
        query.put("type", Constants.MESSAGE_TYPE_NEWS);
        if (dateBefore != null) {
            query.put("date_before", dateBefore);
        }
        if (unreadOnly) {
            query.put("unread", "true");
        }
        if (pinnedOnly) {
            query.put("pinned", "true");
        }
        // A status that maps to null adds no status filter, so all statuses are requested.
        MessageResponse.Status messageStatus = ModelToApiMappersKt.toMessageStatus(status);
        if (messageStatus != null) {
            query.put("status", messageStatus.getValue());
        }

        service.getMessages(networkEid, offset, limit, query).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessagesCollectionResponse> call, @NonNull Response<MessagesCollectionResponse> response) {
                List<MessageResponse> news = response.body().getMessages();

                // A full refresh replaces the cached news list
                if (firstPage && !unreadOnly && !pinnedOnly) {
                    dbHandler.clearAllNews();
                }
                // Every page, filtered or not, is added to the cache. A filtered first page leaves
                // the older cached news in place.
                dbHandler.addMessages(news);

                // The caller gets the service result, not what the cache now holds.
                successCallback.onSuccess(ModelMappersKt.toNewsModelList(news));
            }

            @Override
            public void onFailure(@NonNull Call<MessagesCollectionResponse> call, @NonNull Throwable t) {
                errorCallback.onFailure(t);
            }
        });
    }

    @Override
    public void getMessageComments(String networkEid,
                                   final String messageEid,
                                   int limit,
                                   int page,
                                   final MessageCollectionListener successCallback,
                                   final ErrorListener errorCallback) {
        // Zero-based page to offset, e.g. page 1 with limit 10 gives offset 10. Comments are
        // requested as messages whose parent is messageEid.
        final int offset = page * limit;
        Map<String, String> query = new HashMap<>();
        query.put("parent", messageEid);

        service.getMessages(networkEid, offset, limit, query).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessagesCollectionResponse> call, @NonNull Response<MessagesCollectionResponse> response) {
                List<MessageResponse> comments = response.body().getMessages();

                // The first page replaces the cached comments, later pages add to them
                if (offset == 0) {
                    dbHandler.saveComments(comments, messageEid);
                } else {
                    dbHandler.addMessages(comments);
                }

                successCallback.onSuccess(comments);
            }

            @Override
            public void onFailure(@NonNull Call<MessagesCollectionResponse> call, @NonNull Throwable t) {
                errorCallback.onFailure(t);
            }
        });
    }

    @Override
    public void updateMessage(final String networkEid,
                              final String messageEid,
                              EditedMessageRequest editedMessageRequest,
                              final MessageUpdateListener messageUpdateListener,
                              final ErrorListener errorListener) {
        service.updateMessage(networkEid, messageEid, editedMessageRequest).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Refresh the cached copy with the edited message
                MessageResponse cached = dbHandler.getMessage(messageEid);
                // The cached copy, if any, picks the embed flag from its message type and supplies
                // its recipient count as the audience page size. With nothing cached, the refetch
                // uses FULL_MESSAGE and a page size of 0.
                MessageEmbedFlag flag = embedFlagFor(cached != null ? cached.getMessageType() : null);
                int audiencePageSize = cached != null ? cached.getNumRecipients() : 0;
                // The listener hears of success only after the edited message has been fetched and
                // cached. If that refetch fails, the error reaches errorListener even though the
                // edit itself went through.
                fetchAndStoreMessage(networkEid, messageEid, flag, audiencePageSize,
                        message -> messageUpdateListener.onSuccess(),
                        errorListener);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void cancelEvent(String networkId,
                            final String messageEid,
                            final EventCancelListener cancelListener,
                            final ErrorListener errorListener) {
        service.cancelMessage(networkId, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // cancelListener is told of success even when no event is cached locally.
                storeEventCanceled(messageEid, true);
                cancelListener.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void reinstateEvent(String networkId,
                               final String messageEid,
                               final EventReinstateListener reinstateListener,
                               final ErrorListener errorListener) {
        service.reinstateMessage(networkId, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Clears the canceled flag of the cached event the same way cancelEvent sets it.
                storeEventCanceled(messageEid, false);
                reinstateListener.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Internal callback of fetchAndStoreMessage, so each caller can hand the fetched message on to
     * its own listener type.
     */
    private interface MessageListener {
        void onMessage(MessageResponse message);
    }

    private void fetchAndStoreMessage(String networkEid,
                                      String messageEid,
                                      MessageEmbedFlag flag,
                                      int rsvpSortedAudiencePageSize,
                                      final MessageListener listener,
                                      final ErrorListener errorListener) {
        // The fetched message is added to the cache without containers, whatever the embed flag,
        // before the listener runs.
        service.getMessage(networkEid, messageEid, embedProvider.getEmbed(rsvpSortedAudiencePageSize, flag)).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                MessageResponse message = response.body();
                dbHandler.addMessage(message);
                listener.onMessage(message);
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Shared by the file requests: it passes the messages through and caches nothing.
     */
    private Callback<MessagesCollectionResponse> messagesCallback(final MessageCollectionListener successCallback,
                                                                  final ErrorListener errorCallback) {
        return new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessagesCollectionResponse> call, @NonNull Response<MessagesCollectionResponse> response) {
                successCallback.onSuccess(response.body().getMessages());
            }

            @Override
            public void onFailure(@NonNull Call<MessagesCollectionResponse> call, @NonNull Throwable t) {
                errorCallback.onFailure(t);
            }
        };
    }

    /**
     * News and event types get their own flags. Anything else, null included, gets FULL_MESSAGE;
     * equals is called on the constant, so a null type is handled.
     */
    private static MessageEmbedFlag embedFlagFor(String messageType) {
        if (Constants.MESSAGE_TYPE_NEWS.equals(messageType)) {
            return MessageEmbedFlag.NEWS;
        }
        if (Constants.MESSAGE_TYPE_EVENT.equals(messageType)) {
            return MessageEmbedFlag.EVENT;
        }
        return MessageEmbedFlag.FULL_MESSAGE;
    }

    /**
     * Drops read items when unreadOnly is set and items without a pinned value when pinnedOnly is
     * set. With both set, only unread pinned items remain. The result is a new list.
     */
    private static List<MessageResponse> filterNews(List<MessageResponse> news, boolean unreadOnly, boolean pinnedOnly) {
        List<MessageResponse> filtered = new ArrayList<>();
        for (MessageResponse item : news) {
            if (unreadOnly && item.getEndUserMetadata().isRead()) {
                continue;
            }
            if (pinnedOnly && item.getPinned() == null) {
                continue;
            }
            filtered.add(item);
        }
        return filtered;
    }

    private void storeEventCanceled(String eventEid, boolean canceled) {
        MessageResponse cached = dbHandler.getEvent(eventEid);
        // Nothing happens for a message that is not cached as an event or that carries no event
        // data.
        if (cached == null || cached.getEvent() == null) {
            return;
        }
        MessageResponse.Event event = cached.getEvent();
        // A new Event is built from the cached one with only the canceled flag replaced. Start,
        // end, all-day, location and responder counts are kept.
        cached.setEvent(new MessageResponse.Event(
                event.getStart(), event.getEnd(), event.isAllDay(), canceled, event.getLocation(), event.getResponderCounts()));
        dbHandler.addMessage(cached);
    }
}
