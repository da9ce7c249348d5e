package com.vallelix.viewmodel.rx

import kotlinx.coroutines.flow.Flow

/**
 * Coroutine interactor: turns the stream of actions of a screen into a stream of results.
 */
interface CoInteractor<A, R> {

    fun actionProcessor(action: Flow<A>): Flow<R>
}
