/*
 * Keeps the locally set toggles in a BehaviorSubject backed by JSON in SharedPreferences, and
 * loads the stored value on the IO scheduler at construction. Reads through observe or get wait
 * for that first load. save writes the preferences, clears the cached API version and pushes the
 * new model. getApiVersion derives a version string once per saved model and caches it.
 */
package com.vallelix.storage.repository.featuretoggle

import javax.inject.Inject
import javax.inject.Singleton
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.vallelix.Environment
import com.vallelix.dagger.IoScheduler
import com.vallelix.util.apiVersionsComparator
import com.vallelix.util.extractApiVersions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

@Singleton
class LocalFeatureToggleRepository @Inject constructor(
    private val context: Context,
    private val gson: Gson,
    private val environment: Environment,
    @IoScheduler private val scheduler: Scheduler
) {

    companion object {
        private const val PREFS_NAME = "toggles_prefs"
        private const val PREFS_KEY = "toggles"
    }

    private val cache: BehaviorSubject<LocalFeatureToggleModel> = BehaviorSubject.create()
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }
    @Volatile
    private var cachedApiVersion: String? = null

    init {
        // Loads the stored toggles in the background; only development builds use stored values
        Completable.fromCallable {
            val initialValue = if (environment.isDevelopmentBuild) {
                prefs.getString(PREFS_KEY, null)
                    ?.let { gson.fromJson(it, LocalFeatureToggleModel::class.java) }
                    ?: LocalFeatureToggleModel()
            } else {
                LocalFeatureToggleModel()
            }
            cache.onNext(initialValue)
        }.subscribeOn(scheduler).subscribe()
    }

    fun observe(): Observable<LocalFeatureToggleModel> =
        cache.observeOn(scheduler).distinctUntilChanged()

    fun get(): Single<LocalFeatureToggleModel> =
        cache.observeOn(scheduler).firstOrError()

    fun apply(action: (LocalFeatureToggleModel) -> LocalFeatureToggleModel) {
        // Blocks the calling thread until the cache holds a value, so an early call waits for the
        // background load.
        val model = get().blockingGet()
        save(action(model))
    }

    @Synchronized
    fun save(modelLocal: LocalFeatureToggleModel) {
        // Clearing this first makes the next getApiVersion recompute from the new model; the
        // preferences apply() writes asynchronously, while the cache updates at once.
        cachedApiVersion = null
        val json = gson.toJson(modelLocal)
        prefs.edit().putString(PREFS_KEY, json).apply()
        cache.onNext(modelLocal)
    }

    fun getApiVersion(): Single<String> = get().map { model ->
        synchronized(this) {
            // Release builds always use the fixed version. Development builds take the highest
            // version extracted from the model and fall back to the fixed one when none is found.
            // The result stays cached until the next save.
            cachedApiVersion ?: (if (environment.isDevelopmentBuild) {
                calculateApiVersion(model) ?: "1.17.0"
            } else {
                "1.17.0"
            }).also { cachedApiVersion = it }
        }
    }

    private fun calculateApiVersion(modelLocal: LocalFeatureToggleModel): String? =
        modelLocal.extractApiVersions().maxWithOrNull(apiVersionsComparator())
}
