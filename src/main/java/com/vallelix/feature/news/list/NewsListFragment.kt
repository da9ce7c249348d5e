/*
 * Lists a network's news in a RecyclerView and forwards user events to the presenter, which calls
 * back through the NewsListView methods. The presenter is attached in onViewCreated and detached
 * in onDestroyView, matching the life of the binding. Pull to refresh and returning from the
 * compose screen both refresh the list. Returning from an opened article reports that article's
 * EID to the presenter in onResume. The network EID comes from the arguments, with the stored
 * network as fallback.
 */
package com.vallelix.feature.news.list

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.compose.news.ComposeNewsActivity
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.service.MembershipsService
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.ui.activities.Extra
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.SharedStorageUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentNewsListBinding

/** The network's news articles; tapping one opens it, the button composes a new one. */
class NewsListFragment : Fragment(), NewsListView {

    @Inject lateinit var presenter: NewsListPresenter
    @Inject lateinit var membershipsService: MembershipsService
    @Inject lateinit var featureToggleRepository: FeatureToggleRepository
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils
    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory
    @Inject lateinit var analyticsWrapper: AnalyticsWrapper

    private var binding: FragmentNewsListBinding? = null
    private val adapter = NewsAdapter()
    /**
     * Set when a detail screen opens and consumed on the next onResume, so each opened article is
     * reported once.
     */
    private var openedNewsEid: String? = null

    /**
     * Evaluated on each access; throws if there is no argument and no stored network EID.
     */
    private val networkEid: String get() = arguments?.getString(Extra.NETWORK_EID) ?: requireNotNull(sharedStorageUtils.networkEid)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNewsListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.newsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.newsRecyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        binding.composeNewsButton.setOnClickListener {
            startActivityForResult(ComposeNewsActivity.getIntent(requireContext(), networkEid, null), REQUEST_COMPOSE)
        }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation, including recreation.
        analyticsWrapper.logEvent(Event.SimpleEvent("Open news list"), false)
        presenter.attach(this, networkEid)
    }

    override fun onResume() {
        super.onResume()
        // Cleared after use so a later resume, for example from another screen, does not report
        // the article again.
        openedNewsEid?.let { presenter.onReturnedFromDetail(it) }
        openedNewsEid = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from compose refreshes the list, whatever the result code.
        if (requestCode == REQUEST_COMPOSE) presenter.refresh()
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared; the view methods use binding?.
        // so they do nothing once it is null.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun showLoading(isLoading: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = isLoading
    }

    override fun showItems(items: List<NewsListItemUiModel>) {
        adapter.items = items
        // The empty text is shown only for an empty list.
        binding?.emptyTextView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showError(throwable: Throwable) {
        // The throwable is not shown; each failure gives the same short toast.
        Toast.makeText(requireContext(), R.string.NEWS_LIST_LOAD_FAILED, Toast.LENGTH_SHORT).show()
    }

    override fun showComposeButton(isVisible: Boolean) {
        binding?.composeNewsButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun navigateToNewsDetail(networkEid: String, newsEid: String) {
        openedNewsEid = newsEid
        startActivity(NewsDetailActivity.getIntent(requireContext(), networkEid, newsEid, false))
    }

    private inner class NewsAdapter : RecyclerView.Adapter<NewsHolder>() {
        /**
         * Each new list redraws all rows through notifyDataSetChanged, without diffing.
         */
        var items: List<NewsListItemUiModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            NewsHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news_list, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: NewsHolder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            // The typeface is set in both cases because holders are reused and may still be bold
            // from an unread item.
            holder.title.setTypeface(null, if (item.isUnread) Typeface.BOLD else Typeface.NORMAL)
            holder.subtitle.text = item.subtitle
            holder.acknowledge.visibility = if (item.needsAcknowledgement) View.VISIBLE else View.GONE
            // The listener captures this item's EID at bind time.
            holder.itemView.setOnClickListener { presenter.onItemClicked(item.eid) }
            // Reports each bound position to the presenter, including rebinds while scrolling.
            presenter.onPositionBound(position)
        }
    }

    private class NewsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.newsTitleTextView)
        val subtitle: TextView = view.findViewById(R.id.newsSubtitleTextView)
        val acknowledge: TextView = view.findViewById(R.id.newsAcknowledgeTextView)
    }

    companion object {
        /**
         * Ties onActivityResult to the compose screen.
         */
        private const val REQUEST_COMPOSE = 71

        @JvmStatic
        fun newInstance(networkEid: String) = NewsListFragment().apply {
            arguments = Bundle().apply { putString(Extra.NETWORK_EID, networkEid) }
        }
    }
}
