/*
 * Singleton function that wraps the given eid string in UrlType.Conversation, unchanged.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UrlType

internal object ParseUrlForNavigationUseCaseToUrlTypeClosure7 : (String) -> UrlType {

    override fun invoke(eid: String): UrlType = UrlType.Conversation(eid)
}
