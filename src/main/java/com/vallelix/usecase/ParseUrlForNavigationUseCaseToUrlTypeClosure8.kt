/*
 * Singleton function taking no input that builds UrlType.Organization() on every call.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UrlType

internal object ParseUrlForNavigationUseCaseToUrlTypeClosure8 : () -> UrlType {

    override fun invoke(): UrlType = UrlType.Organization()
}
