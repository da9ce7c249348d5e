/*
 * Marks a Message that also exposes a RestrictableModel.State restriction state.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.RestrictableModel

interface Restrictable : Message {
    val restrictionState: RestrictableModel.State
}
