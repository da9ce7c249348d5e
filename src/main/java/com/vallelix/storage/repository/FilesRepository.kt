/*
 * Keeps file lists in memory per key as ordered eid lists inside a StateFlow, while the models
 * live in one eid-indexed map shared by all keys. Writers copy the map, change one key, store the
 * models, then emit the copy; observers resolve eids to models on each emission.
 */
package com.vallelix.storage.repository

import com.vallelix.extensions.emptyToNull
import com.vallelix.module.data.model.domain.FileModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

/**
 * Manages the file collection, cached in memory.
 */
class FilesRepository {
    private val filesCollections = MutableStateFlow(ConcurrentHashMap<String, List<String>>())
    private val filesByEid = ConcurrentHashMap<String, FileModel>()

    fun observeFiles(key: String): Flow<List<FileModel>> {
        return filesCollections
            .asSharedFlow()
            .map { it.getFiles(key) }
    }

    fun saveFiles(key: String, files: List<FileModel>) {
        // The copy compares only by identity, so StateFlow, which skips values equal to its
        // current one, still emits when identical eids are saved again.
        val filesMap = distinctCopy(filesCollections.value)
        filesMap[key] = files.map { it.eid }

        files.forEach {
            filesByEid[it.eid] = it
        }

        // Models are stored before this emit, so observers can resolve every new eid.
        filesCollections.tryEmit(filesMap)
    }

    fun addFiles(key: String, files: List<FileModel>) {
        val filesMap = ConcurrentHashMap(filesCollections.value)
        // Appends after existing models, e.g. [a] plus [b] gives eids [a, b].
        val allFiles = filesMap.getFiles(key) + files
        filesMap[key] = allFiles.map { it.eid }
        files.forEach {
            filesByEid[it.eid] = it
        }
        filesCollections.tryEmit(filesMap)
    }

    fun createCompoundKey(parentFolderEid: String, groupEid: String?): String {
        // ("f1", "g2") gives "f1_g2"; a null group gives "f1".
        return if (groupEid?.emptyToNull() != null)
            parentFolderEid + "_" + groupEid
        else parentFolderEid
    }

    private fun ConcurrentHashMap<String, List<String>>.getFiles(key: String): List<FileModel> {
        // Eids with no stored model are dropped, and an unknown key yields an empty list.
        return this[key]?.mapNotNull { filesByEid[it] } ?: emptyList()
    }

    private fun distinctCopy(source: Map<String, List<String>>): ConcurrentHashMap<String, List<String>> =
        object : ConcurrentHashMap<String, List<String>>(source) {
            override fun equals(other: Any?): Boolean = other === this
            override fun hashCode(): Int = System.identityHashCode(this)
        }
}
