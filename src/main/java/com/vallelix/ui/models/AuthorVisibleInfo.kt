package com.vallelix.ui.models

/** Which parts of the author line a news tile shows. */
data class AuthorVisibleInfo(val isAuthorVisible: Boolean, val isPublishDateVisible: Boolean)
