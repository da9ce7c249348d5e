/*
 * Collecting this flow routes every upstream value through AddSelectedUsersCollector, which yields
 * one Boolean per value.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddSelectedUsersFlow(
  private val upstream: Flow<Any?>,
  private val interactor: SelectUsersInteractor
): Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(AddSelectedUsersCollector(collector, interactor))
  }
}
