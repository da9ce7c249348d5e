/*
 * Returns an upload's MIME type; as an object, it is one shared, stateless instance.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UploadModel

internal object CreateTaskInteractorSendAnalyticsForTaskCreationTypeOfAttachmentsClosure : (UploadModel) -> CharSequence {
    override fun invoke(it: UploadModel): CharSequence = it.mimeType
}
