/*
 * Whether a consent prompt should be shown or not.
 */
package com.vallelix.usecase

enum class ConsentPrompt {
    ASK_CONSENT,
    DONT_ASK_CONSENT
}
