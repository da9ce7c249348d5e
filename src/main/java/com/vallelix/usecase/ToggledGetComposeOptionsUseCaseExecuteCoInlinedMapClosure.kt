/*
 * Turns an upstream flow of possibly null users into a flow of compose option lists. Nothing runs
 * until collect is called. Each upstream value then goes to a
 * ToggledGetComposeOptionsUseCaseExecuteCoInlinedMapClosure1x2, built from the downstream
 * collector, the captured ids, the toggle model and the use case.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggledGetComposeOptionsUseCaseExecuteCoInlinedMapClosure(
    private val upstream: Flow<UserModel?>,
    private val networkEid: String,
    private val containerEid: String,
    private val userEid: String,
    private val featureToggleModel: FeatureToggleModel,
    private val useCase: ToggledGetComposeOptionsUseCase,
) : Flow<List<ComposeOption>> {
    /**
     * Each collect call collects upstream again and returns only when upstream completes or
     * throws.
     */
    override suspend fun collect(collector: FlowCollector<List<ComposeOption>>) {
        upstream
            .collect(
                ToggledGetComposeOptionsUseCaseExecuteCoInlinedMapClosure1x2(
                    collector,
                    networkEid,
                    containerEid,
                    userEid,
                    featureToggleModel,
                    useCase,
                ),
            )
    }
}
