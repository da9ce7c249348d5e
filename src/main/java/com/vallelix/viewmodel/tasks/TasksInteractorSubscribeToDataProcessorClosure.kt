/*
 * Packs its five arguments into one Quintuple in the same order, without changing any of them. The
 * arguments are a user model, an untyped value, a flag paired with a URL, and two flags.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.util.Quintuple
import java.net.URL

internal class TasksInteractorSubscribeToDataProcessorClosure :
    suspend (UserModel, Any?, Pair<Boolean, URL>, Boolean, Boolean) -> Quintuple<UserModel, Any?, Pair<Boolean, URL>, Boolean, Boolean> {
    override suspend fun invoke(
        first: UserModel,
        second: Any?,
        third: Pair<Boolean, URL>,
        fourth: Boolean,
        fifth: Boolean,
    ): Quintuple<UserModel, Any?, Pair<Boolean, URL>, Boolean, Boolean> =
        Quintuple(first, second, third, fourth, fifth)
}
