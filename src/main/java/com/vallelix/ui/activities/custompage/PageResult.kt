/*
 * Page load outcomes that the view model's reducer folds into PageState: PageLoaded rebuilds the
 * state, while PageLoadingError only sets its one-shot error.
 */
package com.vallelix.ui.activities.custompage

import com.vallelix.module.data.model.domain.PageModel
import com.vallelix.viewmodel.rx.Result

sealed class PageResult : Result {
    data class PageLoaded(
        val body: String,
        val icon: String,
        val title: String,
        val pageModel: PageModel
    ) : PageResult()

    data class PageLoadingError(val error: Throwable) : PageResult()
}
