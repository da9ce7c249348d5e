/*
 * Turns a MessageEmbedFlag into request parameters that name which related objects a message fetch
 * embeds and which fields of each are asked for. Keys follow three patterns: "embed" holds a
 * comma-separated list of relations, "properties[x]" lists the fields wanted for relation x, and
 * "limit[x]" carries a numeric limit for relation x. getEmbed wraps setEmbed with a fresh HashMap.
 * setEmbed can also fill a map the caller already holds, replacing keys of the same name and
 * leaving all other keys in place. The field-list constants let several flags ask for the same
 * user and attachment shapes.
 */
package com.vallelix.storage.repository.message;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides the embeds for fetching different kind of messages.
 */
public class MessageDetailEmbedProvider {
    /**
     * Comma-separated field lists used as properties[...] values. USER is USER_SHORT plus jobTitle
     * and EID, and USER_PINNER asks only for fullName and EID.
     */
    private static final String APP = "name,localName,icon,iconThumbnailUrl";
    private static final String USER = "avatarThumbnailUrl,external,fullName,headerBackgroundUrl,deleted,userState,jobTitle,EID";
    private static final String USER_PINNER = "fullName,EID";
    private static final String USER_SHORT = "avatarThumbnailUrl,external,fullName,headerBackgroundUrl,deleted,userState";
    private static final String RECIPIENTS = "groupType,name";
    private static final String ATTACHMENT = "messageType,file";
    /**
     * ATTACHMENT plus numVideoViews, used for each videos relation.
     */
    private static final String VIDEOS_ATTACHMENT = "messageType,file,numVideoViews";

    /**
     * Returns a new map on each call, so the boolean from setEmbed is dropped; callers that need
     * it must call setEmbed themselves. Example: getEmbed(10, EVENT) yields a map whose
     * limit[rsvpSortedAudience] is "10".
     */
    public Map<String, String> getEmbed(int rsvpSortedAudienceLimit, MessageRepository.MessageEmbedFlag messageEmbedFlag) {
        HashMap<String, String> embed = new HashMap<>();
        setEmbed(embed, rsvpSortedAudienceLimit, messageEmbedFlag);
        return embed;
    }

    /**
     * Sets the embed pairs to the given embedMap.
     *
     * @param embedMap                   {@link Map} that will be populated with embeddings
     * @param rsvpSortedAudiencePageSize rsvp page size
     * @param messageEmbedFlag           flag dictating various possible embeds
     * @return `false` for CONCISE_MESSAGE_CONCISE_PARENT, `true` otherwise
     */
    public boolean setEmbed(Map<String, String> embedMap, int rsvpSortedAudiencePageSize, MessageRepository.MessageEmbedFlag messageEmbedFlag) {
        // A null flag makes this switch throw NullPointerException. The page-size argument is read
        // only in the EVENT case, and every other flag ignores it.
        switch (messageEmbedFlag) {
            case FULL_MESSAGE: {
                embedMap.put("embed", "app,author,files,images,attachments,recentCommenters,recipient,recipients,videos,pinner");

                embedMap.put("properties[app]", APP);
                embedMap.put("properties[author]", USER);
                embedMap.put("properties[images]", ATTACHMENT);
                embedMap.put("properties[attachments]", ATTACHMENT);
                embedMap.put("properties[files]", ATTACHMENT);
                embedMap.put("properties[videos]", VIDEOS_ATTACHMENT);
                embedMap.put("properties[recentCommenters]", USER);
                embedMap.put("properties[pinner]", USER_PINNER);

                embedMap.put("limit[recentCommenters]", "3");
            }
            break;
            // Unlike FULL_MESSAGE, this case sets no properties[...] entries and has no pinner. It
            // adds the parent's relations under a "parent." prefix, plus title, and limits
            // recentCommenters to 3 both for the message and for its parent.
            case FULL_MESSAGE_FULL_PARENT: {
                embedMap.put("embed",
                        "app,author,files,images,attachments,recentCommenters,recipient,recipients,videos," +
                                "parent,parent.app,parent.author,parent.files,parent.images,parent.recentCommenters," +
                                "parent.recipient,parent.recipients,parent.videos,title");

                embedMap.put("limit[recentCommenters]", "3");
                embedMap.put("limit[parent.recentCommenters]", "3");
            }
            break;
            // The only case that returns false; it returns before the shared return true at the
            // end. It asks only for EID and messageType, both of the message itself
            // (properties[self]) and of its parent.
            case CONCISE_MESSAGE_CONCISE_PARENT: {
                embedMap.put("embed", "parent");

                embedMap.put("properties[self]", "EID,messageType");
                embedMap.put("properties[parent]", "EID,messageType");
                return false;
            }
            // The page size is turned into a string with String.valueOf, so 25 becomes "25"; zero
            // or a negative value is passed through unchanged. Likers are limited to 2, and the
            // attachment fields are written inline with the same text as ATTACHMENT.
            case EVENT: {
                embedMap.put("embed", "attachments,author,likers,recipient,recipients," +
                        "recentCommenters,rsvpSortedAudience");
                embedMap.put("limit[rsvpSortedAudience]", String.valueOf(rsvpSortedAudiencePageSize));
                embedMap.put("limit[likers]", "2");

                embedMap.put("properties[attachments]", "messageType,file");
                embedMap.put("properties[rsvpSortedAudience]", USER_SHORT);
                embedMap.put("limit[recentCommenters]", "3");
                embedMap.put("properties[recentCommenters]", USER);
                embedMap.put("properties[author]", USER);
                embedMap.put("properties[likers]", USER);
                embedMap.put("properties[recipients]", RECIPIENTS);
                embedMap.put("properties[recipient]", RECIPIENTS);
            }
            break;
            // NEWS uses USER_SHORT for author and likers but the full USER for recentCommenters.
            // It has no break only because it is the last case, so a case added after it would
            // need one.
            case NEWS: {
                embedMap.put("embed", "attachments,author,likers," +
                        "recentCommenters,recipient,recipients,videos,pinner");

                embedMap.put("limit[likers]", "2");

                embedMap.put("properties[attachments]", "messageType,file");
                embedMap.put("properties[author]", USER_SHORT);
                embedMap.put("limit[recentCommenters]", "3");
                embedMap.put("properties[recentCommenters]", USER);
                embedMap.put("properties[likers]", USER_SHORT);
                embedMap.put("properties[recipients]", RECIPIENTS);
                embedMap.put("properties[recipient]", RECIPIENTS);
                embedMap.put("properties[videos]", VIDEOS_ATTACHMENT);
                embedMap.put("properties[pinner]", USER_PINNER);
            }
        }

        // Reached by every flag except CONCISE_MESSAGE_CONCISE_PARENT.
        return true;
    }
}
