/*
 * Holds the string keys that activities use to put and read Intent extras, so a sender and a
 * receiver share one constant instead of repeating literals. As interface fields they are
 * implicitly public, static and final. Only the string values matter at run time: two constants
 * with equal values would read each other's extra, and changing a value breaks any code that still
 * writes the old literal.
 */
package com.vallelix.ui.activities;

public interface Extra {

    // network
    String NETWORK_EID = "NETWORK_EID";
    /**
     * Unlike its upper-case neighbours, this value is lower case, so code that spells out the
     * literal instead of using the constant has to match that casing.
     */
    String NETWORK_NAME = "network_name";
    String USER_EID = "USER_EID";
    String GLOBAL_USER_EID = "GLOBAL_USER_EID";
    String USERNAME = "USERNAME";

    // the EID, title and image of the attached group
    String GROUP_EID = "GROUP_EID";
    String GROUP_NAME = "GROUP_NAME";
    String GROUP_THUMBNAIL = "GROUP_THUMBNAIL";
    String GROUP_USER_ROLE = "GROUP_USER_ROLE";

    // apps
    String APP_ID = "APP_ID";
    /**
     * APP_NAME, APP_URL and APP_ID, together with NETWORK_EID, are the extras
     * ExternalWebAppActivity reads in onCreate; a missing or empty APP_URL is logged there as an
     * error.
     */
    String APP_NAME = "APP_NAME";
    String APP_POSITION = "APP_POSITION";
    String APP_CONTENT = "APP_CONTENT";
    String APP_DATA = "APP_DATA";
    String APP_URL = "APP_URL";
    String LOAD_URL = "LOAD_URL";

    // file and video
    String IMAGE_URL = "IMAGE_URL";
    String IMAGE_NAME = "IMAGE_NAME";
    String IMAGE_URLS = "IMAGE_URLS";
    String IMAGE_NAMES = "IMAGE_NAMES";

    String VIDEO_FILE_NAME = "VIDEO_FILE_NAME";

    String VIDEO_URL = "VIDEO_URL";
    String VIDEO_FILE_URL = "VIDEO_FILE_URL";
    String VIDEO_HLS_URL = "VIDEO_HLS_URL";

    String COMPOSE_COMMENT = "COMPOSE_COMMENT";

    /**
     * A separate key from GROUP_USER_ROLE above; the two values differ, so an extra written under
     * one is not found under the other.
     */
    String GROUP_ROLE = "group_role";
    String FEATURE_EID = "feature_eid";

    String LIGHTBOX_ACTIVITY_RESULT = "LIGHTBOX_ACTIVITY_RESULT";

    /** When activity was launched from deep link or push notification */
    String CONSUMED_INTENT = "CONSUMED_INTENT";

    String CALLING_VIEW_ID ="calling_view_id";
    String SELECTED_COUNTRY = "selected_country";
    String SELECTED_LANGUAGES = "selected_languages";

    // Attendees
    String ATTENDING_COUNT = "attending_count";
    String DECLINED_COUNT = "declined_count";
    String MAYBE_COUNT = "maybe_count";
    String NOT_RESPONDED_COUNT = "not_responded_count";

    // Group
    String GROUP_MEMBER_COUNT = "GROUP_MEMBER_COUNT";
    String GROUP_LIST_TYPE = "GROUP_LIST_TYPE";

    // Delete message
    String MESSAGE_EID = "MESSAGE_EID";
    String MESSAGE_TYPE = "MESSAGE_TYPE";

    /**
     * Each conversation detail (id, avatar, title, one-on-one flag and user eid) is its own key,
     * so a receiver reads each one separately.
     */
    String CONVERSATION_ID = "CONVERSATION_ID";
    String CONVERSATION_AVATAR = "CONVERSATION_AVATAR";
    String CONVERSATION_TITLE = "CONVERSATION_TITLE";
    String CONVERSATION_IS_ONE_ON_ONE = "CONVERSATION_IS_ONE_ON_ONE";
    String CONVERSATION_USER_EID = "CONVERSATION_USER_EID";

    String PUSH_MESSAGE = "PUSH_MESSAGE";

    // Select Users
    String MESSAGE_JSON = "MESSAGE_JSON";
    String RECIPIENT_JSON = "RECIPIENT_JSON";
    String SELECTED_USERS_EIDS = "SELECTED_USERS_EIDS";
    String FILTERED_USERS_EIDS = "FILTERED_USERS_EIDS";
    String PRE_SELECTED_TAG_EID_LIST = "PRE_SELECTED_TAG_EID_LIST";
    String SELECTED_TAG_EID_LIST = "SELECTED_TAG_EID_LIST";
    String EXCLUDE_CURRENT_USER = "EXCLUDE_CURRENT_USER";
    String EXCLUDE_GROUP = "EXCLUDE_GROUP";
    String SELECT_MULTIPLE = "SELECT_MULTIPLE";
    String HAS_CLEARED_FILTERS = "HAS_CLEARED_FILTERS";
    String SHOW_USERS = "SHOW_USERS";
    String IS_SINGLE_RECIPIENT = "IS_SINGLE_RECIPIENT";
    String RECIPIENT_EID = "RECIPIENT_EID";
    String STATUS = "STATUS";
    String SHOW_CLEAR_FILTERS_BUTTON = "SHOW_CLEAR_FILTERS_BUTTON";
    String RECIPIENT_ICON_TEXT = "RECIPIENT_ICON_TEXT";
    String RECIPIENT_ICON_URL = "RECIPIENT_ICON_URL";
    String RECIPIENT_ICON = "RECIPIENT_ICON";
    String RECIPIENT_NAME = "RECIPIENT_NAME";
    String RECIPIENT_PARENT_NAME = "RECIPIENT_PARENT_NAME";
    String RECIPIENT_ERROR = "RECIPIENT_ERROR";
    String RECIPIENT_ALLOW_CHANGE = "RECIPIENT_ALLOW_CHANGE";
    String RECIPIENT_GROUP_TYPE = "RECIPIENT_GROUP_TYPE";
    String IS_USERS_WHO_READ = "IS_USERS_WHO_READ";
    String SELECT_ROLE_ACTIVITY_RESULT_KEY = "SELECT_ROLE_ACTIVITY_RESULT_KEY";
    String SELECT_ROLE_ACTIVITY_RESULT_NAME = "SELECT_ROLE_ACTIVITY_RESULT_NAME";
    String USER_COLLECTION_TYPE = "USER_COLLECTION_TYPE";

    String FORM_JSON = "FORM_JSON";

    String SELECT_USERS_SETTINGS = "SELECT_USERS_SETTINGS";

    String NUM_REQUIRED_USERS = "NUM_REQUIRED_USERS";

    String SLIDER_POSITION = "SLIDER_POSITION";

    // Terms and conditions
    String TERMS_AND_CONDITIONS_NAME = "terms_name";

    String SEARCH_HINT = "SEARCH_HINT";
    String SEARCH_TYPE = "SEARCH_TYPE";

    String TIMELINE_TYPE = "TIMELINE_TYPE";

    String TITLE = "TITLE";

    String DUE_DATE_FILTER = "DUE_DATE_FILTER";
    String MESSAGE_DELETE_BY_EID = "MESSAGE_DELETE_BY_EID";

    /**
     * From here on the values are lower-case literals while the names stay upper case; any new
     * key's value must stay unique across the whole interface, because values, not names, are what
     * get matched.
     */
    String SORTING_OPTION = "sorting_option";
    String NEWS_FILTER = "news_filter";
    String PRESENCE_OPTION = "presence_option";
    String REDIRECT_ON_CANCEL = "redirect_on_cancel";
    String IS_FUTURE_EVENT = "is_future_event";
    String HAS_PENDING_TERMS = "has_pending_terms";
    String IS_FORCE_SHOW_TERMS_ACCEPTED = "is_force_show_terms_accepted";
    String IS_NEW_ANNOUNCEMENT = "is_new_announcement";
    String ACCEPTED_PRIVACY_STATEMENT_VERSION = "accepted_privacy_statement_version";

    /* The eid parent folder of where to store the file being carried by this intent */
    String PARENT_FOLDER_EID = "PARENT_FOLDER_EID";

    /* The name of the parent folder of where to store the file being carried by this intent */
    String PARENT_FOLDER_NAME = "PARENT_FOLDER_NAME";

    /* The eid of the filemanager root folder */
    String ROOT_FOLDER_EID = "ROOT_FOLDER_EID";

    /**
     * Its value repeats its name exactly; changing the string, not the constant's name, is what
     * would stop callers that use the literal from matching.
     */
    String IPD_URL = "IPD_URL";
}
