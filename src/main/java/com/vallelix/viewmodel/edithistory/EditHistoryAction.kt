/*
 * Declares the only action the edit-history interactor handles: loading one message's history.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.viewmodel.rx.Action

sealed class EditHistoryAction : Action {
    data class LoadData(val networkEid: String, val messageEid: String) : EditHistoryAction()
}
