/*
 * Defines every outcome an update load can report: start, finish, failure with its cause, and
 * success carrying the loaded models.
 */
package com.vallelix.viewmodel.update

import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class UpdateResult : Result {
    object LoadingStarted : UpdateResult()
    object LoadingFinished : UpdateResult()
    data class LoadingFailed(val throwable: Throwable) : UpdateResult()

    /**
     * Only feature toggles and the active user eid are required; update, app update and
     * translation default to null when not loaded.
     */
    data class LoadingSucceed(
        val update: UpdateModel? = null,
        val appUpdate: AppUpdateModel? = null,
        val translation: TranslationModel? = null,
        val featureToggleModel: FeatureToggleModel,
        val activeUserEid: String
    ) : UpdateResult()
}
