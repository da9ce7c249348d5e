/*
 * A Flow that collects the combined quintuple upstream through SubscribeToDataMap4Collector,
 * turning each element into one TasksResult.LoadingSucceeded for downstream collectors.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.util.Quintuple
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TasksInteractorSubscribeToDataProcessorInlinedMapClosure4(
    private val upstream: Flow<Quintuple<UserModel, Any?, Pair<Boolean, URL?>, Boolean, Boolean>>,
) : Flow<TasksResult> {
    override suspend fun collect(collector: FlowCollector<TasksResult>) {
        upstream.collect(SubscribeToDataMap4Collector(collector))
    }
}
