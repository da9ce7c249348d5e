package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the rows of one kind of item of a [com.vallelix.controller.adapter.DelegatableAdapter]: the
 * adapter picks the delegate whose [isForViewType] accepts an item and keys its rows by [getViewType].
 */
interface AdapterDelegate<T, VH : RecyclerView.ViewHolder> {

    fun getViewType(): Int

    fun isForViewType(item: Any, position: Int): Boolean

    fun onCreateViewHolder(parent: ViewGroup): VH

    fun onBindViewHolder(item: T, holder: VH)
}
