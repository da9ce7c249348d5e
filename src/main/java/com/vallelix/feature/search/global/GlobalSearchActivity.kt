/*
 * Hosts the global search screen: a toolbar SearchView feeds typed and submitted text into
 * GlobalSearchResultsViewModel, whose results appear in GlobalSearchResultsFragment, and
 * navigation requests from its state go to SearchNavigationHandler. A query can arrive before the
 * SearchView exists, from an ACTION_SEARCH intent or saved state, so it is parked in restoredQuery
 * until onCreateOptionsMenu builds the view. Typed text passes through a debouncer, while explicit
 * submits are logged and sent at once.
 */
package com.vallelix.feature.search.global

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallelix.feature.search.global.results.GlobalSearchResultsFragment
import com.vallelix.feature.search.global.results.GlobalSearchResultsState
import com.vallelix.feature.search.global.results.GlobalSearchResultsViewModel
import com.vallelix.ui.view.Debouncer
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.UiUtils
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityGlobalSearchBinding

class GlobalSearchActivity :
    AppCompatActivity(),
    Observer<GlobalSearchResultsState> {

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsWrapper: com.vallelix.usecase.kvi.AnalyticsWrapper

    @Inject
    lateinit var searchNavigationHandler: SearchNavigationHandler

    private lateinit var globalSearchResultsViewModel: GlobalSearchResultsViewModel

    private lateinit var searchView: SearchView

    private lateinit var networkEid: String

    private lateinit var binding: nl.vallelix.vallelix.databinding.ActivityGlobalSearchBinding

    /**
     * Holds a query that arrived before the SearchView existed; onCreateOptionsMenu puts it into
     * the view and submits it if it is not blank.
     */
    private var restoredQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, the order dagger-android expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = nl.vallelix.vallelix.databinding.ActivityGlobalSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val toolbar = binding.toolbar
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Throws if no network id is stored, so one must be saved before this screen opens; it is
        // passed to each navigation in onChanged.
        networkEid = sharedStorageUtils.networkEid!!

        globalSearchResultsViewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchResultsViewModel::class.java)

        // Only on first creation: on recreation the fragment manager restores the results fragment
        // and the activity-scoped view model keeps its state.
        if (savedInstanceState == null) {
            globalSearchResultsViewModel.submitQuery(null)

            val globalSearchResultsFragment = GlobalSearchResultsFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(nl.vallelix.mytao.R.id.globalSearchFrameLayout, globalSearchResultsFragment)
                .commit()
        }

        handleIntent(intent)

        globalSearchResultsViewModel.observeUiState(this, this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(nl.vallelix.mytao.R.menu.menu_global_search, menu)
        NetworkColorUtils.setMenuIconsTint(menu)

        val actionViewItem = menu.findItem(nl.vallelix.mytao.R.id.search).actionView
        searchView = actionViewItem as SearchView

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.onActionViewExpanded()
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = false
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.queryHint = getString(nl.vallelix.mytao.R.string.SEARCH_PLACEHOLDER)

        val searchPlate = searchView.findViewById(nl.vallelix.mytao.R.id.search_edit_frame) as LinearLayout
        (searchPlate.layoutParams as LinearLayout.LayoutParams).leftMargin = 0

        // Fills in the parked query without submitting; a non-blank one is then sent to the view
        // model directly, with the keyboard hidden.
        searchView.setQuery(restoredQuery, false)
        restoredQuery
            ?.takeUnless { it.isBlank() }
            ?.let {
                UiUtils.hideSoftKeyboard(this, searchView)
                globalSearchResultsViewModel.submitQuery(it)
            }

        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Explicit submits are logged with the query, or an empty string when null,
                    // then sent at once without the debouncer.
                    analyticsWrapper.logEvent(
                        Event.SimpleEvent(
                            "Execute search",
                            mapOf("Query keywords" to (query ?: ""))
                        )
                    )
                    globalSearchResultsViewModel.submitQuery(query)
                    UiUtils.hideSoftKeyboard(this@GlobalSearchActivity)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Each keystroke goes to the debouncer instead of the view model; null text is
                    // treated as empty, which clears the query.
                    queryDebouncer.debounce(newText ?: "")
                    return true
                }
            }
        )
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the visible text, which onRestoreInstanceState reads back into restoredQuery.
        outState.putString(SEARCH_KEY, searchView.query.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Runs after onCreate, so on recreation the saved text replaces any query handleIntent
        // parked there.
        restoredQuery = savedInstanceState.getString(SEARCH_KEY)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so later getIntent calls see this search rather than the
        // starting one.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        UiUtils.hideSoftKeyboard(this)
        super.onBackPressed()
    }

    override fun onChanged(state: GlobalSearchResultsState?) {
        if (state == null) return

        // Only a non-null navigation from the state is acted on, together with the network id read
        // in onCreate.
        state.navigateTo.get(state)?.let { navigation ->
            searchNavigationHandler.handleNavigation(navigation, networkEid, this@GlobalSearchActivity)
        }
    }

    private fun handleIntent(intent: Intent) {
        // System search queries arrive as ACTION_SEARCH with the text in SearchManager.QUERY;
        // other intents are ignored.
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            if (::searchView.isInitialized) {
                // The second argument submits, which triggers onQueryTextSubmit and its analytics
                // event.
                searchView.setQuery(query, true)
            } else {
                restoredQuery = query
            }
            UiUtils.hideSoftKeyboard(this)
        }
    }

    /**
     * Non-empty text updates the query via changeQuery, while empty text resets it with
     * submitQuery(null). The lambda reads the lateinit view model only when called, which is after
     * onCreate because the listener is installed in onCreateOptionsMenu.
     */
    private val queryDebouncer =
        Debouncer<String>({ query: String ->
            if (query.isNotEmpty()) {
                globalSearchResultsViewModel.changeQuery(query)
            } else {
                globalSearchResultsViewModel.submitQuery(null)
            }
        })

    companion object {
        @JvmStatic
        private val TAG = GlobalSearchActivity::class.java.simpleName
        private const val SEARCH_KEY = "search_key"

        @JvmStatic
        fun getIntent(context: Context) = Intent(context, GlobalSearchActivity::class.java)
    }
}
