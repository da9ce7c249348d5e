package com.vallelix.dagger

import javax.inject.Qualifier

/**
 * Qualifies the RxJava scheduler that starts a new thread per job.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NewThreadScheduler
