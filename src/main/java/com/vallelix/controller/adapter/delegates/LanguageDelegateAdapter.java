/*
 * Binds LanguageWrapper items into the same selection row layout that the country delegate
 * inflates, with the detail line always hidden. The adapter picks this delegate through
 * isForViewType and rebinds rows as they scroll. Each bind sets the name, check mark and click
 * target from the wrapper. Wrappers are immutable: a tap only reports the wrapper to the listener,
 * and a picked state changes by replacing the wrapper with the copy from withSelected.
 */
package com.vallelix.controller.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.vallelix.mytao.R;

/** Rows of a language list to pick several from: the language's name and whether it is picked. */
public class LanguageDelegateAdapter
        implements AdapterDelegate<LanguageDelegateAdapter.LanguageWrapper, LanguageDelegateAdapter.ViewHolder> {

    public interface OnLanguageClickListener {
        void onLanguageClicked(LanguageWrapper language);
    }

    private final OnLanguageClickListener listener;

    public LanguageDelegateAdapter(OnLanguageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        // One fixed id for every language row, taken from the wrapper class's hash code.
        return LanguageWrapper.class.hashCode();
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return item instanceof LanguageWrapper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_profile_selection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageWrapper item, @NonNull ViewHolder holder) {
        holder.name.setText(item.getName());
        // The shared row layout has a detail line for calling codes; languages have none, so it is
        // hidden on every bind.
        holder.detail.setVisibility(View.GONE);
        // The check mark only mirrors the wrapper's flag; a tap does not toggle it.
        holder.check.setChecked(item.isSelected());
        // The handler is set on every bind, so a recycled row reports its current language.
        holder.itemView.setOnClickListener(v -> listener.onLanguageClicked(item));
    }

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

    /** A language (ISO 639 code and display name) and whether it is picked. */
    public static class LanguageWrapper {
        private final String languageCode;
        private final String name;
        private final boolean selected;

        public LanguageWrapper(String languageCode, String name, boolean selected) {
            this.languageCode = languageCode;
            this.name = name;
            this.selected = selected;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Returns a new wrapper with the same code and name and leaves this one unchanged; for
         * example, withSelected(true) on an unpicked language gives a picked copy for the list to
         * rebind.
         */
        public LanguageWrapper withSelected(boolean selected) {
            return new LanguageWrapper(languageCode, name, selected);
        }
    }
}
