package com.vallelix.dagger

import javax.inject.Qualifier

/**
 * Qualifies the coroutine dispatcher of the main thread.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
