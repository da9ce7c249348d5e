package com.vallelix.viewmodel.rx

import kotlinx.coroutines.flow.Flow

/**
 * A part of a [CoInteractor] that handles one group of actions and can be shared by several interactors.
 */
interface CoInteractorDelegate<A, R> {

    fun actionProcessor(action: Flow<A>): Flow<R>
}
