package com.vallelix.dagger

import javax.inject.Qualifier

/**
 * Qualifies the RxJava scheduler for timers and delays.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class TimerScheduler
