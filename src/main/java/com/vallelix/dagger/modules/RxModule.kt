/*
 * Binds RxJava's schedulers under qualifiers, so each injection site names the kind of thread it
 * needs.
 */
package com.vallelix.dagger.modules

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.NewThreadScheduler
import com.vallelix.dagger.TimerScheduler
import com.vallelix.dagger.UiScheduler
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

@Module
object RxModule {

    @Provides
    @JvmStatic
    @UiScheduler
    fun provideUiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Timer and computation work share RxJava's one computation pool.
     */
    @Provides
    @JvmStatic
    @TimerScheduler
    fun provideTimerScheduler(): Scheduler = Schedulers.computation()

    @Provides
    @JvmStatic
    @IoScheduler
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Provides
    @JvmStatic
    @ComputationScheduler
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    /**
     * Every worker from this scheduler runs on a newly created thread.
     */
    @Provides
    @JvmStatic
    @NewThreadScheduler
    fun provideNewThreadScheduler(): Scheduler = Schedulers.newThread()
}
