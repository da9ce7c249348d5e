/*
 * Holds constant event name strings grouped by feature; in several groups a bracketed feature tag
 * is part of the string value itself.
 */
package com.vallelix.usecase.kvi

interface Events {

    /**
     * Constants sit in the companion so they read as Events.NAME without implementing the
     * interface; as const values they are inlined at each use site.
     */
    companion object {
        /**
         * The acknowledgement button press and the confirm or dismiss outcome of its dialog each
         * get a separate name.
         */
        const val ACK_REQUEST_CONFIRMED = "Confirm acknowledgement dialog"
        const val ACK_REQUEST_DISMISSED = "Dismiss acknowledgement dialog"
        const val ACK_REQUEST_PRESSED = "Acknowledge news button"
        const val SELECTED_FILTER = "Selected filter"
        /**
         * Search-related names are spread across this group: opening search, suggestions,
         * executing, viewing all results and going to one result.
         */
        const val GO_TO_A_SEARCH_RESULT = "Go to a search result"
        const val CLICK_MENU_ITEM_APP = "Click menu item: App"
        const val ClICK_ON_A_SUGGESTION = "Click on a suggestion"
        const val EXECUTE_SEARCH = "Execute search"
        const val NEWS_LIST_OPENED = "Visit news section"
        const val NEWS_ITEM_CLICKED = "Click on news card"
        const val NEWS_CREATE = "Create a news article"
        const val NEWS_DELETE = "Delete a news article"
        const val NEWS_OPENED_FROM_TIMELINE = "Open news article from timeline"
        const val NEWS_ACKNOWLEDGMENT_LIST_OPENED = "View news acknowledgements"
        const val NEWS_READER_LIST_OPENED = "View news readers list"
        const val VIEW_ALL_RESULTS = "View all results"
        const val OPEN_SEARCH = "Open search"
        /**
         * Unlike the other values, this one is lowercase with an underscore instead of spaced
         * words.
         */
        const val CUSTOM_PAGE_VIEW = "page_view"
        /**
         * External app names come as an open and close pair.
         */
        const val CLOSE_EXTERNAL_APP = "Close external app"
        const val OPEN_EXTERNAL_APP = "Open external app"
        const val CLICK_ON_PINNED_ITEM = "Click on pinned item"
        const val PINNED_ITEM = "Pinned item"
        const val SWIPE_ON_PINNED_ITEMS = "Swipe on pinned items"

        /**
         * Values here start with [TM]; changing a string changes the name that is passed on, while
         * renaming a constant does not.
         */
        const val TASK_MANAGEMENT_OPEN = "[TM] Open Task Management"
        const val TASK_MANAGEMENT_ADD_COMMENT_TO_TASK = "[TM] Add Comment to Task"
        const val TASK_MANAGEMENT_TASK_CHECKED = "[TM] Check a task"
        const val TASK_MANAGEMENT_TASK_UNCHECKED = "[TM] Uncheck a task"
        const val TASK_MANAGEMENT_CREATE_A_TASK = "[TM] Create a task"
        const val TASK_MANAGEMENT_INITIATE_TASK_CREATION = "[TM] Initiate task creation"
        const val TASK_MANAGEMENT_INITIATE_TASK_EDITING = "[TM] Initiate task editing"
        const val TASK_MANAGEMENT_REMOVE_A_TASK = "[TM] Remove a task"
        const val TASK_MANAGEMENT_INITIATE_TASK_REMOVAL = "[TM] Initiate task removal"
        const val TASK_MANAGEMENT_EDIT_A_TASK = "[TM] Edit a task"
        const val TASK_MANAGEMENT_TAB_MY_TASKS = "[TM] My tasks"
        const val TASK_MANAGEMENT_TAB_OTHER_TASKS = "[TM] Other tasks"
        const val TASK_MANAGEMENT_TASK_DUPLICATE_START = "Duplicate task start"
        const val TASK_MANAGEMENT_TASK_DUPLICATE_SUCCESS = "Duplicate task success"
        const val TASK_MANAGEMENT_TASK_DUPLICATE_CANCEL = "Duplicate task cancel"
        const val TASK_MANAGEMENT_TASK_DETAIL_VIEW = "[TM] Detail view"
        const val TASK_MANAGEMENT_NEW_TASK_OUTSIDE_VIEW = "New task outside view"

        /**
         * Filtering values start with [TF].
         */
        const val TASK_FILTERING_CLICK_FILTER_TAB = "[TF] Click Filter Tab"
        const val TASK_FILTERING_CLEAR_FILTERS = "[TF] Clear Filters"
        const val TASK_FILTERING_SEARCH_TAG_LIST = "[TF] Search Tag List"

        /**
         * Sorting values start with [TS].
         */
        const val TASK_SORTING_APPLY_TASK_SORTING = "[TS] Apply Task Sorting "

        const val TASK_SORTING_CLICK_ON_TASK_SORTING = "[TS] Click on Task Sorting"
        const val TASK_SORTING_CANCEL_TASK_SORTING = "[TS] Cancel Task Sorting"
        const val TASK_SORTING_CLICK_SORT_TAB = "[TS] Click Sort Tab"

        /**
         * Chat values start with [CHAT].
         */
        const val CHAT_CLICK_ON_SETTINGS = "[CHAT] Click on settings"
        const val CHAT_VIEW_USER_PROFILE = "[CHAT] View user profile"
        const val CHAT_CLICK_ON_USER_NAME = "[CHAT] Click on user name"
    }
}
