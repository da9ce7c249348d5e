/*
 * Builds the single realtime socket with an HTTP client of its own, separate from NetworkModule's,
 * so it carries none of the API interceptors.
 */
package com.vallelix.dagger.modules

import javax.inject.Singleton
import com.vallelix.Environment
import com.vallelix.service.emitter.EmitterSocket
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@Module
object EmitterModule {

    /** The one realtime connection of the app, to the environment's socket URL. */
    @Provides
    @Singleton
    @JvmStatic
    fun provideEmitterSocket(environment: Environment): EmitterSocket {
        // OkHttp pings the socket every 30 seconds and fails the connection when a pong does not
        // come back.
        val client = OkHttpClient.Builder()
            .pingInterval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .build()
        return EmitterSocket(environment.socketUrl, client)
    }

    private const val PING_INTERVAL_SECONDS = 30L
}
