/*
 * Lets the user toggle any number of languages and hands the set back when done is pressed.
 * selectedLanguages is the state that counts: it is seeded from the saved state or the intent,
 * survives recreation through onSaveInstanceState, and is what done returns. The wrappers in
 * languages and in the adapter only mirror it for display. The search box filters languages by
 * name as the country picker does, and Up closes without a result, dropping all toggles.
 */
package com.vallelix.feature.settings.profile.selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.controller.adapter.DelegatableAdapter;
import com.vallelix.controller.adapter.delegates.LanguageDelegateAdapter;
import com.vallelix.controller.adapter.delegates.LanguageDelegateAdapter.LanguageWrapper;
import com.vallelix.ui.activities.Extra;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import nl.vallelix.mytao.R;

/**
 * Picks the languages of the profile: taps toggle them, "done" returns them. Gets and returns the languages as
 * ISO 639 codes in {@link Extra#SELECTED_LANGUAGES}; the current ones are listed first.
 */
public class LanguageSelectionActivity extends AppCompatActivity
        implements LanguageDelegateAdapter.OnLanguageClickListener {

    private static final Collator COLLATOR = Collator.getInstance();

    private final DelegatableAdapter adapter = new DelegatableAdapter();
    /**
     * LinkedHashSet keeps the codes without duplicates, in the order they were added; done returns
     * them in that order.
     */
    private final Set<String> selectedLanguages = new LinkedHashSet<>();
    /**
     * The full sorted list. filter and onLanguageClicked work on it, not only on the rows
     * currently shown.
     */
    private List<LanguageWrapper> languages;
    private EditText search;

    public static Intent newIntent(Context context, List<String> selectedLanguages) {
        return new Intent(context, LanguageSelectionActivity.class)
                .putStringArrayListExtra(Extra.SELECTED_LANGUAGES, new ArrayList<>(selectedLanguages));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_selection);

        Toolbar toolbar = findViewById(R.id.profile_selection_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.PROFILE_SETTINGS_LANGUAGES);
        }

        RecyclerView list = findViewById(R.id.profile_selection_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter.addDelegate(new LanguageDelegateAdapter(this)));

        // After recreation the saved set is used instead of the intent, so toggles made before
        // rotation are kept; both sources use the same key.
        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        List<String> selected = source != null ? source.getStringArrayList(Extra.SELECTED_LANGUAGES) : null;
        if (selected != null) {
            selectedLanguages.addAll(selected);
        }
        // Must come after selectedLanguages is filled, because loadLanguagesList reads it both for
        // the selected flags and for extra codes.
        languages = loadLanguagesList();

        search = findViewById(R.id.profile_selection_search);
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
        // Fills the list once, applying whatever the search box holds at this point; empty text
        // shows every language.
        adapter.setItems(filter(search.getText().toString()));
    }

    /** The ISO 639 languages, plus any current language that isn't one of them. */
    private List<LanguageWrapper> loadLanguagesList() {
        // Current codes that aren't ISO 639 codes are appended after them. The set drops
        // duplicates, so each code gets one row.
        Set<String> codes = new LinkedHashSet<>();
        Collections.addAll(codes, Locale.getISOLanguages());
        codes.addAll(selectedLanguages);

        List<LanguageWrapper> list = new ArrayList<>();
        for (String code : codes) {
            // When Locale has no display name for the code, the row shows the code itself.
            String name = Locale.forLanguageTag(code).getDisplayLanguage();
            list.add(new LanguageWrapper(code, name.isEmpty() ? code : name, selectedLanguages.contains(code)));
        }
        Collections.sort(list, LanguageSelectionComparator.INSTANCE);
        return list;
    }

    /** The current languages first, then by name. */
    static int _lambda$loadLanguagesList$2(LanguageWrapper o1, LanguageWrapper o2) {
        // Same rule as in the country picker: a current language precedes any other, and equal
        // flags fall back to COLLATOR on the names.
        if (o1.isSelected() != o2.isSelected()) {
            return o1.isSelected() ? -1 : 1;
        }
        return COLLATOR.compare(o1.getName(), o2.getName());
    }

    private List<LanguageWrapper> filter(String query) {
        // The query is trimmed, lower-cased and matched as a substring of the name; an empty query
        // matches all languages.
        String needle = query.trim().toLowerCase(Locale.getDefault());
        List<LanguageWrapper> filtered = new ArrayList<>();
        for (LanguageWrapper language : languages) {
            if (language.getName().toLowerCase(Locale.getDefault()).contains(needle)) {
                filtered.add(language);
            }
        }
        return filtered;
    }

    @Override
    public void onLanguageClicked(LanguageWrapper language) {
        String code = language.getLanguageCode();
        // A tap flips membership: tapping a current language removes it, tapping any other adds it
        // at the end of the set's order.
        boolean selected = !selectedLanguages.contains(code);
        if (selected) {
            selectedLanguages.add(code);
        } else {
            selectedLanguages.remove(code);
        }

        LanguageWrapper toggled = language.withSelected(selected);
        // The new wrapper replaces the old one both in languages and in the adapter's items, each
        // found by indexOf on the old wrapper. A later search therefore still shows the new state.
        languages.set(languages.indexOf(language), toggled);
        adapter.updateItem(toggled, adapter.getItems().indexOf(language));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_language_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Returns the set as a list, in the order the codes were added.
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(Extra.SELECTED_LANGUAGES, new ArrayList<>(selectedLanguages)));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // No result is set, so the caller gets RESULT_CANCELED and ignores the toggles made here.
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra, so onCreate reads either source the same
        // way.
        outState.putStringArrayList(Extra.SELECTED_LANGUAGES, new ArrayList<>(selectedLanguages));
    }
}
