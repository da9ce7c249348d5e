package com.vallelix.ui.state

/** A screen that renders the states of type [S] its ViewModel emits. */
interface UiStateRender<S>
