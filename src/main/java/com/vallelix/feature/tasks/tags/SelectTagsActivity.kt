/*
 * Lets the user tick tags from a list that can be searched, then returns the ticked tag eids. The
 * view model owns the list, the search and the ticked set and publishes them as states. onChanged
 * redraws the rows and remembers the ticked eids. The Done action sends those eids back as the
 * result.
 */
package com.vallelix.feature.tasks.tags

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.models.TagUiModel
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivitySelectTagsBinding

/** Picks tags of the network (searchable); gives back the selected tag eids. */
class SelectTagsActivity : AppCompatActivity(), Observer<SelectTagsState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var binding: ActivitySelectTagsBinding
    private lateinit var viewModel: SelectTagsViewModel
    private val adapter = TagsAdapter()
    private var selected: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects the fields before super.onCreate, so the factory and analytics are set before
        // any other setup runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySelectTagsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.TASK_FILTER_TAGS)
        binding.tagsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.tagsRecyclerView.adapter = adapter
        // The lambda reads viewModel only when the text changes, which happens after the
        // assignment below.
        binding.searchEditText.doAfterTextChanged { viewModel.searchTags(it?.toString()) }
        viewModel = ViewModelProvider(this, viewModelsFactory)[SelectTagsViewModel::class.java]
        viewModel.observeUiState(this, this)
        // After a configuration change a retained instance exists and the kept view model still
        // holds the list, so nothing is reloaded. On first start, or when there is no retained
        // instance, it loads with the pre-selected eids. A missing extra counts as an empty list.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) {
            viewModel.loadTagList(intent.getStringArrayListExtra(EXTRA_SELECTED_TAGS).orEmpty())
        }
    }

    override fun onChanged(state: SelectTagsState?) {
        state ?: return
        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }
        // The spinner shows only while loading with no rows yet, so a reload keeps the current
        // rows visible.
        binding.progressBar.isVisible = state.isLoading && state.items.isEmpty()
        // Kept so that Done can return the latest ticked eids without asking the view model.
        selected = state.selectedTagEidList
        adapter.items = state.items
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionDone -> {
            // Logs only the count; for example, three ticked tags are sent as "3".
            analyticsWrapper.logEvent(Event.SimpleEvent("[TM] Select tags", mapOf("No. of tags" to selected.size.toString())))
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SELECTED_TAGS, ArrayList(selected)))
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private inner class TagsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<TagUiModel> = emptyList()
            set(value) {
                field = value
                // Every change redraws all rows; there is no diffing.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false),
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tag = items[position]
            (holder.itemView as CheckedTextView).apply {
                text = tag.text
                isChecked = tag.isChecked
                // A tap does not tick the row itself. The view model changes the set, and the
                // check mark updates when the new state arrives through onChanged. The tag is the
                // one captured when the row was bound.
                setOnClickListener { if (tag.isChecked) viewModel.unSelectTag(tag.eid) else viewModel.selectTag(tag.eid) }
            }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val EXTRA_SELECTED_TAGS = "selectedTags"

        fun intent(context: Context, preSelectedTagEids: List<String>): Intent =
            Intent(context, SelectTagsActivity::class.java)
                .putStringArrayListExtra(EXTRA_SELECTED_TAGS, ArrayList(preSelectedTagEids))

        /**
         * Returns null when there is no result intent, for example when the screen was left
         * without Done, or when the extra is missing.
         */
        fun selectedTags(data: Intent?): List<String>? = data?.getStringArrayListExtra(EXTRA_SELECTED_TAGS)
    }
}
