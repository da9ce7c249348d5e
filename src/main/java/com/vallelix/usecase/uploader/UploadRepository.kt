/*
 * Keeps every upload in one in-memory map from upload id to model. All changes pass through
 * change, which publishes each new map to both a StateFlow (coroutines) and a BehaviorSubject
 * (RxJava). An upload is first saved as Scheduled; the uploader then reports it started, finished
 * or failed by id, and observers of an id or a message see each state.
 */
package com.vallelix.usecase.uploader

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.UploadModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The file uploads of the messages being composed, by upload id, with their progress (kept in memory). */
@Singleton
class UploadRepository @Inject constructor(@IoScheduler private val scheduler: Scheduler) {

    /**
     * Starts at zero, so the first id handed out is 1.
     */
    private val ids = AtomicLong()
    private val uploads = MutableStateFlow<Map<Long, UploadModel>>(emptyMap())
    private val uploadsRx = BehaviorSubject.createDefault<Map<Long, UploadModel>>(emptyMap())

    /**
     * Every read increments the counter, so two reads give two different ids.
     */
    val nextUploadId: Long get() = ids.incrementAndGet()

    /**
     * Synchronized so that concurrent changes cannot lose each other's updates, and both streams
     * receive the maps in the same order.
     */
    @Synchronized
    private fun change(block: (Map<Long, UploadModel>) -> Map<Long, UploadModel>) {
        val next = block(uploads.value)
        uploads.value = next
        uploadsRx.onNext(next)
    }

    /**
     * An id that is not in the map leaves it unchanged, for example a finish reported after
     * deleteUpload.
     */
    private fun setState(id: Long, state: UploadModel.State) =
        change { all -> all[id]?.let { all + (id to it.copy(state = state)) } ?: all }

    fun saveNewUpload(uri: String, messageId: String, name: String?, size: Long?, mimeType: String, uploadType: String?): Long {
        val id = nextUploadId
        val fileName = name ?: uri.substringAfterLast('/')
        change { it + (id to UploadModel(id, messageId, fileName, mimeType, uri, size ?: 0L, uploadType, UploadModel.State.Scheduled)) }
        return id
    }

    /**
     * A model whose id is already present replaces the stored one.
     */
    fun saveNewUploads(models: List<UploadModel>) = change { all -> all + models.associateBy { it.id } }

    fun onStarted(id: Long) = setState(id, UploadModel.State.InProgress(0))

    fun onFinished(id: Long, uploadEid: String) = setState(id, UploadModel.State.Finished(uploadEid))

    fun onFailed(id: Long) = setState(id, UploadModel.State.Failed)

    fun deleteUpload(id: Long) = change { it - id }

    /** Removes the uploads of [messageId]; with [onlyExisting] only those that stand for already attached files. */
    fun clearUploads(messageId: String, onlyExisting: Boolean = false) =
        change { all -> all.filterValues { it.messageId != messageId || (onlyExisting && !it.existing) } }

    /**
     * The subject replays the current map to new subscribers. An absent id emits an empty
     * Optional, and repeats are suppressed.
     */
    fun observeUploadById(id: Long): Observable<Optional<UploadModel>> =
        uploadsRx.map { it[id].toOptional() }.distinctUntilChanged().subscribeOn(scheduler)

    fun observeUploadByMessageId(messageId: String): Observable<List<UploadModel>> =
        uploadsRx.map { all -> all.values.filter { it.messageId == messageId } }.distinctUntilChanged().subscribeOn(scheduler)

    /**
     * Same as the Rx variant, but built on the StateFlow; the StateFlow already gives the current
     * map on collection.
     */
    fun observeUploadByIdCo(id: Long): Flow<Optional<UploadModel>> =
        uploads.map { it[id].toOptional() }.distinctUntilChanged()

    /**
     * Delegates to observeUploadByIdCo.
     */
    fun observeUploadCo(id: Long): Flow<Optional<UploadModel>> = observeUploadByIdCo(id)

    fun observeUploadByMessageIdCo(messageId: String): Flow<List<UploadModel>> =
        uploads.map { all -> all.values.filter { it.messageId == messageId } }.distinctUntilChanged()
}
