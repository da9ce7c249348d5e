/*
 * Shows every country with its international calling code in a searchable list and returns the
 * code the user taps. onCreate builds and sorts the full country list once, with the code passed
 * in marked as selected. Each edit of the search box filters that full list again and swaps the
 * result into the adapter. A tap sends the chosen code back together with the caller's view id, so
 * the caller can tell which phone field asked, and then closes.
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
 * Picks the idd code (international calling code, without "+") of a phone number from the list of countries.
 * Gets the current code in {@link #EXTRA_IDD_CODE} and the phone number's input in {@link Extra#CALLING_VIEW_ID};
 * returns both, with the picked code.
 */
public class PhoneIddSelectionActivity extends AppCompatActivity
        implements CountryDelegateAdapter.OnCountryClickListener {

    /**
     * Extra key used both ways: it carries the current code in and the picked code back out.
     */
    public static final String EXTRA_IDD_CODE = "idd_code";

    /**
     * Created once with the default locale, so names are ordered by that locale's rules for as
     * long as the class is loaded.
     */
    private static final Collator COLLATOR = Collator.getInstance();

    private final DelegatableAdapter adapter = new DelegatableAdapter();
    /**
     * The full sorted list; filter always starts from it, never from the list shown at the moment.
     */
    private List<CountryWrapper> countries;

    public static Intent newIntent(Context context, int callingViewId, @Nullable String iddCode) {
        return new Intent(context, PhoneIddSelectionActivity.class)
                .putExtra(Extra.CALLING_VIEW_ID, callingViewId)
                .putExtra(EXTRA_IDD_CODE, iddCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_selection);

        Toolbar toolbar = findViewById(R.id.profile_selection_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.PROFILE_SETTINGS_IDD_CODE);
        }

        RecyclerView list = findViewById(R.id.profile_selection_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter.addDelegate(new CountryDelegateAdapter(this)));

        // A missing extra gives null, and then no country is marked as selected.
        countries = loadCountriesList(getIntent().getStringExtra(EXTRA_IDD_CODE));
        // The adapter gets a copy, so countries stays the full list that filter reads.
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
                // Runs on every edit; clearing the box matches every name, so the whole list comes
                // back.
                adapter.setItems(filter(s.toString()));
            }
        });
    }

    private List<CountryWrapper> loadCountriesList(@Nullable String selectedIddCode) {
        List<CountryWrapper> list = new ArrayList<>();
        for (String countryCode : CountryCallingCodes.countries()) {
            String iddCode = CountryCallingCodes.forCountry(countryCode);
            // The name is in the device language, for example "Germany" or "Deutschland" for the
            // same code.
            String name = new Locale("", countryCode).getDisplayCountry();
            // A country counts as selected only when it has a code and that code equals the one
            // passed in; countries without a code are listed but never selected.
            list.add(new CountryWrapper(countryCode, name, iddCode, iddCode != null && iddCode.equals(selectedIddCode)));
        }
        Collections.sort(list, PhoneIddSelectionComparator.INSTANCE);
        return list;
    }

    /** The countries with the current code first, then by name. */
    static int _lambda$loadCountriesList$2(CountryWrapper o1, CountryWrapper o2) {
        // Selected countries sort before all others; only when both or neither are selected does
        // the name decide.
        if (o1.isSelected() != o2.isSelected()) {
            return o1.isSelected() ? -1 : 1;
        }
        return COLLATOR.compare(o1.getName(), o2.getName());
    }

    /** The countries whose name contains the query, or whose code starts with it ("+" optional). */
    private List<CountryWrapper> filter(String query) {
        // Query " +31 " becomes needle "+31" and codeNeedle "31", so codes starting with "31"
        // match.
        String needle = query.trim().toLowerCase(Locale.getDefault());
        String codeNeedle = needle.startsWith("+") ? needle.substring(1) : needle;
        List<CountryWrapper> filtered = new ArrayList<>();
        for (CountryWrapper country : countries) {
            boolean nameMatches = country.getName().toLowerCase(Locale.getDefault()).contains(needle);
            // An empty or "+"-only query matches nothing by code, but the empty name needle still
            // matches every name.
            boolean codeMatches = !codeNeedle.isEmpty() && country.getIddCode() != null
                    && country.getIddCode().startsWith(codeNeedle);
            if (nameMatches || codeMatches) {
                filtered.add(country);
            }
        }
        return filtered;
    }

    @Override
    public void onCountryClicked(CountryWrapper country) {
        Intent result = new Intent()
                .putExtra(EXTRA_IDD_CODE, country.getIddCode())
                .putExtra(Extra.CALLING_VIEW_ID, getIntent().getIntExtra(Extra.CALLING_VIEW_ID, -1));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
