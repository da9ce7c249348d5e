package com.vallelix.dagger

import javax.inject.Qualifier

/**
 * Qualifies the RxJava scheduler for I/O work.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IoScheduler
