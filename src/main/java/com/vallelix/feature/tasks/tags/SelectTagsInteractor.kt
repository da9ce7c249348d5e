/*
 * Turns a stream of tag-selection actions into loading and data results while keeping the
 * selection state in state flows. Each action type is filtered into its own transformLatest
 * branch, and the branches run together in the merge. A new action of a given type cancels the
 * unfinished work of the previous action of that type. Select, unselect, search and clear only
 * update state and emit nothing. The data subscription pairs stored tags with the current
 * selection, so state changes reach the screen through it.
 */
package com.vallelix.feature.tasks.tags

import javax.inject.Inject
import com.vallelix.storage.repository.tags.TagsRepository
import com.vallelix.usecase.tags.FetchAndStoreTagsUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class SelectTagsInteractor @Inject constructor(
    private val fetchAndStoreTagsUseCase: FetchAndStoreTagsUseCase,
    private val tagsRepository: TagsRepository
) : CoInteractor<SelectTagsAction, SelectTagsResult> {

    /**
     * Internal so that PreSelectedFirstComparator can read it. It is replaced on each load and is
     * not touched by clearSelection.
     */
    internal val preSelectedTagEidList = MutableStateFlow<Set<String>>(setOf())
    /**
     * Tags the user has selected. It starts with the pre-selected ones and is paired with the
     * stored tags in subscribeToData.
     */
    private val newSelectedTagEidList = MutableStateFlow<Set<String>>(setOf())
    /**
     * Holds the latest search text and is never null; a missing search text is stored as an empty
     * string.
     */
    internal val searchTerm = MutableStateFlow("")

    override fun actionProcessor(action: Flow<SelectTagsAction>): Flow<SelectTagsResult> {
        return merge(
            action.filterIsInstance<SelectTagsAction.LoadTags>().transformLatest(SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
            action.filterIsInstance<SelectTagsAction.SubscribeToData>().transformLatest(SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
            action.filterIsInstance<SelectTagsAction.SelectTag>().transformLatest(SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
            action.filterIsInstance<SelectTagsAction.UnSelectTag>().transformLatest(SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
            action.filterIsInstance<SelectTagsAction.SearchTags>().transformLatest(SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
            action.filterIsInstance<SelectTagsAction.ClearSelection>().transformLatest(SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
        )
    }

    internal fun loadTags(tags: SelectTagsAction.LoadTags): Flow<SelectTagsResult> {
        return flow {
            emit(SelectTagsResult.LoadingStarted)
            preSelectedTagEidList.value = tags.preSelectedTagEidList.toSet()
            // Adds to the current selection instead of replacing it. With {a} selected and
            // pre-selected [b, b], the selection becomes {a, b}.
            newSelectedTagEidList.value = newSelectedTagEidList.value.plus(tags.preSelectedTagEidList.toSet())
            try {
                fetchAndStoreTagsUseCase.execute(tags.networkEid)
            } catch (e: Exception) {
                emit(SelectTagsResult.LoadingFinished)
                throw e
            }
            emit(SelectTagsResult.LoadingFinished)
        }.catch(SelectTagsInteractorLoadTagsClosure2())
    }

    /**
     * Each repository emission is paired with the latest selection, and a change to either one
     * emits again. The map only widens the type to SelectTagsResult.
     */
    internal fun subscribeToData(data: SelectTagsAction.SubscribeToData): Flow<SelectTagsResult> {
        return SelectTagsInteractorSubscribeToDataInlinedMapClosure(
            tagsRepository.observeAll(data.networkEid)
                .transformLatest(SelectTagsInteractorSubscribeToDataInlinedFlatMapLatestClosure(this))
                .combineLatestWithPair(newSelectedTagEidList.asStateFlow()),
        )
            .map<SelectTagsResult.LoadingSucceeded, SelectTagsResult> { it }
            .catch(SelectTagsInteractorSubscribeToDataClosure2())
    }

    internal fun selectTag(tag: SelectTagsAction.SelectTag): Flow<SelectTagsResult> {
        return flow {
            // Adding an eid that is already in the set leaves the set unchanged, so the state flow
            // emits nothing new.
            newSelectedTagEidList.value = newSelectedTagEidList.value.plus(tag.tagEid)
        }
    }

    internal fun unSelectTag(tag: SelectTagsAction.UnSelectTag): Flow<SelectTagsResult> {
        return flow {
            // Removing an absent eid is a no-op.
            newSelectedTagEidList.value = newSelectedTagEidList.value.minus(tag.tagEid)
        }
    }

    internal fun searchTags(tags: SelectTagsAction.SearchTags): Flow<SelectTagsResult> {
        return flow {
            searchTerm.value = tags.text ?: ""
        }
    }

    internal fun clearSelection(): Flow<SelectTagsResult> {
        return flow {
            // Only the user's selection is emptied; pre-selected eids still decide the order of
            // the list.
            newSelectedTagEidList.value = emptySet()
        }
    }
}
