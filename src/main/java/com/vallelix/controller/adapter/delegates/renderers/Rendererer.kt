package com.vallelix.controller.adapter.delegates.renderers

/** Puts one part of an item into the views it was built with. */
interface Rendererer<T> {
    fun render(item: T)
}
