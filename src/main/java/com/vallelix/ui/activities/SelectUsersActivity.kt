/*
 * Lets the user pick network users. In single mode a row tap finishes at once with that one EID.
 * In multi mode taps toggle the selection held by SelectUsersViewModel, and the "done" item
 * returns it. The view model owns loading, paging, search and selection; the activity pushes input
 * into it and redraws from each SelectUsersState it emits. Search text is debounced through a
 * posted Runnable. Scrolling near the end asks for the next page. Three newIntent overloads turn
 * native arguments, React Native props or a web app's JSON settings into the same extras.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.vallelix.error.ErrorHandler
import com.vallelix.viewmodel.selectusers.SelectUsersState
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel
import com.vallelix.viewmodel.selectusers.SelectableUserModel
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Picks users of a network: one (a tap returns it) or several (taps toggle them, "done" returns them). The result
 * holds the eids of the picked users in [Extra.SELECTED_USERS_EIDS].
 */
class SelectUsersActivity : AppCompatActivity(), Observer<SelectUsersState> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SelectUsersViewModel

    /**
     * LazyThreadSafetyMode.NONE computes each value on first read without locking; every read
     * shown happens in lifecycle, menu or click callbacks.
     */
    private val networkEid: String? by lazy(
        LazyThreadSafetyMode.NONE,
        SelectUsersActivitySpecialInlinedExtraClosure(this, Extra.NETWORK_EID),
    )
    private val numRequiredUsers: Int? by lazy(
        LazyThreadSafetyMode.NONE,
        SelectUsersActivitySpecialInlinedExtraClosure2(this, Extra.NUM_REQUIRED_USERS),
    )
    private val screenTitle: String? by lazy(
        LazyThreadSafetyMode.NONE,
        SelectUsersActivitySpecialInlinedExtraClosure3(this, Extra.TITLE),
    )
    private val searchHint: String? by lazy(
        LazyThreadSafetyMode.NONE,
        SelectUsersActivitySpecialInlinedExtraClosure4(this, Extra.SEARCH_HINT),
    )
    private val selectMultiple: Boolean? by lazy(
        LazyThreadSafetyMode.NONE,
        SelectUsersActivitySpecialInlinedExtraClosure5(this, Extra.SELECT_MULTIPLE),
    )
    private val allowEmptySelection: Boolean? by lazy(
        LazyThreadSafetyMode.NONE,
        SelectUsersActivitySpecialInlinedExtraClosure6(this, EXTRA_ALLOW_EMPTY_SELECTION),
    )

    private lateinit var searchView: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressView: View
    private lateinit var emptyView: View
    private lateinit var errorLayout: View

    private val adapter = SelectUsersAdapter { onUserClicked(it) }

    /**
     * A missing extra counts as single selection.
     */
    private val isMultiSelect: Boolean
        get() = selectMultiple == true

    /** How many users must be picked before "done" is possible. */
    private val minimumSelection: Int
        get() {
            // For example, numRequired 3 gives 3. numRequired 0 gives 1, or 0 when empty selection
            // is allowed. A negative value gives 0 or 1 in the same way.
            val required = numRequiredUsers ?: 0
            return if (allowEmptySelection == true) maxOf(0, required) else maxOf(1, required)
        }

    /**
     * Reads the field when it runs, so it searches for whatever text is there after the delay.
     */
    private val searchRunnable = Runnable { viewModel.search(searchView.text?.toString()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_users)

        // Fails fast, with a message naming the extra, when the caller gave no network.
        val networkEid = requireNotNull(networkEid) { "SelectUsersActivity needs ${Extra.NETWORK_EID}" }

        val toolbar = findViewById<Toolbar>(R.id.select_users_toolbar)
        setSupportActionBar(toolbar)
        // Up just finishes, with no result set, which the caller sees as a cancel.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = screenTitle ?: getString(R.string.SELECT_USERS_TITLE)

        searchView = findViewById(R.id.select_users_search)
        recyclerView = findViewById(R.id.select_users_recycler_view)
        progressView = findViewById(R.id.select_users_progress)
        emptyView = findViewById(R.id.select_users_empty)
        errorLayout = findViewById(R.id.select_users_error_layout)

        searchView.hint = searchHint ?: getString(R.string.SELECT_USERS_SEARCH_HINT)

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Fires on every scroll event once the end is near. For example, with 40 rows any last
        // visible position of 35 or more calls loadNextPage again.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - LOAD_MORE_THRESHOLD) {
                    viewModel.loadNextPage()
                }
            }
        })

        // The view model comes from the injected factory and survives configuration changes, so
        // the selection outlives rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SelectUsersViewModel::class.java)
        // Rows ask the view model at bind time, so the check boxes follow its selection, not a
        // copy in the adapter.
        adapter.isSelected = { userEid -> viewModel.isSelected(userEid) }
        adapter.showSelection = isMultiSelect

        findViewById<View>(R.id.select_users_retry_button).setOnClickListener { viewModel.retry() }
        // Each edit cancels the pending search and posts a new one. Typing "ann" quickly runs a
        // single search for "ann", 300 ms after the last key.
        searchView.doAfterTextChanged {
            searchView.removeCallbacks(searchRunnable)
            searchView.postDelayed(searchRunnable, SEARCH_DELAY_MILLIS)
        }

        // Preselected and filtered EIDs come from the intent; a missing list becomes empty.
        viewModel.initialize(
            networkEid,
            intent.getStringArrayListExtra(Extra.SELECTED_USERS_EIDS).orEmpty(),
            intent.getStringArrayListExtra(Extra.FILTERED_USERS_EIDS).orEmpty(),
        )
        viewModel.observeUiState(this, this)
    }

    override fun onDestroy() {
        // Drops a pending search so it cannot reach the view model after the screen is gone.
        searchView.removeCallbacks(searchRunnable)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The "done" menu exists only in multi mode; onPrepareOptionsMenu then finds no item in
        // single mode.
        if (isMultiSelect) {
            menuInflater.inflate(R.menu.select_users, menu)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Re-run through invalidateOptionsMenu after each toggle. For example, with
        // minimumSelection 2 and one user picked, "done" stays disabled.
        menu.findItem(R.id.action_select_users_done)?.isEnabled = viewModel.selectedUserEids.size >= minimumSelection
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.action_select_users_done -> {
            val selected = viewModel.selectedUserEids
            // Checked again here, so "done" returns nothing while the minimum is not reached.
            if (selected.size >= minimumSelection) {
                finishWithResult(selected)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onChanged(state: SelectUsersState?) {
        if (state == null) return

        // setItems skips the rebind when the list equals the one shown.
        adapter.setItems(state.users)
        // The spinner shows only while the first rows load; a next-page load keeps the list
        // visible without it.
        progressView.visibility = if (state.isLoading && state.users.isEmpty()) View.VISIBLE else View.GONE
        // The error layout waits until loading stops, so a retry hides it while it runs.
        errorLayout.visibility = if (state.loadFailed && !state.isLoading) View.VISIBLE else View.GONE
        emptyView.visibility =
            if (!state.isLoading && !state.loadFailed && state.users.isEmpty()) View.VISIBLE else View.GONE

        // A user picked from search results: start the next search from scratch.
        if (state.selectionAdded.get(state) != null && !searchView.text.isNullOrEmpty()) {
            searchView.setText("")
        }
        // Shown as a toast only; the screen stays usable.
        state.preselectionFailed.get(state)?.let {
            Toast.makeText(this, R.string.SELECT_USERS_PRESELECTION_ERROR, Toast.LENGTH_LONG).show()
        }
        // Other errors go to the shared handler.
        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }
    }

    private fun onUserClicked(item: SelectableUserModel) {
        val userEid = item.user.eid
        if (!isMultiSelect) {
            // Single mode returns on the first tap, without touching the view model's selection.
            finishWithResult(listOf(userEid))
            return
        }
        viewModel.toggleSelection(userEid)
        // Only that row rebinds, then the menu is rebuilt so "done" follows the new count.
        adapter.notifySelectionChanged(userEid)
        invalidateOptionsMenu()
    }

    private fun finishWithResult(userEids: List<String>) {
        // The list is copied into an ArrayList because the intent needs one.
        setResult(RESULT_OK, Intent().putStringArrayListExtra(Extra.SELECTED_USERS_EIDS, ArrayList(userEids)))
        finish()
    }

    /** The rows of the picker: avatar, name, job title and, when several users can be picked, a check box. */
    private class SelectUsersAdapter(
        private val onClick: (SelectableUserModel) -> Unit,
    ) : RecyclerView.Adapter<SelectUsersAdapter.ViewHolder>() {

        private var items: List<SelectableUserModel> = emptyList()

        /**
         * Set by the activity to the view model's lookup; until then no row shows as checked.
         */
        var isSelected: (String) -> Boolean = { false }

        var showSelection: Boolean = true

        fun setItems(users: List<SelectableUserModel>) {
            // Uses list equality, so an equal new list causes no rebind.
            if (users == items) return
            items = users
            notifyDataSetChanged()
        }

        fun notifySelectionChanged(userEid: String) {
            val position = items.indexOfFirst { it.user.eid == userEid }
            // A user not in the current rows, for example one hidden by the search, needs no
            // rebind.
            if (position >= 0) notifyItemChanged(position)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_select_user, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val avatarView: ImageView = itemView.findViewById(R.id.select_user_avatar)
            private val nameView: TextView = itemView.findViewById(R.id.select_user_name)
            private val jobTitleView: TextView = itemView.findViewById(R.id.select_user_job_title)
            private val checkBox: CheckBox = itemView.findViewById(R.id.select_user_checkbox)

            fun bind(item: SelectableUserModel) {
                val user = item.user
                // The listener is set on every bind because recycled rows move to other items.
                itemView.setOnClickListener { onClick(item) }
                nameView.text = user.name.fullName
                jobTitleView.text = user.jobTitle
                // Rows without a job title hide the line instead of leaving a blank gap.
                jobTitleView.visibility = if (user.jobTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                checkBox.visibility = if (showSelection) View.VISIBLE else View.GONE
                checkBox.isChecked = isSelected(user.eid)
                // Loads the avatar cropped to a circle, with a placeholder while it loads or when
                // no URL is set.
                Glide.with(avatarView)
                    .load(user.avatarUrl)
                    .placeholder(R.drawable.icons_user_avatar_placeholder)
                    .circleCrop()
                    .into(avatarView)
            }
        }
    }

    companion object {
        /** Whether "done" may return no users at all (only when several can be picked). */
        const val EXTRA_ALLOW_EMPTY_SELECTION = "ALLOW_EMPTY_SELECTION"

        // The settings a caller (the JS side, a web app) hands over
        private const val PROP_TITLE = "title"
        private const val PROP_SEARCH_PLACEHOLDER = "searchPlaceholder"
        private const val PROP_SELECT_MULTIPLE = "selectMultiple"
        private const val PROP_NUM_REQUIRED = "numRequired"
        private const val PROP_ALLOW_EMPTY = "allowEmpty"
        private const val PROP_PRESELECTED_IDS = "preselectedIds"
        private const val PROP_FILTERED_IDS = "filteredIds"

        /**
         * The number of rows before the end at which the next page is requested.
         */
        private const val LOAD_MORE_THRESHOLD = 5
        /**
         * The pause after the last keystroke before a search runs.
         */
        private const val SEARCH_DELAY_MILLIS = 300L

        /**
         * Null title or hint extras make onCreate fall back to the default strings.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            networkEid: String,
            selectMultiple: Boolean,
            title: String? = null,
            searchHint: String? = null,
            numRequiredUsers: Int = 0,
            allowEmptySelection: Boolean = false,
            preselectedEids: List<String> = emptyList(),
            filteredEids: List<String> = emptyList(),
        ): Intent = Intent(context, SelectUsersActivity::class.java)
            .putExtra(Extra.NETWORK_EID, networkEid)
            .putExtra(Extra.SELECT_MULTIPLE, selectMultiple)
            .putExtra(Extra.TITLE, title)
            .putExtra(Extra.SEARCH_HINT, searchHint)
            .putExtra(Extra.NUM_REQUIRED_USERS, numRequiredUsers)
            .putExtra(EXTRA_ALLOW_EMPTY_SELECTION, allowEmptySelection)
            .putStringArrayListExtra(Extra.SELECTED_USERS_EIDS, ArrayList(preselectedEids))
            .putStringArrayListExtra(Extra.FILTERED_USERS_EIDS, ArrayList(filteredEids))

        /** For the JS side: `selectMultiple` is true unless the props say otherwise. */
        @JvmStatic
        fun newIntent(context: Context, networkEid: String, props: ReadableMap): Intent = newIntent(
            context,
            networkEid,
            selectMultiple = props.booleanOrNull(PROP_SELECT_MULTIPLE) ?: true,
            title = props.stringOrNull(PROP_TITLE),
            searchHint = props.stringOrNull(PROP_SEARCH_PLACEHOLDER),
            numRequiredUsers = props.intOrNull(PROP_NUM_REQUIRED) ?: 0,
            allowEmptySelection = props.booleanOrNull(PROP_ALLOW_EMPTY) ?: false,
            preselectedEids = props.stringsOrEmpty(PROP_PRESELECTED_IDS),
            filteredEids = props.stringsOrEmpty(PROP_FILTERED_IDS),
        )

        /** For a web app's `selectMembers`: one member unless the settings ask for several. */
        @JvmStatic
        fun newIntent(context: Context, networkEid: String, settings: JSONObject): Intent = newIntent(
            context,
            networkEid,
            selectMultiple = settings.optBoolean(PROP_SELECT_MULTIPLE, false),
            title = settings.optStringOrNull(PROP_TITLE),
            searchHint = settings.optStringOrNull(PROP_SEARCH_PLACEHOLDER),
            numRequiredUsers = settings.optInt(PROP_NUM_REQUIRED, 0),
            allowEmptySelection = settings.optBoolean(PROP_ALLOW_EMPTY, false),
            preselectedEids = settings.optJSONArray(PROP_PRESELECTED_IDS).strings(),
            filteredEids = settings.optJSONArray(PROP_FILTERED_IDS).strings(),
        )

        /**
         * A key holding null counts as absent, so each reader below falls back to its default.
         */
        private fun ReadableMap.isPresent(key: String): Boolean = hasKey(key) && getType(key) != ReadableType.Null

        private fun ReadableMap.stringOrNull(key: String): String? =
            if (isPresent(key) && getType(key) == ReadableType.String) getString(key) else null

        private fun ReadableMap.booleanOrNull(key: String): Boolean? =
            if (isPresent(key) && getType(key) == ReadableType.Boolean) getBoolean(key) else null

        /**
         * JS numbers arrive as doubles and are cut toward zero, so 2.7 becomes 2.
         */
        private fun ReadableMap.intOrNull(key: String): Int? =
            if (isPresent(key) && getType(key) == ReadableType.Number) getDouble(key).toInt() else null

        /**
         * A value that is not an array gives an empty list; array elements that are not strings
         * are skipped.
         */
        private fun ReadableMap.stringsOrEmpty(key: String): List<String> {
            if (!isPresent(key) || getType(key) != ReadableType.Array) return emptyList()
            val array = getArray(key) ?: return emptyList()
            return (0 until array.size()).mapNotNull { index ->
                if (array.getType(index) == ReadableType.String) array.getString(index) else null
            }
        }

        /**
         * A key that is absent or holds JSON null gives null here.
         */
        private fun JSONObject.optStringOrNull(key: String): String? =
            if (has(key) && !isNull(key)) optString(key) else null

        private fun JSONArray?.strings(): List<String> {
            if (this == null) return emptyList()
            // Entries that optString turns into an empty string are dropped.
            return (0 until length()).mapNotNull { index -> optString(index).takeIf { it.isNotEmpty() } }
        }
    }
}
