/*
 * Turns a link into an in-app destination. It reads the active network and the combined feature
 * toggles once, then runs toUrlType: parse the link, check the host, split the route and match it.
 * Fixed and toggle-gated routes are handled in when blocks, and the remaining ones through the two
 * maps. Every failure (unparsable text, a foreign host, an unknown route, a toggle that is off, a
 * wrong segment count) ends as UrlType.Web carrying the original string.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.net.URI
import java.net.URISyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

/**
 * Tells where a URL leads inside the app. A URL on the active network's host (its subdomain or its base URL),
 * or a relative one, is matched against the web app's routes:
 *
 *   /users/{eid}, /profile/{eid}          -> [UrlType.User]
 *   /groups/{eid}                         -> [UrlType.Group]       /groups        -> [UrlType.GroupsList]
 *   /updates/{eid}, /polls/{eid}, /messages/{eid} -> [UrlType.Update]
 *   /events/{eid}                         -> [UrlType.Event]       /events        -> [UrlType.EventsList]
 *   /news/{eid}                           -> [UrlType.News]
 *   /chats/{eid}, /conversations/{eid}    -> [UrlType.Conversation]
 *   /organization                         -> [UrlType.Organization]
 *   /people                               -> [UrlType.People]
 *   /files/{eid}                          -> [UrlType.File]        /files, /drive -> [UrlType.Drive]
 *   /tasks                                -> [UrlType.TasksList] (task management on)
 *   /pages/{eid}                          -> [UrlType.Page] (dynamic pages on)
 *
 * The route is read from the path, or from the fragment for "#/..." links. Anything else is [UrlType.Web].
 */
class ParseUrlForNavigationUseCase @Inject constructor(
    private val networkRepositoryRx: NetworkRepositoryRx,
    private val featureToggleRepository: FeatureToggleRepository,
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo
) {

    /**
     * Two-segment routes. The lowercased first segment picks a function, which gets the second
     * segment unchanged. A key found neither here nor in itemDestination's when ends as
     * UrlType.Web.
     */
    private val itemRoutes: Map<String, (String) -> UrlType> = mapOf(
        "users" to { eid: String -> UrlType.User(eid) },
        "profile" to { eid: String -> UrlType.User(eid) },
        "groups" to ParseUrlForNavigationUseCaseToUrlTypeClosure2,
        "updates" to ParseUrlForNavigationUseCaseToUrlTypeClosure3,
        "polls" to ParseUrlForNavigationUseCaseToUrlTypeClosure3,
        "messages" to ParseUrlForNavigationUseCaseToUrlTypeClosure3,
        "events" to ParseUrlForNavigationUseCaseToUrlTypeClosure4,
        "news" to ParseUrlForNavigationUseCaseToUrlTypeClosure6,
        "chats" to ParseUrlForNavigationUseCaseToUrlTypeClosure7,
        "conversations" to ParseUrlForNavigationUseCaseToUrlTypeClosure7
    )

    /**
     * Consulted only after listDestination's own cases. "events" is also a key in itemRoutes, so
     * /events and /events/{eid} are told apart only by the segment count.
     */
    private val listRoutes: Map<String, () -> UrlType> = mapOf(
        "events" to ParseUrlForNavigationUseCaseToUrlTypeClosure5,
        "organization" to ParseUrlForNavigationUseCaseToUrlTypeClosure8,
        "people" to ParseUrlForNavigationUseCaseToUrlTypeClosure9
    )

    /**
     * combineLatest emits once both sources have emitted, and firstOrError keeps only that first
     * pair. If a source completes without emitting, the Single fails with NoSuchElementException.
     */
    fun execute(url: String): Single<UrlType> =
        Observable.combineLatest(
            networkRepositoryRx.observeActiveNetwork(),
            featureToggleRepository.observeCombinedToggles()
        ) { network, toggles -> toUrlType(url, network, toggles) }
            .firstOrError()

    /**
     * The coroutine form of execute. combine waits for a value from each flow, and take(1) ends
     * the flow after the first result.
     */
    fun executeCo(url: String): Flow<UrlType> =
        combine(
            networkRepositoryCo.observeActiveNetwork(),
            featureToggleRepositoryCo.observeCombinedToggles()
        ) { network, toggles -> toUrlType(url, network, toggles) }
            .take(1)

    internal fun toUrlType(url: String, network: NetworkResponse, toggles: FeatureToggleModel): UrlType {
        val uri = try {
            // trim lets a link with surrounding whitespace parse. An inner space still makes the
            // URI constructor throw.
            URI(url.trim())
        } catch (e: URISyntaxException) {
            // Not a URL the app can read: the browser gets it as it is
            return UrlType.Web(url)
        }
        // Links to any other host open in the browser with the untouched original string.
        if (!isNetworkUrl(uri, network)) return UrlType.Web(url)

        val segments = routeSegments(uri)
        // Zero segments (a bare host) or more than two (e.g. /groups/a/b) give null, and so
        // UrlType.Web.
        return when (segments.size) {
            1 -> listDestination(segments[0], url, toggles)
            2 -> itemDestination(segments[0], segments[1], toggles)
            else -> null
        } ?: UrlType.Web(url)
    }

    /**
     * "groups", "tasks", "files" and "drive" are matched before listRoutes. Drive receives the
     * whole original url, not a segment.
     */
    private fun listDestination(route: String, url: String, toggles: FeatureToggleModel): UrlType? =
        when (route) {
            "groups" -> UrlType.GroupsList()
            "tasks" -> if (toggles.taskManagement) UrlType.TasksList() else null
            "files", "drive" -> UrlType.Drive(url)
            else -> listRoutes[route]?.invoke()
        }

    /**
     * "files" and "pages" are matched before itemRoutes. When dynamicPages is off, /pages/{eid}
     * falls back to UrlType.Web.
     */
    private fun itemDestination(route: String, eid: String, toggles: FeatureToggleModel): UrlType? =
        when (route) {
            "files" -> UrlType.File(eid)
            "pages" -> if (toggles.dynamicPages) UrlType.Page(eid) else null
            else -> itemRoutes[route]?.invoke(eid)
        }

    private fun routeSegments(uri: URI): List<String> {
        // Empty pieces from leading, trailing or doubled slashes are dropped, so "/groups/" gives
        // ["groups"].
        val pathSegments = uri.path.orEmpty().split('/').filter { it.isNotEmpty() }
        val fragment = uri.fragment.orEmpty()
        // The fragment is used only when the path has no segments and the fragment starts with
        // "/". Otherwise the path wins even if a fragment route exists.
        val segments = if (pathSegments.isEmpty() && fragment.startsWith("/")) {
            fragment.substringBefore('?').split('/').filter { it.isNotEmpty() }
        } else {
            pathSegments
        }
        // Only the route name is lowercased, so matching ignores case while eids keep theirs.
        return segments.mapIndexed { index, segment -> if (index == 0) segment.lowercase() else segment }
    }

    /**
     * The link counts as the network's when it is relative, or when it is http(s) on the network's
     * subdomain host or on the host of its baseUrl.
     */
    private fun isNetworkUrl(uri: URI, network: NetworkResponse): Boolean {
        val scheme = uri.scheme?.lowercase()
        val host = uri.host?.lowercase()?.removePrefix("www.")
        if (scheme == null && host == null) return true // relative link inside the network
        // Rejects schemes such as mailto. Also rejects "//host/path", which has a host but no
        // scheme.
        if (scheme != "http" && scheme != "https") return false
        // listOfNotNull drops the baseUrl host when hostOf gives null, so only the subdomain host
        // is then checked.
        val networkHosts = listOfNotNull(
            "${network.subdomain}.vallelix.com".lowercase(),
            hostOf(network.baseUrl)
        )
        return host in networkHosts
    }

    /**
     * Gives null when baseUrl can't be parsed or has no host, for example a bare path.
     */
    private fun hostOf(url: String): String? =
        try {
            URI(url).host?.lowercase()?.removePrefix("www.")
        } catch (e: URISyntaxException) {
            null
        }
}
