/*
 * Fetches the featured links for a network, or for one group within it when a group id is given,
 * and saves them through the repository under the same ids. execute returns a cold flow that does
 * the fetch and the save on the IO dispatcher each time it is collected, then completes without
 * emitting a value. toModel turns each response link into a domain model, or into null for unknown
 * kinds, so those are dropped before saving.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.FeaturedService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.FeaturedResponse
import com.vallelix.module.data.model.domain.LinkModel
import com.vallelix.module.data.model.domain.LinkValue
import com.vallelix.storage.repository.featured.FeaturedRepository
import com.vallelix.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoadFeaturedUseCase @Inject constructor(
    internal val featuredRepository: FeaturedRepository,
    internal val featuredService: FeaturedService,
    private val logger: Logger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    init {
        logger.setTag(javaClass.simpleName)
    }

    fun execute(
        networkEid: String,
        groupEid: String? = null,
    ): Flow<Unit> =
        flow<Unit> {
            // A null groupEid selects the network-wide call; any non-null value selects the group
            // call with both ids.
            val featuredResponse = when (groupEid) {
                null -> featuredService.getForNetwork(networkEid = networkEid)
                else -> featuredService.getForGroup(networkEid = networkEid, groupEid = groupEid)
            }
            featuredRepository.save(
                networkEid = networkEid,
                groupEid = groupEid,
                links = featuredResponse.body()?.links?.mapNotNull { toModel(it) } ?: emptyList()
            )
        }.flowOn(ioDispatcher)

    /**
     * Only the two type constants are mapped; a link with any other type, say "video", is reported
     * to the logger and yields null, which mapNotNull then drops.
     */
    internal fun toModel(link: FeaturedResponse.Link) = when (link.linkType) {
        TYPE_LINK, TYPE_FILE -> LinkModel(
            linkId = link.linkId,
            title = link.title,
            linkValue = when (link.linkType) {
                // A link entry needs a non-null value, and a file entry needs fileInfo and
                // dateModified; a null in any of these throws, which fails the whole flow before
                // save is reached.
                TYPE_LINK -> LinkValue.UrlModel(url = link.value!!, linkId = link.linkId)
                TYPE_FILE -> {
                    val fileInfo = link.fileInfo!!
                    LinkValue.FileModel(
                        linkId = link.linkId,
                        fileEid = fileInfo.EID,
                        originalName = fileInfo.originalName,
                        mimeType = fileInfo.mimeType,
                        url = fileInfo.url,
                        dateModified = link.dateModified!!.time
                    )
                }
                else -> error("Checked earlier. Not possible.")
            }
        )
        else -> {
            logger.report("Unexpected response", IllegalArgumentException("Unknown link type: ${link.linkType}"))
            null
        }
    }

    companion object {
        const val TYPE_LINK = "link"
        const val TYPE_FILE = "fileLink"
    }
}
