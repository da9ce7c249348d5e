package com.vallelix.module.data.model.domain

/** The actions a message's options menu can offer, in the order they are listed. */
enum class OptionType {
    NOTIFICATIONS_OFF,
    NOTIFICATIONS_ON,
    UN_VOTE,
    EDIT,
    NOT_COMMENTABLE,
    COMMENTABLE,
    LOCK,
    UNLOCK,
    END_POLL,
    DELETE,
    PIN,
    UNPIN,
    CANCEL_EVENT,
    REINSTATE_EVENT,
    EDIT_HISTORY,
    TRANSLATE,
    REMOVE_TRANSLATION,
    REPORT_MESSAGE,
    REPORT_USER,
    BLOCK_USER
}
