package com.vallelix.feature.featureannouncements.newfeatures

sealed class NewFeaturesAction {
    /** Loads the page [page] of the network's announcements. */
    data class LoadData(val networkEid: String, val page: Int) : NewFeaturesAction() {
        val offset: Int get() = page * GetFeatureAnnouncementsUseCase.PAGE_SIZE
    }

    data class Subscribe(val networkEid: String) : NewFeaturesAction()
}
