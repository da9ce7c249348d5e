/*
 * Singleton function that wraps the given eid string in UrlType.Group, unchanged.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UrlType

internal object ParseUrlForNavigationUseCaseToUrlTypeClosure2 : (String) -> UrlType {

    override fun invoke(eid: String): UrlType = UrlType.Group(eid)
}
