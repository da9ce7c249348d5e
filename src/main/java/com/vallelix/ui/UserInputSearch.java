package com.vallelix.ui;

import androidx.appcompat.widget.SearchView;

import com.vallelix.ui.view.Debouncer;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class UserInputSearch<T> implements SearchView.OnQueryTextListener {
    private final List<T> items;
    private final SearchPredicate<T> predicate;
    private final SearchResultListener<T> listener;

    // Debounces user input to avoid performing the search on every key press
    private final Debouncer<String> queryDebouncer = new Debouncer<String>() {
        @Override
        public void onActivated(String query) {
            // Decompose accented characters and strip the combining diacritical marks
            String normalizedQuery = Normalizer.normalize(query, Normalizer.Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            // The predicate gets the query with diacritics stripped, but items are passed
            // unchanged, so it must strip item text too for accented entries to match.
            performSearch(normalizedQuery);
        }
    };

    public UserInputSearch(final List<T> items,
                           final SearchPredicate<T> predicate,
                           final SearchResultListener<T> listener) {
        this.items = items;
        this.predicate = predicate;
        this.listener = listener;
    }

    private void performSearch(String query) {
        // This also covers a query made only of combining marks, which is empty once stripped. The
        // same list instance is passed, not a copy.
        if (query.isEmpty()) {
            // If query is empty, return the complete unfiltered list
            listener.onSearchCompleted(items);
        } else {
            // Filter items using the provided predicate
            List<T> filteredList = new ArrayList<>();
            for (T t : items) {
                if (predicate.test(t, query)) {
                    filteredList.add(t);
                }
            }
            listener.onSearchCompleted(filteredList);
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        queryDebouncer.debounce(query);
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    public Debouncer<String> getQueryDebouncer() { return queryDebouncer; }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting does nothing extra; results come only from debounced text changes.
        return false;
    }

    // Callback receiving the search results
    public interface SearchResultListener<T> {
        void onSearchCompleted(List<T> filteredList);
    }

    // Helper predicate to be implemented by the list clients
    public interface SearchPredicate<T> {
        boolean test(T item, String query);
    }
}
