/*
 * Singleton function that wraps the given eid string in UrlType.News, unchanged.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UrlType

internal object ParseUrlForNavigationUseCaseToUrlTypeClosure6 : (String) -> UrlType {

    override fun invoke(eid: String): UrlType = UrlType.News(eid)
}
