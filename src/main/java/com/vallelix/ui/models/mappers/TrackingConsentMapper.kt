package com.vallelix.ui.models.mappers

import android.content.Context
import javax.inject.Inject

/** The tracking consent's texts; nothing maps with it. */
class TrackingConsentMapper @Inject constructor(@Suppress("UNUSED_PARAMETER") context: Context)
