/*
 * Turns every emitted list of message options into a LoadingSucceed result, one result per list.
 */
package com.vallelix.feature.options.message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<List<MessageOption>>.mapToLoadingSucceed(): Flow<MessageOptionResult.LoadingSucceed> =
    this.map { MessageOptionResult.LoadingSucceed(it) }
