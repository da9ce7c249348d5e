package com.vallelix.usecase

/** What the user may create on a timeline (the FAB's actions). */
sealed class ComposeOption {
    object ComposeUpdate : ComposeOption()
    object ComposePoll : ComposeOption()
    object ComposeNews : ComposeOption()
    object ComposePrivateMessage : ComposeOption()
}
