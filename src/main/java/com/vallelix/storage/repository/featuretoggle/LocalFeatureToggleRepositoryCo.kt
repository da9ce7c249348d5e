/*
 * Holds a feature-toggle model in memory and exposes it as flows, and derives an API version
 * string from it. In development builds the model is first restored from JSON in private
 * SharedPreferences, and the version is the highest one extracted from the model. Other builds
 * start from a default model and always report the fixed version. save updates the stored JSON,
 * the in-memory flow and the version cache together, so later readers see the new model.
 */
package com.vallelix.storage.repository.featuretoggle

import javax.inject.Inject
import javax.inject.Singleton
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.vallelix.Environment
import com.vallelix.util.apiVersionsComparator
import com.vallelix.util.extractApiVersions
import kotlinx.coroutines.flow.*

internal class LocalFeatureToggleRepositoryCo @Inject constructor(
    private val context: Context,
    private val gson: Gson,
    internal val environment: Environment,
) {
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }
    // The StateFlow always holds a value, so every collector receives the current model at once.
    private val cache = MutableStateFlow(initModel())

    @Volatile
    private var cachedApiVersion: String? = null

    private fun initModel(): LocalFeatureToggleModel = if (environment.isDevelopmentBuild) {
        val prefString = prefs.getString(PREFS_KEY, null)
        (prefString?.let { gson.fromJson(it, LocalFeatureToggleModel::class.java) }) ?: LocalFeatureToggleModel()
    } else {
        LocalFeatureToggleModel()
    }

    fun observe(): Flow<LocalFeatureToggleModel?> = cache.asSharedFlow().distinctUntilChanged()

    // take(1) emits only the current model and then completes, unlike observe, which keeps
    // emitting.
    fun get(): Flow<LocalFeatureToggleModel?> = cache.asSharedFlow().take(1)

    @Synchronized
    fun save(modelLocal: LocalFeatureToggleModel) {
        // Clearing the cache first makes the next getApiVersion recompute the version from the
        // saved model.
        cachedApiVersion = null
        prefs.edit().putString(PREFS_KEY, gson.toJson(modelLocal)).apply()
        // tryEmit on a MutableStateFlow does not suspend and always succeeds. Non-development
        // builds also persist here, but initModel ignores the stored value.
        cache.tryEmit(modelLocal)
    }

    fun getApiVersion(): Flow<String?> = get().transformLatest { local ->
        val apiVersion = synchronized(this) {
            // The computed version is reused until save clears it.
            cachedApiVersion ?: run {
                val version = if (environment.isDevelopmentBuild) {
                    // Falls back to the fixed string when the model is null or yields no versions.
                    calculateApiVersion(local) ?: "1.17.0" // DO NOT TOUCH hardcoded value
                } else {
                    "1.17.0" // DO NOT TOUCH hardcoded value
                }
                cachedApiVersion = version
                version
            }
        }

        emit(apiVersion)
    }

    private fun calculateApiVersion(local: LocalFeatureToggleModel?) = local
        ?.extractApiVersions()
        ?.maxWithOrNull(apiVersionsComparator())

    companion object {
        private const val PREFS_NAME = "toggles_prefs"
        private const val PREFS_KEY = "toggles"
    }
}
