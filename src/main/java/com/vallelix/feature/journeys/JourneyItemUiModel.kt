/*
 * Holds the display data for one journey card: a null completionDate means the journey is
 * unfinished, and color picks the card header resource.
 */
package com.vallelix.feature.journeys

import androidx.annotation.ColorRes

import java.time.ZonedDateTime

import nl.vallelix.mytao.R

data class JourneyItemUiModel(
    val id: Long,
    val title: String,
    val steps: Int,
    val progress: Float,
    val isNew: Boolean,
    val completionDate: ZonedDateTime? = null,
    val color: CardHeaderColor
) {
    /**
     * Sealed, so the header color is exactly one of these five objects, each carrying a color
     * resource id.
     */
    sealed class CardHeaderColor(@ColorRes val color: Int) {
        object Red : CardHeaderColor(R.color.journey_red)
        object Yellow : CardHeaderColor(R.color.journey_yellow)
        object Mint : CardHeaderColor(R.color.journey_mint)
        object Blue : CardHeaderColor(R.color.journey_blue)
        object Purple: CardHeaderColor(R.color.journey_purple)
    }
}
