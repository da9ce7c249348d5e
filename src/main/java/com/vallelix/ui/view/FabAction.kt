package com.vallelix.ui.view

/**
 * What a tap on the floating action button of a screen does: compose an update, news or a poll, start a chat or a
 * conversation, or add an item (a task).
 */
enum class FabAction {
    UPDATE,
    NEWS,
    POLL,
    START_CHAT,
    CONVERSATION,
    ADD
}
