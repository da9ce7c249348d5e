package com.vallelix.dagger

import javax.inject.Qualifier

/**
 * Qualifies the RxJava scheduler for computation.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ComputationScheduler
