/*
 * Loads a custom page for a network: the page with pageEid when usePageEid is true, otherwise the
 * network's current page, and in that case pageEid is ignored.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.CustomPageService
import com.vallelix.module.data.model.api.response.CustomPageResponse

class FetchCustomPageUseCase @Inject constructor(
    private val customPageService: CustomPageService
) {
    suspend fun execute(
        networkEid: String,
        pageEid: String,
        usePageEid: Boolean
    ): CustomPageResponse {
        return if (usePageEid) {
            customPageService.getPageByEid(networkEid, pageEid)
        } else {
            customPageService.getCurrentPage(networkEid)
        }
    }
}
