/*
 * Suspends for one second on each call and produces nothing; the state argument, present or
 * absent, does not change the wait.
 */
package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.delay

internal class CommentsListInteractorLoadDataClosure2 :
    suspend (Optional<out RestrictableModel.State>) -> Unit {
    override suspend fun invoke(state: Optional<out RestrictableModel.State>) {
        // The delay is fixed at 1000 ms whatever the state holds.
        delay(1000L)
    }
}
