package com.vallelix.dagger

import javax.inject.Qualifier

/**
 * Qualifies the RxJava scheduler of the main thread.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScheduler
