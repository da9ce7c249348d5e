/*
 * Lists every country Locale knows, by its name in the device's language, and returns the one
 * tapped. onCreate builds the full list once into countries. The search box then refilters that
 * list on every change and hands a fresh list to the adapter, so clearing the search shows all
 * countries again. A tap ends the activity with the chosen code as result; Up ends it without
 * setting one.
 */
package com.vallelix.feature.settings.profile.selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.controller.adapter.DelegatableAdapter;
import com.vallelix.controller.adapter.delegates.CountryDelegateAdapter;
import com.vallelix.controller.adapter.delegates.CountryDelegateAdapter.CountryWrapper;
import com.vallelix.ui.activities.Extra;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import nl.vallelix.mytao.R;

/**
 * Picks the country of the profile's address. Gets and returns the country as ISO 3166-1 alpha-2 code in
 * {@link Extra#SELECTED_COUNTRY}; the current one is listed first.
 */
public class CountryCodeSelectionActivity extends AppCompatActivity
        implements CountryDelegateAdapter.OnCountryClickListener {

    /**
     * Compares names by the default locale's collation rules, so accented names sort next to their
     * base letters rather than by raw character value.
     */
    private static final Collator COLLATOR = Collator.getInstance();

    private final DelegatableAdapter adapter = new DelegatableAdapter();
    /**
     * The full sorted list. filter always reads from it, never from what the adapter shows.
     */
    private List<CountryWrapper> countries;

    public static Intent newIntent(Context context, @Nullable String selectedCountry) {
        return new Intent(context, CountryCodeSelectionActivity.class)
                .putExtra(Extra.SELECTED_COUNTRY, selectedCountry);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_selection);

        Toolbar toolbar = findViewById(R.id.profile_selection_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.PROFILE_SETTINGS_COUNTRY);
        }

        RecyclerView list = findViewById(R.id.profile_selection_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter.addDelegate(new CountryDelegateAdapter(this)));

        countries = loadCountriesList(getIntent().getStringExtra(Extra.SELECTED_COUNTRY));
        // The adapter gets its own copy of the list, so countries stays a separate object.
        adapter.setItems(new ArrayList<>(countries));

        EditText search = findViewById(R.id.profile_selection_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.setItems(filter(s.toString()));
            }
        });
    }

    private List<CountryWrapper> loadCountriesList(@Nullable String selectedCountry) {
        List<CountryWrapper> list = new ArrayList<>();
        // A code counts as current when it equals the extra ignoring case, so "nl" marks NL. With
        // no extra, equalsIgnoreCase(null) is false and no row is current.
        for (String countryCode : Locale.getISOCountries()) {
            String name = new Locale("", countryCode).getDisplayCountry();
            list.add(new CountryWrapper(countryCode, name, null, countryCode.equalsIgnoreCase(selectedCountry)));
        }
        Collections.sort(list, CountryCodeSelectionComparator.INSTANCE);
        return list;
    }

    /** The current country first, then by name. */
    static int _lambda$loadCountriesList$2(CountryWrapper o1, CountryWrapper o2) {
        // Rows with different flags are ordered by the flag alone. For example, with NL current,
        // NL precedes "Albania". Two rows with equal flags fall back to COLLATOR on their names.
        if (o1.isSelected() != o2.isSelected()) {
            return o1.isSelected() ? -1 : 1;
        }
        return COLLATOR.compare(o1.getName(), o2.getName());
    }

    private List<CountryWrapper> filter(String query) {
        // The query is trimmed and lower-cased and then matched as a substring, so "  land " finds
        // "Netherlands" and "Poland". An empty query matches every country.
        String needle = query.trim().toLowerCase(Locale.getDefault());
        List<CountryWrapper> filtered = new ArrayList<>();
        for (CountryWrapper country : countries) {
            if (country.getName().toLowerCase(Locale.getDefault()).contains(needle)) {
                filtered.add(country);
            }
        }
        return filtered;
    }

    @Override
    public void onCountryClicked(CountryWrapper country) {
        // The result carries the code, not the display name.
        setResult(RESULT_OK, new Intent().putExtra(Extra.SELECTED_COUNTRY, country.getCountryCode()));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // No result is set, so the caller gets RESULT_CANCELED and its country stays as it was.
        finish();
        return true;
    }
}
