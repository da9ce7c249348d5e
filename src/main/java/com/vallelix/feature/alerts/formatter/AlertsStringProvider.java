/*
 * Maps alert kinds to Android string and plural resource ids and keeps no state. Each lookup takes
 * an AlertResponse.AlertType or a related-type string and returns the matching R id. The lookups
 * return 0 when nothing matches, except the three group-kind methods, which fall back to the
 * generic group text for unknown non-null strings. Methods that take an actor count choose one of
 * three texts: exactly one actor, exactly two, or the extra form for any other count. With no
 * fields, one instance behaves the same for every caller.
 */
package com.vallelix.feature.alerts.formatter;

import javax.inject.Inject;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.vallelix.module.data.model.api.response.AlertResponse;

import nl.vallelix.mytao.R;

public class AlertsStringProvider {

    /**
     * Empty injectable constructor; with no fields to set up, every instance gives identical
     * answers.
     */
    @Inject
    public AlertsStringProvider() {
    }

    /**
     * Constant lookup: no input and the same id on every call, like the other no-argument getters
     * below.
     */
    @StringRes
    public int getPinChangedAlertId() {
        return R.string.NOTIFICATION_ALERT_MESSAGE_PIN_CHANGED;
    }

    @StringRes
    public int getUnpinnedAlertId() {
        return R.string.NOTIFICATION_ALERT_MESSAGE_UNPINNED;
    }

    @StringRes
    public int getVideoProcessedId() {
        return R.string.NOTIFICATION_ALERT_VIDEO_PROCESSED;
    }

    /**
     * Covers only the five event alert types. A null alertType throws NullPointerException at the
     * switch, because switching on an enum dereferences it.
     */
    @StringRes
    public int getEventId(AlertResponse.AlertType alertType) {
        // Stays 0 for any AlertType outside the five cases. 0 is not a valid Android resource id,
        // so it marks a non-event type.
        int typeId = 0;
        switch (alertType) {
            case EVENT_INVITATION:
                typeId = R.string.NOTIFICATION_ALERT_EVENT_INVITE;
                break;
            case EVENT_CANCELED:
                typeId = R.string.NOTIFICATION_ALERT_EVENT_CANCEL;
                break;
            case EVENT_DETAILS_CHANGED:
                typeId = R.string.NOTIFICATION_ALERT_EVENT_CHANGED_DETAILS;
                break;
            case EVENT_DATE_TIME_CHANGED:
                typeId = R.string.NOTIFICATION_ALERT_EVENT_CHANGED_DATETIME;
                break;
            case EVENT_LOCATION_CHANGED:
                typeId = R.string.NOTIFICATION_ALERT_EVENT_CHANGED_LOCATION;
                break;
        }
        return typeId;
    }

    @StringRes
    public int getNewUpdateToUserId() {
        return R.string.NOTIFICATION_ALERT_NEW_UPDATE_TO_USER;
    }

    @StringRes
    public int getUnknownAlertId() {
        return R.string.NOTIFICATION_ALERT_UNKNOWN;
    }

    /**
     * Returns a plurals resource, not a string, so it must be resolved with a quantity, as with
     * getQuantityString, rather than with getString. "update" and "app_update" share one resource.
     */
    @PluralsRes
    public int getActivityCommentId(String relatedType) {
        // The null check must come first: a switch on a String calls hashCode on it and would
        // throw NullPointerException.
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "update":
            case "app_update":
                return R.plurals.ALERT_ACTIVITY_COMMENT_UPDATE;
            case "news":
                return R.plurals.ALERT_ACTIVITY_COMMENT_NEWS;
            case "poll":
                return R.plurals.ALERT_ACTIVITY_COMMENT_POLL;
            case "task":
                return R.plurals.ALERT_ACTIVITY_COMMENT_TASK;
            case "event":
                return R.plurals.ALERT_ACTIVITY_COMMENT_EVENT;
        }
        // Reached for any non-null string outside the five types, such as "file" or "comment",
        // which other methods here do accept.
        return 0;
    }

    /**
     * String counterpart of getActivityCommentId, with the same five related types and the same
     * shared "update"/"app_update" entry; null or any other type yields 0.
     */
    @StringRes
    public int getActivityCommentOthersId(String relatedType) {
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "update":
            case "app_update":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_UPDATE;
            case "news":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_NEWS;
            case "poll":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_POLL;
            case "task":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_TASK;
            case "event":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_EVENT;
        }
        return 0;
    }

    /**
     * Handles the six group invitation and membership alert types and returns 0 for every other
     * AlertType. There is no null guard, so a null alertType throws NullPointerException at the
     * switch.
     */
    @StringRes
    public int getGroupId(AlertResponse.AlertType alertType) {
        switch (alertType) {
            case GROUP_INVITATION:
                return R.string.NOTIFICATION_ALERT_GROUP_INVITATION;
            case GROUP_INVITATION_ACCEPTATION:
                return R.string.NOTIFICATION_ALERT_GROUP_INVITATION_ACCEPTION;
            case GROUP_INVITATION_DECLINATION:
                return R.string.NOTIFICATION_ALERT_GROUP_INVITATION_DECLINATION;
            case GROUP_MEMBERSHIP_REQUEST:
                return R.string.NOTIFICATION_ALERT_GROUP_MEMBERSHIP_REQUEST;
            case GROUP_MEMBERSHIP_APPROVAL:
                return R.string.NOTIFICATION_ALERT_GROUP_MEMBERSHIP_APPROVAL;
            case GROUP_MEMBERSHIP_DENIAL:
                return R.string.NOTIFICATION_ALERT_GROUP_MEMBERSHIP_DENIAL;
        }

        return 0;
    }

    /**
     * Eleven group kinds each map to their own removal text. Null returns 0, but any other unknown
     * string falls through to the generic group text, so every non-null input gets a usable id.
     * That includes "restricted" and "secret", which only getAddedToGroupId knows.
     */
    @StringRes
    public int getRemovedFromGroupId(String relatedType) {
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "group":
                return R.string.NOTIFICATION_GROUP_REMOVE_group;
            case "private":
                return R.string.NOTIFICATION_GROUP_REMOVE_private;
            case "team":
                return R.string.NOTIFICATION_GROUP_REMOVE_team;
            case "store":
                return R.string.NOTIFICATION_GROUP_REMOVE_store;
            case "department":
                return R.string.NOTIFICATION_GROUP_REMOVE_department;
            case "region":
                return R.string.NOTIFICATION_GROUP_REMOVE_region;
            case "location":
                return R.string.NOTIFICATION_GROUP_REMOVE_location;
            case "business_unit":
                return R.string.NOTIFICATION_GROUP_REMOVE_business_unit;
            case "division":
                return R.string.NOTIFICATION_GROUP_REMOVE_division;
            case "local_department":
                return R.string.NOTIFICATION_GROUP_REMOVE_local_department;
            case "public":
                return R.string.NOTIFICATION_GROUP_REMOVE_public;
        }

        // Unknown group types fall back to the generic group text
        return R.string.NOTIFICATION_GROUP_REMOVE_group;
    }

    /**
     * Same eleven kinds and the same fallback rules as getRemovedFromGroupId, returning the "more"
     * variant of each text: null gives 0 and an unknown string gives the generic group text.
     */
    @StringRes
    public int getAddedToGroupMoreId(String relatedType) {
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "group":
                return R.string.NOTIFICATION_GROUP_MORE_group;
            case "private":
                return R.string.NOTIFICATION_GROUP_MORE_private;
            case "team":
                return R.string.NOTIFICATION_GROUP_MORE_team;
            case "store":
                return R.string.NOTIFICATION_GROUP_MORE_store;
            case "department":
                return R.string.NOTIFICATION_GROUP_MORE_department;
            case "region":
                return R.string.NOTIFICATION_GROUP_MORE_region;
            case "location":
                return R.string.NOTIFICATION_GROUP_MORE_location;
            case "business_unit":
                return R.string.NOTIFICATION_GROUP_MORE_business_unit;
            case "division":
                return R.string.NOTIFICATION_GROUP_MORE_division;
            case "local_department":
                return R.string.NOTIFICATION_GROUP_MORE_local_department;
            case "public":
                return R.string.NOTIFICATION_GROUP_MORE_public;
        }

        // Unknown group types fall back to the generic group text
        return R.string.NOTIFICATION_GROUP_MORE_group;
    }

    /**
     * Works in two steps: the if-chain turns relatedType into an intermediate integer code, then
     * the switch turns that code into a resource id. The code exists only inside this method, so
     * adding a kind needs both a branch above and a matching case below. This is the only group
     * method that also knows "restricted" and "secret", covering thirteen kinds.
     */
    @StringRes
    public int getAddedToGroupId(String relatedType) {
        if (relatedType == null) {
            return 0;
        }

        // -1 marks an unrecognized string and matches no case below, so it reaches the generic
        // fallback. For example, "secret" sets 4 and returns the secret text, while "guild" keeps
        // -1 and returns the group text.
        int typeId = -1;

        if ("group".equals(relatedType)) {
            typeId = 7;
        } else if ("private".equals(relatedType)) {
            typeId = 5;
        } else if ("team".equals(relatedType)) {
            typeId = 6;
        } else if ("store".equals(relatedType)) {
            typeId = 8;
        } else if ("department".equals(relatedType)) {
            typeId = 11;
        } else if ("region".equals(relatedType)) {
            typeId = 3;
        } else if ("location".equals(relatedType)) {
            typeId = 12;
        } else if ("business_unit".equals(relatedType)) {
            typeId = 10;
        } else if ("division".equals(relatedType)) {
            typeId = 9;
        } else if ("local_department".equals(relatedType)) {
            // Code 0 here is a real case for "local_department", unlike the 0 the method returns
            // for a null input.
            typeId = 0;
        } else if ("public".equals(relatedType)) {
            typeId = 2;
        } else if ("restricted".equals(relatedType)) {
            typeId = 1;
        } else if ("secret".equals(relatedType)) {
            typeId = 4;
        }

        // Only the thirteen codes set above appear as cases, so the -1 left by an unknown string
        // always reaches the fallback below.
        switch (typeId) {
            case 7:
                return R.string.NOTIFICATION_GROUP_ADD_group;
            case 5:
                return R.string.NOTIFICATION_GROUP_ADD_private;
            case 6:
                return R.string.NOTIFICATION_GROUP_ADD_team;
            case 8:
                return R.string.NOTIFICATION_GROUP_ADD_store;
            case 11:
                return R.string.NOTIFICATION_GROUP_ADD_department;
            case 3:
                return R.string.NOTIFICATION_GROUP_ADD_region;
            case 12:
                return R.string.NOTIFICATION_GROUP_ADD_location;
            case 10:
                return R.string.NOTIFICATION_GROUP_ADD_business_unit;
            case 9:
                return R.string.NOTIFICATION_GROUP_ADD_division;
            case 0:
                return R.string.NOTIFICATION_GROUP_ADD_local_department;
            case 2:
                return R.string.NOTIFICATION_GROUP_ADD_public;
            case 1:
                return R.string.NOTIFICATION_GROUP_ADD_restricted;
            case 4:
                return R.string.NOTIFICATION_GROUP_ADD_secret;
        }

        // Unknown group types fall back to the generic group text
        return R.string.NOTIFICATION_GROUP_ADD_group;
    }

    /**
     * Only update, news and comment mentions have texts; null and every other type give 0.
     */
    @StringRes
    public int getMentionId(String relatedType) {
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "update":
                return R.string.NOTIFICATION_ALERT_MENTION_UPDATE;
            case "news":
                return R.string.NOTIFICATION_ALERT_MENTION_NEWS;
            case "comment":
                return R.string.NOTIFICATION_ALERT_MENTION_COMMENT;
            default:
                return 0;
        }
    }

    /**
     * Picks a text by related type, then by actorsCount: exactly 1 gives the single-actor text,
     * exactly 2 the two-actor text, and any other value, including 0 or a negative count, gives
     * the extra text. For example, ("news", 5) and ("news", 0) both return the extra news text.
     * "app_update" shares the update texts; unknown types and null give 0.
     */
    @StringRes
    public int getAlsoCommentedId(String relatedType, int actorsCount) {
        if (relatedType == null) {
            return 0;
        }


        switch (relatedType) {
            case "update":
            // Every branch in each case block returns, so no case falls through into the next even
            // without a break.
            case "app_update": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_UPDATE;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_UPDATE;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_UPDATE;
                }
            }
            case "news": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_NEWS;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_NEWS;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_NEWS;
                }
            }
            case "file": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_FILE;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_FILE;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_FILE;
                }
            }
            case "poll": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_POLL;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_POLL;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_POLL;
                }
            }
            case "task": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_TASK;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_TASK;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_TASK;
                }
            }
            case "event": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_EVENT;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_EVENT;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_EVENT;
                }
            }
        }

        return 0;
    }

    /**
     * One text per type with no actor count. Unlike getAlsoCommentedId, there is no "app_update"
     * entry, so that type gives 0 here.
     */
    @StringRes
    public int getAuthorCommentedId(String relatedType) {
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "update":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_UPDATE;
            case "file":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_FILE;
            case "news":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_NEWS;
            case "poll":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_POLL;
            case "task":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_TASK;
            case "event":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_EVENT;
        }

        return 0;
    }

    /**
     * Uses the same 1 / 2 / other count rule as getAlsoCommentedId; for example, ("task", 3) gives
     * the extra task text. There is no "app_update" alias, so that type yields 0 here while
     * getAlsoCommentedId resolves it.
     */
    @StringRes
    public int getNewCommentId(String relatedType, int actorsCount) {
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "update": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_UPDATE;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_UPDATE;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_UPDATE;
                }
            }
            case "news": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_NEWS;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_NEWS;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_NEWS;
                }
            }
            case "file": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_FILE;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_FILE;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_FILE;
                }
            }
            case "poll": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_POLL;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_POLL;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_POLL;
                }
            }
            case "task": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_TASK;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_TASK;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_TASK;
                }
            }
            case "event": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_EVENT;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_EVENT;
                } else {
                    return R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_EVENT;
                }
            }
        }
        return 0;
    }

    /**
     * Uses the same count rule again, but with a different set of types from the comment methods:
     * "comment" is accepted, while "task" and "app_update" are not and yield 0.
     */
    @StringRes
    public int getLikedId(String relatedType, int actorsCount) {
        if (relatedType == null) {
            return 0;
        }

        switch (relatedType) {
            case "update": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_LIKE_ALERT_SINGLE_UPDATE;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_UPDATE;
                } else {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_UPDATE;
                }
            }
            case "news": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_LIKE_ALERT_SINGLE_NEWS;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_NEWS;
                } else {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_NEWS;
                }
            }
            case "file": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_LIKE_ALERT_SINGLE_FILE;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_FILE;
                } else {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_FILE;
                }
            }
            case "poll": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_LIKE_ALERT_SINGLE_POLL;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_POLL;
                } else {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_POLL;
                }
            }
            case "event": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_LIKE_ALERT_SINGLE_EVENT;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EVENT;
                } else {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_EVENT;
                }
            }
            case "comment": {
                if (actorsCount == 1) {
                    return R.string.NOTIFICATION_LIKE_ALERT_SINGLE_COMMENT;
                } else if (actorsCount == 2) {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_COMMENT;
                } else {
                    return R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_COMMENT;
                }
            }
        }

        return 0;
    }
}
