package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/** A custom (CMS) page of the network, with the files and images attached to it. */
class PageModel(hasAttachmentsModel: HasAttachmentsModel) : HasAttachmentsModel by hasAttachmentsModel {
    companion object {
        fun fromLegacyMessage(message: MessageResponse) = PageModel(LegacyHasAttachmentsModel(message))
    }
}
