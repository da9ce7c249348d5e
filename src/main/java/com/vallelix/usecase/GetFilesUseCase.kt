/*
 * Loads one page of files of a type, optionally filtered by a query, and stores it in
 * FilesRepository under a key built from type and query.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.FilesService
import com.vallelix.module.data.model.domain.LegacyFileModel
import com.vallelix.storage.repository.FilesRepository

class GetFilesUseCase @Inject constructor(
    private val api: FilesService,
    private val filesRepository: FilesRepository,
) {

    // Returns true when a full page was loaded, so more files may follow.
    suspend fun execute(networkEid: String, type: String, query: String? = null, offset: Int = 0, limit: Int = 30): Boolean {
        // "recent_files" uses its own endpoint, which takes no type and no search flag. Other
        // types send a flag that is true only when the query has non-blank text.
        val fileList = if (type != "recent_files") {
            api.getFiles(networkEid, type, query, !query.isNullOrBlank(), offset, limit)
        } else {
            api.getRecentFiles(networkEid, query, offset, limit)
        }
        val messages = fileList.embedded?.messages.orEmpty()

        val files = messages.map(::LegacyFileModel)
        val compoundKey = filesRepository.createCompoundKey(type, query)
        // Offset 0 goes through saveFiles, and later offsets go through addFiles under the same
        // key.
        if (offset == 0) {
            filesRepository.saveFiles(compoundKey, files)
        } else {
            filesRepository.addFiles(compoundKey, files)
        }

        // With limit 30, 30 files give true and 12 give false. A null embedded list counts as zero
        // files.
        return files.size >= limit
    }
}
