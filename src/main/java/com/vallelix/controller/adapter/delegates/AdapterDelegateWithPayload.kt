package com.vallelix.controller.adapter.delegates

import androidx.recyclerview.widget.RecyclerView

/** An [AdapterDelegate] that can also bind a partial change of an item (the payloads of a change notification). */
interface AdapterDelegateWithPayload<T, VH : RecyclerView.ViewHolder> : AdapterDelegate<T, VH> {

    fun onBindViewHolder(item: T, holder: VH, payloads: List<Any>)
}
