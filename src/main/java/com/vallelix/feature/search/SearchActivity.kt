/*
 * Runs a search screen. It reads a network id and a search kind from the launching intent, places
 * the matching list fragment in the frame once, and sends query text from the toolbar SearchView
 * to an activity-scoped SearchViewModel. Typed text passes through a debouncer, while a submitted
 * query searches at once. ACTION_SEARCH intents either put the query into the view or, before the
 * menu exists, search directly. Injection and view model creation in onCreate must come before any
 * search call. The companion builders write the extras that onCreate and onCreateOptionsMenu read.
 */
package com.vallelix.feature.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.vallelix.feature.file.list.FilesListFragment
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsFragment
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.ui.fragments.GroupsListFragment
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.UiUtils
import com.vallelix.util.setMenuIconsTint
import com.vallelix.util.updateToolbarAndStatusBarColors
import dagger.android.AndroidInjection
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivitySearchUserBinding

@Suppress("TooManyFunctions")
class SearchActivity : AppCompatActivity() {
    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var searchView: SearchView
    private lateinit var searchType: SearchType
    private lateinit var searchViewModel: SearchViewModel

    private lateinit var binding: ActivitySearchUserBinding

    /**
     * Collects typed text and passes the value it finally activates to the view model, so a search
     * does not run on every keystroke. onCreate also registers it with the activity lifecycle.
     */
    private val searchDebounce = object : Debouncer<String?>() {
        override fun onActivated(value: String?) {
            searchViewModel.search(value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the view model is created below, because viewModelFactory is
        // lateinit and would throw if read uninjected.
        AndroidInjection.inject(this)

        binding = ActivitySearchUserBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        updateToolbarAndStatusBarColors(binding.toolbar)

        // Scoping the view model to this activity keeps it, and its last UI state, across
        // configuration changes.
        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)

        // With no network id there is nothing to search, so the activity closes, and the return
        // skips fragment setup, handleIntent and debouncer registration.
        val networkEid = intent?.getStringExtra("NETWORK_EID")
        if (networkEid == null) {
            finish()
            return
        }

        // A missing SEARCH_TYPE extra falls back to USERS.
        val searchType = intent
            ?.getSerializableExtra("SEARCH_TYPE")
            ?: SearchType.USERS

        this.searchType = searchType as SearchType?
            ?: SearchType.USERS

        // After recreation the fragment manager restores the earlier fragment itself, so replacing
        // it again would throw away its state.
        if (savedInstanceState == null) {
            val searchFragment = when (this.searchType) {
                SearchType.USERS -> UserListFragment.getNetworkUsersInstance(networkEid)
                SearchType.GROUPS -> GroupsListFragment.ofSearch(networkEid)
                SearchType.FILES -> {
                    // Only FILES needs a parent folder. getFilesSearchIntent always sets one, and
                    // if it is missing the !! throws a NullPointerException.
                    val parentFolder: String =
                        intent.getStringExtra("PARENT_FOLDER_EID")!!

                    FilesListFragment.newInstance(parentFolder, true)
                }
                SearchType.MY_GROUPS -> GroupNotificationSettingsFragment.ofSearchMyBasicGroups(networkEid)
                SearchType.MY_BUSINESS_UNITS -> GroupNotificationSettingsFragment.ofSearchMyBusinessUnits(networkEid)
                SearchType.MY_DEPARTMENTS -> GroupNotificationSettingsFragment.ofSearchMyDepartments(networkEid)
            }

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.searchListFrameLayout, searchFragment)
                .commit()
        }

        // This handles a launch that is itself an ACTION_SEARCH. The menu is not built yet, so the
        // query goes straight to the view model.
        handleIntent(intent)

        lifecycle.addObserver(searchDebounce)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_user_menu, menu)
        menu.setMenuIconsTint()

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem = menu.findItem(R.id.search)
        // handleIntent checks this assignment to choose between filling the view and searching
        // directly.
        searchView = searchItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Int.MAX_VALUE removes the width cap so the field can fill the toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        // Expanding and de-iconifying the view opens the screen with the field ready for typing.
        searchView.onActionViewExpanded()
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = false

        // Only getFilesSearchIntent can supply a hint, and a null one falls through to the
        // per-type default. For example, MY_DEPARTMENTS with no hint formats SEARCH_IN_HINT with
        // the department title.
        var searchHint = intent.extras?.getString("SEARCH_HINT")
        if (searchHint == null) {
            searchHint = when (searchType) {
                SearchType.USERS -> getString(R.string.MENU_ITEM_PERSONS)
                SearchType.GROUPS -> getString(R.string.MENU_ITEM_GROUPS)
                SearchType.FILES -> getString(R.string.MENU_ITEM_FILES)
                SearchType.MY_GROUPS -> getString(R.string.MENU_ITEM_GROUPS)
                SearchType.MY_BUSINESS_UNITS -> getString(R.string.NOTIFICATION_TITLE_business_unit)
                SearchType.MY_DEPARTMENTS -> getString(R.string.NOTIFICATION_TITLE_department)
            }
        }

        searchView.queryHint = getString(R.string.SEARCH_IN_HINT, searchHint)

        val searchFrame = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        val searchEditParams = searchFrame.layoutParams as LinearLayout.LayoutParams
        // This removes the left margin of the SearchView's internal edit frame so the text starts
        // at the edge.
        searchEditParams.leftMargin = 0

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting skips the debouncer so an explicit search runs immediately.
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchViewModel.search(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchDebounce.debounce(newText.toString())
                return true
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                UiUtils.hideSoftKeyboard(this@SearchActivity)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        UiUtils.hideSoftKeyboard(this)
        super.onBackPressed()
    }

    private fun handleIntent(intent: Intent) {
        // Only search actions carry a query; other intents are ignored.
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // setQuery with submit false only sets the text. The text change reaches
            // onQueryTextChange, so the search then goes through the debouncer.
            if (::searchView.isInitialized) searchView.setQuery(query, false) else searchViewModel.search(query)
        }
    }

    /**
     * The search kind chooses both the fragment shown and the default query hint.
     */
    enum class SearchType {
        USERS,
        GROUPS,
        FILES,
        MY_GROUPS,
        MY_BUSINESS_UNITS,
        MY_DEPARTMENTS
    }

    /**
     * Each builder sets NETWORK_EID, without which the activity finishes at once, and a
     * SEARCH_TYPE.
     */
    companion object {
        @JvmStatic
        fun getUserSearchIntent(context: Context, networkEid: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra("SEARCH_TYPE", SearchType.USERS)
            return intent
        }

        @JvmStatic
        fun getGroupsSearchIntent(context: Context, networkEid: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra("SEARCH_TYPE", SearchType.GROUPS)
            return intent
        }

        /**
         * Files search is the only kind that needs a parent folder id and accepts a custom hint. A
         * null hint leaves the default files hint in place.
         */
        @JvmStatic
        fun getFilesSearchIntent(
            context: Context,
            networkEid: String,
            parentFolderEid: String,
            searchHint: String? = null
        ): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra("SEARCH_TYPE", SearchType.FILES)
            intent.putExtra("PARENT_FOLDER_EID", parentFolderEid)
            intent.putExtra("SEARCH_HINT", searchHint)
            return intent
        }

        @JvmStatic
        fun getMyBasicGroupsSearchIntent(context: Context, networkEid: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra("SEARCH_TYPE", SearchType.MY_GROUPS)
            return intent
        }

        @JvmStatic
        fun getMyBusinessUnitsSearchIntent(context: Context, networkEid: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra("SEARCH_TYPE", SearchType.MY_BUSINESS_UNITS)
            return intent
        }

        @JvmStatic
        fun getMyDepartmentsSearchIntent(context: Context, networkEid: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra("SEARCH_TYPE", SearchType.MY_DEPARTMENTS)
            return intent
        }
    }
}
