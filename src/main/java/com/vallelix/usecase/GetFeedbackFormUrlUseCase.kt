/*
 * Builds a feedback form link from a caller-supplied token and the eids of the active network and
 * active user, in a Single form and a Flow form. Both read one active network, wait for the first
 * present active user, and pass both eids to the same URL builder.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.extensions.filterSome
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import io.reactivex.rxjava3.core.Single
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import okhttp3.HttpUrl

class GetFeedbackFormUrlUseCase @Inject constructor(
    private val networkRepositoryRx: NetworkRepositoryRx,
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val userRepository: UserRepository,
) {
    /**
     * Only the first network and the first present user are used. If either stream ends before
     * emitting one, the Single fails with NoSuchElementException instead of completing empty.
     */
    fun execute(typeformToken: String): Single<URL> = networkRepositoryRx
        .observeActiveNetwork()
        .firstOrError()
        .flatMap { network ->
            userRepository
                .observeActiveUser()
                .filterSome()
                .firstOrError()
                .map { user ->
                    buildFeedbackUrl(typeformToken, network.eid, user.eid)
                }
        }

    /**
     * take(1) keeps one network, so transformLatest never cancels an earlier inner flow here. If
     * the user flow ends with no present user, the result completes without a value rather than
     * failing.
     */
    fun executeCo(typeformToken: String): Flow<URL> = networkRepositoryCo
        .observeActiveNetwork()
        .take(1)
        .transformLatest { network ->
            emitAll(
                userRepository
                    .observeActiveUserCo()
                    .filterSome()
                    .take(1)
                    .map { user ->
                        buildFeedbackUrl(typeformToken, network.eid, user.eid)
                    },
            )
        }

    private fun buildFeedbackUrl(typeformToken: String, networkEid: String, userEid: String): URL = HttpUrl.Builder()
        .scheme(SCHEME)
        .host(HOST)
        .addPathSegment(PATH_SEGMENT)
        .addPathSegment(typeformToken)
        .addQueryParameter(PARAM_NETWORK_EID, networkEid)
        .addQueryParameter(PARAM_USER_EID, userEid)
        .addQueryParameter(PARAM_APP_VERSION, "8.10.21")
        .addQueryParameter(PARAM_USER_AGENT, System.getProperty("http.agent"))
        .build()
        .toUrl()

    private companion object {
        const val SCHEME = "https"
        const val HOST = "vallelix-feedback.typeform.com"
        const val PATH_SEGMENT = "to"
        const val PARAM_NETWORK_EID = "networkeid"
        const val PARAM_USER_EID = "usereid"
        const val PARAM_APP_VERSION = "appversion"
        const val PARAM_USER_AGENT = "useragent"
    }
}
