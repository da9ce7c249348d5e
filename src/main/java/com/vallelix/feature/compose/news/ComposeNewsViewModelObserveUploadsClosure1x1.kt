/*
 * Keeps the view model's uploads in step with each upload list received, replacing the previous
 * one.
 */
package com.vallelix.feature.compose.news

import com.vallelix.module.data.model.domain.UploadModel

internal class ComposeNewsViewModelObserveUploadsClosure1x1(
    private val viewModel: ComposeNewsViewModel,
) : suspend (List<UploadModel>) -> Unit {

    override suspend fun invoke(uploads: List<UploadModel>) {
        viewModel.uploads = uploads
    }
}
