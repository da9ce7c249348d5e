package com.vallelix.viewmodel.comments

/** What the comment composer needs to edit a comment of [parentEid]. */
data class EditCommentData(val composeTitle: String, val parentEid: String, val commentEid: String)
