/*
 * Declares the set of one-off UI events for the profile settings screens, carrying values for
 * messages, pickers and errors.
 */
package com.vallelix.feature.settings.profile

import com.vallelix.ui.event.UiEvents
import java.time.LocalDate

sealed class ProfileEvent : UiEvents {
    data class NoConnectionMessage(val isVisible: Boolean) : ProfileEvent()
    data class InvalidEmailMessage(val value: String) : ProfileEvent()
    data class InvalidFieldsMessage(val count: Int) : ProfileEvent()
    data class BirthdayPicker(val birthday: LocalDate? = null) : ProfileEvent()
    /**
     * A plain class, not a data class, so two instances with the same country are never equal.
     */
    class CountryPicker(val country: String? = null) : ProfileEvent()
    class LanguagePicker(val languages: List<String>? = null) : ProfileEvent()
    /**
     * finishActivity is a var, so it can be changed after the event is created.
     */
    data class Error(val throwable: Throwable, var finishActivity: Boolean = false) : ProfileEvent()
}
