/*
 * Singleton function that wraps the given eid string in UrlType.Update, unchanged.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UrlType

internal object ParseUrlForNavigationUseCaseToUrlTypeClosure3 : (String) -> UrlType {

    override fun invoke(eid: String): UrlType = UrlType.Update(eid)
}
