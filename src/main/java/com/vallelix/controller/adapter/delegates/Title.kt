package com.vallelix.controller.adapter.delegates

/** A section title in a list of a [com.vallelix.controller.adapter.DelegatableAdapter] (drawn by [TitleDelegate]). */
data class Title(val title: String)
