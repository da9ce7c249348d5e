/*
 * Suspending callback that passes each received upload's id to the view model's
 * cancelUploadUseCase.execute, one call per invocation.
 */
package com.vallelix.feature.compose.news

import com.vallelix.module.data.model.domain.UploadModel

internal class ComposeNewsViewModelObserveUploadsClosure2x3(
    private val viewModel: ComposeNewsViewModel,
) : suspend (UploadModel) -> Unit {
    override suspend fun invoke(upload: UploadModel) {
        viewModel.cancelUploadUseCase.execute(upload.id)
    }
}
