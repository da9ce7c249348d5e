package com.vallelix.viewmodel.delegates.messageactions

/** Why the profile of a user can't be opened. */
enum class ReasonNavigateFailed { USER_DELETED, USER_ANONYMIZED, NO_ACCESS }
