package com.vallelix.dagger

import javax.inject.Qualifier

/**
 * Qualifies the coroutine dispatcher for I/O work.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
