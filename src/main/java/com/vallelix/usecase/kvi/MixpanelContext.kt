package com.vallelix.usecase.kvi

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject

/** Gives Mixpanel's client of a project token (Mixpanel keeps one per token). */
class MixpanelContext @Inject constructor() {
    fun getInstance(context: Context, token: String): MixpanelAPI = MixpanelAPI.getInstance(context, token, false)
}
