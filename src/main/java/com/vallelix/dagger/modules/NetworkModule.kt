/*
 * Builds the networking stack: the server locations, the JSON converters, the HTTP client and the
 * Retrofit interfaces for each API. The Environment gives every Retrofit its base URL, and the one
 * Gson built here serves both the converters and ErrorInterceptor. Most services come from one
 * shared Retrofit, while a few singletons are built on a Retrofit of their own with the same
 * client and converters. AuthService uses a client that has only the error interceptor, and the
 * main client reaches AuthService lazily through AuthInterceptor.
 */
package com.vallelix.dagger.modules

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.squareup.moshi.Moshi
import com.vallelix.Environment
import com.vallelix.EnvironmentType
import com.vallelix.api.interceptor.AuthInterceptor
import com.vallelix.api.interceptor.DefaultHeaderInterceptor
import com.vallelix.api.interceptor.ErrorInterceptor
import com.vallelix.api.typeadapter.ErrorCodeTypeAdapter
import com.vallelix.api.typeadapter.InstantTypeAdapter
import com.vallelix.api.typeadapter.LocalTimeTypeAdapter
import com.vallelix.api.typeadapter.TimeWindowTypeAdapter
import com.vallelix.api.typeadapter.UriTypeAdapter
import com.vallelix.api.typeadapter.ZonedDateTimeTypeAdapter
import com.vallelix.api.typeadapter.moshi.JavaUriAdapter
import com.vallelix.api.typeadapter.moshi.MoshiAdapterFactories
import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.api.webservice.AuthService
import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.MenuService
import com.vallelix.api.webservice.SettingsService
import com.vallelix.api.webservice.TrackingService
import com.vallelix.api.webservice.UserService
import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.util.NetworkUtils
import com.vallelix.util.SharedStorageUtils
import dagger.Module
import dagger.Provides
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import com.vallelix.api.webservice.TimelineService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.Instant
import java.time.LocalTime
import java.time.ZonedDateTime
import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideEnvironment(context: Context): Environment = getEnvironment(context)

    /**
     * This single Gson handles requests, responses and the message cache, so a type adapter
     * registered here changes both what is sent and what is read back. For java.util.Date, only
     * writing is replaced; reading still goes through Gson's own Date handling. Uri uses a
     * hierarchy adapter because the Uri values Android creates are subclasses of Uri, and a plain
     * type adapter registered for Uri itself would not match them.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        // Enum map keys (user settings) are written by their @SerializedName, as they are read
        .enableComplexMapKeySerialization()
        .registerTypeAdapter(ApiError.Code::class.java, ErrorCodeTypeAdapter())
        .registerTypeAdapter(MessageResponse.TimeWindow::class.java, TimeWindowTypeAdapter())
        .registerTypeAdapter(Instant::class.java, InstantTypeAdapter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeTypeAdapter())
        // ISO-8601 with milliseconds, so that a Date survives the message cache (JSON) as exactly as the server sent it.
        .registerTypeAdapter(java.util.Date::class.java, JsonSerializer<java.util.Date> { date, _, _ -> JsonPrimitive(date.toInstant().toString()) })
        .registerTypeHierarchyAdapter(Uri::class.java, UriTypeAdapter())
        .create()

    /**
     * Moshi tries the adapters added here in order, before its built-in ones, so these factories
     * take precedence for the types they claim.
     */
    @Provides
    @Singleton
    fun provideMoshi(factories: MoshiAdapterFactories): Moshi = Moshi.Builder()
        .add(factories.getMenuItemModelFactory())
        .add(factories.getUrlTypeFactory())
        .add(JavaUriAdapter())
        .build()

    /**
     * Interceptors run in the order added on the way out: default headers, then the token, then
     * the error check. Responses pass back through them in reverse, so ErrorInterceptor sees each
     * response first. AuthService comes through dagger.Lazy, so it is built on the first get()
     * inside AuthInterceptor and not while this client is being made.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        networkUtils: NetworkUtils,
        localFeatureToggleRepository: LocalFeatureToggleRepository,
        featureToggleRepository: FeatureToggleRepository,
        sharedStorageUtils: SharedStorageUtils,
        authService: dagger.Lazy<AuthService>,
        gson: Gson
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(DefaultHeaderInterceptor(networkUtils, localFeatureToggleRepository, featureToggleRepository))
        .addInterceptor(AuthInterceptor(sharedStorageUtils) { authService.get() })
        .addInterceptor(ErrorInterceptor(gson))
        .build()

    /**
     * This is the shared Retrofit for the unscoped services below. Retrofit.create returns a new
     * proxy on every call, but the cache of parsed service methods lives in this one Retrofit.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, gson: Gson, environment: Environment): Retrofit =
        buildRetrofit(client, gson, environment)

    /** The token endpoints go without the user's token. */
    @Provides
    @Singleton
    fun provideAuthService(gson: Gson, environment: Environment): AuthService =
        buildRetrofit(OkHttpClient.Builder().addInterceptor(ErrorInterceptor(gson)).build(), gson, environment)
            .create(AuthService::class.java)

    /**
     * This singleton service gets a Retrofit of its own, with the same client, Gson and base URL
     * as the shared one. It behaves the same but keeps a separate method cache.
     */
    @Provides
    @Singleton
    fun provideVallelixService(client: OkHttpClient, gson: Gson, environment: Environment): VallelixService =
        buildRetrofit(client, gson, environment).create(VallelixService::class.java)

    @Provides
    @Singleton
    fun provideVallelixServiceCo(client: OkHttpClient, gson: Gson, environment: Environment): VallelixServiceCo =
        buildRetrofit(client, gson, environment).create(VallelixServiceCo::class.java)

    /**
     * This provider is unscoped, so each injection creates a new proxy from the shared Retrofit.
     */
    @Provides
    fun provideSettingsService(retrofit: Retrofit): SettingsService = retrofit.create(SettingsService::class.java)

    @Provides
    fun provideTrackingService(retrofit: Retrofit): TrackingService = retrofit.create(TrackingService::class.java)

    @Provides
    fun provideActivityControlService(retrofit: Retrofit): ActivityControlService =
        retrofit.create(ActivityControlService::class.java)

    @Provides
    @Singleton
    fun provideTimelineService(client: OkHttpClient, gson: Gson, environment: Environment): TimelineService =
        buildRetrofit(client, gson, environment).create(TimelineService::class.java)

    @Provides
    fun provideTranslationService(retrofit: Retrofit): com.vallelix.api.webservice.TranslationService =
        retrofit.create(com.vallelix.api.webservice.TranslationService::class.java)

    @Provides
    fun provideMessageService(retrofit: Retrofit): com.vallelix.api.webservice.MessageService =
        retrofit.create(com.vallelix.api.webservice.MessageService::class.java)

    @Provides
    fun provideFileService(retrofit: Retrofit): com.vallelix.api.webservice.FileService =
        retrofit.create(com.vallelix.api.webservice.FileService::class.java)

    @Provides
    fun providePostableTypesService(retrofit: Retrofit): com.vallelix.api.webservice.PostableTypesService =
        retrofit.create(com.vallelix.api.webservice.PostableTypesService::class.java)

    @Provides
    fun providePollService(retrofit: Retrofit): com.vallelix.api.webservice.PollService =
        retrofit.create(com.vallelix.api.webservice.PollService::class.java)

    @Provides
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    @Provides
    fun provideChatService(retrofit: Retrofit): ChatService = retrofit.create(ChatService::class.java)

    @Provides
    fun provideMenuService(retrofit: Retrofit): MenuService = retrofit.create(MenuService::class.java)

    @Provides
    fun provideAppsService(retrofit: Retrofit): com.vallelix.api.webservice.AppsService =
        retrofit.create(com.vallelix.api.webservice.AppsService::class.java)

    @Provides
    fun provideCustomPageService(retrofit: Retrofit): com.vallelix.api.webservice.CustomPageService =
        retrofit.create(com.vallelix.api.webservice.CustomPageService::class.java)

    @Provides
    fun provideFeaturedService(retrofit: Retrofit): com.vallelix.api.webservice.FeaturedService =
        retrofit.create(com.vallelix.api.webservice.FeaturedService::class.java)

    @Provides
    fun provideAnnouncementsService(retrofit: Retrofit): com.vallelix.api.webservice.AnnouncementsService =
        retrofit.create(com.vallelix.api.webservice.AnnouncementsService::class.java)

    @Provides
    fun provideGroupService(retrofit: Retrofit): com.vallelix.api.webservice.GroupService =
        retrofit.create(com.vallelix.api.webservice.GroupService::class.java)

    @Provides
    fun provideFilesService(retrofit: Retrofit): com.vallelix.api.webservice.FilesService =
        retrofit.create(com.vallelix.api.webservice.FilesService::class.java)

    @Provides
    fun provideTaskService(retrofit: Retrofit): com.vallelix.api.webservice.TaskService =
        retrofit.create(com.vallelix.api.webservice.TaskService::class.java)

    @Provides
    fun provideTagService(retrofit: Retrofit): com.vallelix.api.webservice.TagService =
        retrofit.create(com.vallelix.api.webservice.TagService::class.java)

    /**
     * SearchService is the only service built from the shared Retrofit that is kept as one
     * instance per component.
     */
    @Provides
    @Singleton
    fun provideSearchService(retrofit: Retrofit): com.vallelix.api.webservice.SearchService =
        retrofit.create(com.vallelix.api.webservice.SearchService::class.java)

    /**
     * apiBaseUrl must end with '/' when it has a path, or Retrofit.Builder.baseUrl throws. For
     * example, a base path of /api/ plus the endpoint users gives /api/users, while a base path of
     * /api fails at build time. The callback executor applies to Call.enqueue callbacks. The Rx
     * types from RxJava3CallAdapterFactory.create() run the call on the subscribing thread and do
     * not use it.
     */
    private fun buildRetrofit(client: OkHttpClient, gson: Gson, environment: Environment): Retrofit = Retrofit.Builder()
        .baseUrl(environment.apiBaseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // Callbacks on the main thread, as Retrofit does by itself on Android's runtime (not on a JVM host)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    companion object {
        // This preferences file is separate from the app's main one in AppModule and holds only
        // the chosen environment type.
        private const val PREFS_NAME = "environment_prefs"
        private const val KEY_ENVIRONMENT_TYPE = "environment_type"

        /**
         * The server comes from the settings `vallelix.apiBaseUrl` and `vallelix.socketUrl` (Java system properties
         * given by the start command and the tests); the type from the environment chooser.
         */
        @JvmStatic
        fun getEnvironment(context: Context): Environment {
            // The type is chosen in this order: a stored name first, then the vallelix.environment
            // property, then PRODUCTION. For example, with nothing stored and no property set, the
            // result is PRODUCTION. A name that is not an EnvironmentType constant makes valueOf
            // throw IllegalArgumentException.
            val storedType = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ENVIRONMENT_TYPE, null)
            // When this property is absent, getEnvironment throws, so the first injection of
            // Environment, or of anything built from it, fails. The other properties fall back to
            // empty strings.
            val apiBaseUrl = System.getProperty("vallelix.apiBaseUrl")
                ?: throw IllegalStateException("The setting vallelix.apiBaseUrl (the API server) is not given")
            return Environment(
                type = storedType?.let { EnvironmentType.valueOf(it) }
                    ?: EnvironmentType.valueOf(System.getProperty("vallelix.environment", EnvironmentType.PRODUCTION.name)),
                apiBaseUrl = apiBaseUrl,
                socketUrl = System.getProperty("vallelix.socketUrl", ""),
                whiteLabelAppId = System.getProperty("vallelix.whiteLabelAppId", ""),
                pushKey = System.getProperty("vallelix.pushKey", ""),
                pushSecret = System.getProperty("vallelix.pushSecret", ""),
                mixpanelToken = System.getProperty("vallelix.mixpanelToken", "")
            )
        }

        @JvmStatic
        fun storeEnvironmentType(context: Context, type: EnvironmentType) {
            // apply() writes in the background. The singleton Environment already built keeps its
            // old type, and only a later getEnvironment call reads the new one.
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ENVIRONMENT_TYPE, type.name).apply()
        }
    }
}
