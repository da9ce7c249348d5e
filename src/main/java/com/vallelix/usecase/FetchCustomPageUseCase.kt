package com.vallelix.usecase

import com.vallelix.api.webservice.CustomPageService
import com.vallelix.module.data.model.api.response.CustomPageResponse

class FetchCustomPageUseCase(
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
