/*
 * State of one answer input: whether it is last, whether it is empty, and whether it is too long.
 */
package com.vallelix.ui.models

data class InputAnswerUiModel(
    val isLastAnswer: Boolean,
    val isEmptyField: Boolean,
    val isOverSizeLimit: Boolean,
    val text: String,
)
