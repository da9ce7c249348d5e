/*
 * Fetches one file's message by network and file eid, passing an empty parameter map. It wraps the
 * response in LegacyFileModel, which callers see as a FileModel.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.LegacyFileModel
import io.reactivex.rxjava3.core.Single

class GetFileUseCase @Inject constructor(
    private val messageService: MessageService,
) {

    fun execute(networkEid: String, fileEid: String): Single<FileModel> {
        return messageService.getMessage(networkEid, fileEid, mapOf())
            .map(::LegacyFileModel)
    }
}
