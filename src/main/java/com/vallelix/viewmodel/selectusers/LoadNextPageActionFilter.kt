/*
 * Routes collection through LoadNextPageActionFilterCollector, so only LoadNextPage actions reach
 * the downstream collector.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadNextPageActionFilter(
  private val upstream: Flow<Any?>
): Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(LoadNextPageActionFilterCollector(collector))
  }
}
