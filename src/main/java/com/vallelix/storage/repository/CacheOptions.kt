package com.vallelix.storage.repository

/**
 * Where a repository takes its answer from: the cached copy and then the service (the default),
 * only the service, or only the cache.
 */
enum class CacheOptions {
    CACHE_AND_UPDATE,
    UPDATE_ONLY,
    CACHE_ONLY
}
