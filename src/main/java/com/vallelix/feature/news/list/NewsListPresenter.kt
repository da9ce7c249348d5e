/*
 * Drives a paged news list for one network. NewsListPresenter loads pages of published news
 * through GetNewsListUseCase into a map keyed by eid, and each change re-renders the whole list
 * through NewsListMapper onto the attached NewsListView. attach must come first, as it sets the
 * network eid that later calls read; detach drops the view and cancels the compose-button check.
 * Paging is driven by the view reporting bound positions, and returning from a detail screen
 * re-reads that one item from cache.
 */
package com.vallelix.feature.news.list

import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.feature.news.usecase.GetNewsDetailUseCase
import com.vallelix.feature.news.usecase.GetNewsListUseCase
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.usecase.InitRecipientGroupsUseCase
import com.vallelix.util.Logger
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle

/**
 * What the presenter calls back on; every call goes through a nullable reference, so nothing
 * reaches a detached view.
 */
interface NewsListView {
    fun showLoading(isLoading: Boolean)
    fun showItems(items: List<NewsListItemUiModel>)
    fun showError(throwable: Throwable)
    fun showComposeButton(isVisible: Boolean)
    fun navigateToNewsDetail(networkEid: String, newsEid: String)
}

/** The news of a network, newest first, with paging; a news item is refreshed when the user comes back from it. */
class NewsListPresenter @Inject constructor(
    private val useCase: GetNewsListUseCase,
    private val detailsUseCase: GetNewsDetailUseCase,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val logger: Logger,
    private val featureToggleRepository: FeatureToggleRepository,
    private val newsListMapper: NewsListMapper,
    @IoScheduler private val ioScheduler: Scheduler,
    @UiScheduler private val uiScheduler: Scheduler,
) {
    private var view: NewsListView? = null
    /**
     * Set by attach; any call that reads it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var networkEid: String
    /**
     * Keyed by eid so a page or cache result that repeats an item replaces it instead of
     * duplicating it. Display order comes from the mapper's sort, not from this map.
     */
    private val news = LinkedHashMap<String, NewsModel>()
    /**
     * Keeps onPositionBound from starting a second page load while one is in flight; only a
     * network success or a failure clears it.
     */
    private var isLoading = false
    private var hasMore = true
    private val disposables = CompositeDisposable()

    /**
     * Runs the compose check and a full reload on each attach, so re-attaching after detach starts
     * again from the first page.
     */
    fun attach(view: NewsListView, networkEid: String) {
        this.view = view
        this.networkEid = networkEid
        checkCanCompose()
        refresh()
    }

    fun detach() {
        disposables.clear()
        view = null
    }

    /**
     * Clearing the map and setting hasMore before loading offset 0 restarts paging. The old rows
     * stay on screen until the first result calls showNews.
     */
    fun refresh() {
        news.clear()
        hasMore = true
        load(offset = 0)
    }

    /**
     * Prefetches when the bound row is within the last three loaded: with 20 items, binding
     * position 17 loads offset 20. Nothing loads while a page is loading or after a short page.
     */
    fun onPositionBound(position: Int) {
        if (hasMore && !isLoading && position >= news.size - 3) load(offset = news.size)
    }

    fun onItemClicked(newsEid: String) {
        view?.navigateToNewsDetail(networkEid, newsEid)
    }

    /** The detail screen may have marked the item read or acknowledged it. */
    fun onReturnedFromDetail(newsEid: String) {
        // CACHE_ONLY reads only the stored copy, without a network call.
        detailsUseCase.getNewsDetails(networkEid, newsEid, CacheOptions.CACHE_ONLY, object : GetNewsDetailUseCase.Listener {
            override fun onSuccess(newsModel: NewsModel, origin: MessageRepository.ResultOrigin) {
                // An item no longer in the map, for example after a refresh cleared it, isn't
                // re-added, so a late detail result can't bring it back.
                if (news.containsKey(newsEid)) {
                    news[newsEid] = newsModel
                    showNews()
                }
            }

            // A failure here is only reported; the row keeps its current state.
            override fun onFailure(throwable: Throwable) = logger.report(throwable = throwable)
        })
    }

    private fun load(offset: Int) {
        // Set before the request so a bind that arrives while it runs doesn't start another page.
        isLoading = true
        view?.showLoading(true)
        useCase.getNews(networkEid, null, offset, PAGE_SIZE, false, false, HasStatusModel.Status.PUBLISHED, object : GetNewsListUseCase.Listener {
            override fun onSuccess(newsList: List<NewsModel>) {
                isLoading = false
                // A full page means more may follow: 20 results keep paging on, while 19 or fewer
                // stop it.
                hasMore = newsList.size >= PAGE_SIZE
                newsList.forEach { news[it.eid] = it }
                view?.showLoading(false)
                showNews()
            }

            // Cache results are shown at once but leave isLoading and the spinner untouched, so
            // the network result that follows still ends the load.
            override fun onSuccessFromCache(newsList: List<NewsModel>) {
                newsList.forEach { news[it.eid] = it }
                showNews()
            }

            override fun onFailure(throwable: Throwable) {
                // Clearing isLoading lets the next bound position retry the same offset.
                isLoading = false
                logger.report(throwable = throwable)
                view?.showLoading(false)
                view?.showError(throwable)
            }
        })
    }

    private fun showNews() {
        // Copies the map's values so the mapper sorts a snapshot rather than the live map.
        view?.showItems(newsListMapper.map(news.values.toList()))
    }

    /** The compose button shows when news is on for the network and the user may post news to some group. */
    private fun checkCanCompose() {
        // This lookup runs synchronously on the calling thread; only the group lookup below goes
        // to the IO scheduler.
        val newsEnabled = getNetworkUseCase.getNetwork(networkEid) != null
        // Added to disposables so detach cancels it. A failing group lookup becomes an empty list,
        // which hides the button instead of reaching the error callback.
        disposables.add(
            rxSingle { initRecipientGroupsUseCase.executeCo(networkEid, MessageModel.Type.NEWS).first() }
                .onErrorResumeNext { Single.just(emptyList()) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ groups -> view?.showComposeButton(newsEnabled && groups.isNotEmpty()) }, { logger.report(throwable = it) })
        )
    }

    companion object {
        /**
         * Sent as the limit of each page request and used as the threshold for deciding whether
         * more pages exist.
         */
        const val PAGE_SIZE = 20
    }
}
