/*
 * Shows a mixed list of objects in a RecyclerView by handing each item to the delegate that claims
 * it. getItemViewType asks getDelegateForPosition for the first delegate whose isForViewType
 * accepts the item. onCreateViewHolder then looks that view type up in the delegate map, and the
 * bind methods use the same lookup again. The item list, the delegate map and the optional bound
 * listener are shared by all these callbacks.
 */
package com.vallelix.controller.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.controller.adapter.delegates.AdapterDelegate;
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DelegatableAdapter extends RecyclerView.Adapter {
    /**
     * Keyed by each delegate's view type, so each view type has at most one delegate.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, AdapterDelegate> delegates;

    private ItemBoundListener listener;
    private List<Object> items;

    public DelegatableAdapter() {
        items = new ArrayList<>();
        delegates = new HashMap<>();
    }

    /**
     * A delegate with an already registered view type replaces the earlier one, and a warning is
     * logged.
     */
    public DelegatableAdapter addDelegate(AdapterDelegate delegate) {
        AdapterDelegate previousDelegate = delegates.get(delegate.getViewType());

        if (previousDelegate != null) {
            Log.w("DelegatableAdapter", previousDelegate.getClass().getName() + " getting overridden by " + delegate.getClass().getName());
        }

        delegates.put(delegate.getViewType(), delegate);
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws everything.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The list is swapped before the diff is dispatched, so the callback must compare the old and
     * new data on its own.
     */
    public void setItemsWithDiffs(List items, DiffUtil.Callback diffCallback) {
        this.items = items;
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this);
    }

    public List getItems() {
        return items;
    }

    public void setItemBoundListener(ItemBoundListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterDelegate delegate = getDelegateForPosition(position);

        if (delegate != null) {
            delegate.onBindViewHolder(items.get(position), holder);
        } else {
            Log.e("DelegatableAdapter", "No delegate found for " + items.get(position).toString());
        }

        if (listener != null) {
            listener.onPositionBound(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list falls back to super, which runs the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            AdapterDelegate delegate = getDelegateForPosition(position);

            // Only delegates that accept payloads get a partial bind, and any other delegate gets
            // a full bind instead.
            if (delegate instanceof AdapterDelegateWithPayload) {
                ((AdapterDelegateWithPayload) delegate).onBindViewHolder(items.get(position), holder, payloads);

                if (listener != null) {
                    listener.onPositionBound(position);
                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When no delegate matches, super's view type is returned.
        AdapterDelegate delegate = getDelegateForPosition(position);

        if (delegate != null) {
            return delegate.getViewType();
        }

        Log.e("DelegatableAdapter", "No delegate found for " + items.get(position).toString());
        return super.getItemViewType(position);
    }

    /**
     * The first delegate that accepts the item wins, and the order is whatever the HashMap's
     * values() gives.
     */
    private AdapterDelegate getDelegateForPosition(int position) {
        for (AdapterDelegate delegate : delegates.values()) {
            if (delegate.isForViewType(items.get(position), position)) {
                return delegate;
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(Object item) {
        items.add(item);
        // For example, with 3 items the add makes the size 4, so position 3 is reported as
        // inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    public void updateItem(Object item, int position) {
        updateItem(item, position, true);
    }

    public void updateItem(Object item, int position, boolean notify) {
        // Positions outside 0 to size-1 are ignored without any notification.
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            if (notify) notifyItemChanged(position);
        }
    }

    /**
     * An out-of-range position is ignored, and the list and view stay as they were.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Called after a position is bound, by a full bind or a payload bind.
     */
    public interface ItemBoundListener {
        void onPositionBound(int position);
    }
}
