/*
 * Renders one pickable country row in a RecyclerView that is built from adapter delegates. The
 * adapter asks isForViewType which delegate owns an item and creates holders through
 * onCreateViewHolder. It then calls onBindViewHolder each time a row is used or reused.
 * CountryWrapper is an immutable snapshot of one row, so changing the picked country means handing
 * the adapter new wrappers. Taps go straight to the listener given at construction, and the row
 * keeps no picked state of its own.
 */
package com.vallelix.controller.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import nl.vallelix.mytao.R;

/**
 * Rows of a country list to pick from: the country's name, its calling code when the list is about phone numbers,
 * and whether it is the picked one.
 */
public class CountryDelegateAdapter
        implements AdapterDelegate<CountryDelegateAdapter.CountryWrapper, CountryDelegateAdapter.ViewHolder> {

    public interface OnCountryClickListener {
        void onCountryClicked(CountryWrapper country);
    }

    private final OnCountryClickListener listener;

    public CountryDelegateAdapter(OnCountryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        // One fixed id for every row whose item is a CountryWrapper, taken from that class's hash
        // code.
        return CountryWrapper.class.hashCode();
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return item instanceof CountryWrapper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_profile_selection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryWrapper item, @NonNull ViewHolder holder) {
        holder.name.setText(item.getName());
        // Without a calling code the detail line is hidden. The next line also clears its text, so
        // a recycled row never shows the code of a country bound before; for example, a code "1"
        // shows as "+1".
        holder.detail.setVisibility(item.getIddCode() != null ? View.VISIBLE : View.GONE);
        holder.detail.setText(item.getIddCode() != null ? "+" + item.getIddCode() : null);
        // The check mark comes only from the wrapper's flag; tapping the row does not toggle it
        // here.
        holder.check.setChecked(item.isSelected());
        // The click handler is set again on every bind, so it reports the item now shown rather
        // than the one the holder first held.
        holder.itemView.setOnClickListener(v -> listener.onCountryClicked(item));
    }

    /**
     * Looks up the three views once per inflated row, so binding needs no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.selection_item_name);
            detail = itemView.findViewById(R.id.selection_item_detail);
            check = itemView.findViewById(R.id.selection_item_check);
        }
    }

    /** A country (ISO 3166-1 alpha-2 code and display name), with its calling code where that is picked. */
    public static class CountryWrapper {
        private final String countryCode;
        private final String name;
        @Nullable
        private final String iddCode;
        private final boolean selected;

        /**
         * A null calling code hides the detail line when the row is bound.
         */
        public CountryWrapper(String countryCode, String name, @Nullable String iddCode, boolean selected) {
            this.countryCode = countryCode;
            this.name = name;
            this.iddCode = iddCode;
            this.selected = selected;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getName() {
            return name;
        }

        @Nullable
        public String getIddCode() {
            return iddCode;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
