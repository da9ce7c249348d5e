/*
 * Singleton function that wraps the given eid string in UrlType.Event, unchanged.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UrlType

internal object ParseUrlForNavigationUseCaseToUrlTypeClosure4 : (String) -> UrlType {

    override fun invoke(eid: String): UrlType = UrlType.Event(eid)
}
