/*
 * Collects shared string keys and numeric limits as interface fields, which Java makes implicitly
 * public, static and final. The strings name permissions and the object, message, group, role,
 * embed and upload types. The numbers set paging, expiry, debounce and filter limits. As
 * compile-time constants they are copied into each class that reads them, so changing a value
 * requires rebuilding those classes.
 */
package com.vallelix.module.data.other;

@SuppressWarnings("WeakerAccess")
public interface Constants {
    /**
     * Permissions
     */
    String ACCESS_NETWORK_USERS_PERMISSION = "access_network_users";
    /**
     * Several values differ from their constant names; for example, GROUP_PERMISSION_VIEW_TIMELINE
     * holds view_group_time.
     */
    String FILE_ACCESS_PERMISSION = "browse_files";

    String POST_MESSAGE_PERMISSION = "post_message";

    String POST_UPDATES_TO_NETWORK_PERMISSION = "post_to_network";
    String POST_UPDATES_TO_ALL_GROUPS_PERMISSION = "post_updates_to_all_groups";

    String POST_NEWS_PERMISSION = "post_news";
    /**
     * Holds the same value as POST_NEWS_PERMISSION, so a check for either accepts the same
     * permission string.
     */
    String POST_NEWS_TO_NETWORK_PERMISSION = "post_news";
    String POST_NEWS_TO_ALL_GROUPS_PERMISSION = "post_news_to_all_groups";

    String POST_POLL_PERMISSION = "post_poll";
    String POST_POLL_TO_NETWORK_PERMISSION = "post_polls_to_network";
    String POST_POLLS_TO_ALL_GROUPS_PERMISSION = "post_polls_to_all_groups";

    String GROUP_PERMISSION_JOIN = "join_group";
    String GROUP_PERMISSION_LEAVE = "leave_group";
    String GROUP_PERMISSION_VIEW_TIMELINE = "view_group_time";
    String GROUP_PERMISSION_REQUEST_MEMBERSHIP = "group_request_membership";

    String TASK_PERMISSION_CHANGE_STATUS = "change_task_status";

    String MESSAGE_PERMISSION_LIKE = "like";
    String MESSAGE_PERMISSION_EDIT = "edit";
    String MESSAGE_PERMISSION_DELETE = "delete";
    String MESSAGE_PERMISSION_LOCK = "delete"; // Same as delete
    String MESSAGE_PERMISSION_CANCEL = "cancel";
    String MESSAGE_PERMISSION_REINSTATE = "reinstate";
    String MESSAGE_PERMISSION_PIN = "pin_message";

    String MESSAGE_POLL_PERMISSION_VOTE = "vote";
    String MESSAGE_POLL_PERMISSION_END = "delete"; // Same as delete

    String MESSAGE_NEWS_PERMISSION_VIEW_READERS = "view_readers";
    String MESSAGE_NEWS_PERMISSION_VIEW_ACKNOWLEDGERS = "view_acknowledgers";

    String RECENT_FILES = "recent_files";

    /**
     * Objects types
     */
    String OBJECT_TYPE_USER = "user";
    String OBJECT_TYPE_CONVERSATION = "conversation";

    /**
     * Messages types
     */
    String MESSAGE_TYPE_UPDATE = "update";
    String MESSAGE_TYPE_COMMENT = "comment";
    String MESSAGE_TYPE_POLL = "poll";
    String MESSAGE_TYPE_NEWS = "news";
    String MESSAGE_TYPE_TASK = "task";
    String MESSAGE_TYPE_EVENT = "event";
    /**
     * Same text as GROUP_TYPE_PRIVATE, so the two cannot be told apart by value alone.
     */
    String MESSAGE_TYPE_PRIVATE = "private";
    String MESSAGE_TYPE_FILE = "file";
    /**
     * Unlike the lowercase message types, this and the other uppercase values must match in
     * capitals, since Java string equality is case-sensitive.
     */
    String MESSAGE_TYPE_REQUEST_MEMBERSHIP = "REQUEST_MEMBERSHIP";
    String MESSAGE_TYPE_JOIN_GROUP = "JOIN_GROUP";
    String MESSAGE_TYPE_APP_UPDATE = "app_update";
    String MESSAGE_TYPE_PENDING_MEMBERSHIP = "PENDING_MEMBERSHIP";
    String MESSAGE_TYPE_UNKNOWN = "unknown";

    /**
     * Author roles
     */
    String MESSAGE_AUTHOR = "author";
    /**
     * Equal to GROUP_ROLE_ADMIN.
     */
    String MESSAGE_ADMINISTRATOR = "admin";

    /**
     * Group types
     */
    String GROUP_TYPE_NETWORK = "network";
    String GROUP_TYPE_PUBLIC = "public";
    String GROUP_TYPE_PRIVATE = "private";
    String GROUP_TYPE_SECRET = "secret";
    String GROUP_TYPE_DEPARTMENT = "department";
    String GROUP_TYPE_BUSINESS_UNIT = "business_unit";
    String GROUP_TYPE_LOCAL_DEPARTMENT = "local_department";
    String GROUP_TYPE_ORGANIZATION = "organization";
    String GROUP_TYPE_RESTRICTED = "restricted";
    String GROUP_TYPE_BASIC = "basic";


    /**
     * Group roles
     */
    String GROUP_ROLE_ADMIN = "admin";
    String GROUP_ROLE_MEMBER = "member";
    String GROUP_ROLE_INVITEE = "invitee";
    String GROUP_ROLE_GUEST = "guest";
    String GROUP_ROLE_WANNABEE = "wannabee";

    /**
     * Embed types
     */
    String EMBED_TYPE_GIF = "gif";
    String EMBED_TYPE_VIDEO = "video";

    String POSITION_MAIN = "main";

    /**
     * Upload types
     */
    String UPLOAD_TYPE_AVATAR = "avatar";
    String UPLOAD_TYPE_ICON = "icon";
    String UPLOAD_TYPE_IMAGE = "image";
    String UPLOAD_TYPE_FILE = "file";
    String UPLOAD_TYPE_VIDEO = "video";
    /**
     * The three header upload types end in _background, unlike the single-word upload types above
     * them.
     */
    String UPLOAD_TYPE_PROFILE_HEADER = "profile_header_background";
    String UPLOAD_TYPE_NEWS_HEADER = "news_header_background";
    String UPLOAD_TYPE_EVENT_HEADER = "event_header_background";

    int TIMELINE_MESSAGES_LIMIT = 10;

    /**
     * Evaluates to 300, a twelfth of ACCESS_TOKEN_LONG_TTL's 3600.
     */
    int EXPIRY_MARGIN = 5 * 60;

    int ACCESS_TOKEN_LONG_TTL = 3600;

    /**
     * Debounce times
     */
    int INPUT_FIELD_DEBOUNCE_TIME_MS = 500;

    /**
     * Other constants
     */
    String SAML_REDIRECT_SCHEME = "vallelix://login/";

    int TASK_FILTER_MAX_COUNT = 99;
}
