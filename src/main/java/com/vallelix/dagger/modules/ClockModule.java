/*
 * Binds Clock to a system clock that uses the default time zone as read when providesClock runs.
 */
package com.vallelix.dagger.modules;

import dagger.Module;
import dagger.Provides;

import java.time.Clock;

@Module
public class ClockModule {
    @Provides
    Clock providesClock() {
        return Clock.systemDefaultZone();
    }
}
