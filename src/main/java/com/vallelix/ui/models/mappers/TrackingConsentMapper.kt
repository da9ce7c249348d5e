package com.vallelix.ui.models.mappers

import android.content.Context
import javax.inject.Inject

/** The tracking consent's texts; its factory is all of it that the first commit holds, and nothing maps with it. */
class TrackingConsentMapper @Inject constructor(@Suppress("UNUSED_PARAMETER") context: Context)
