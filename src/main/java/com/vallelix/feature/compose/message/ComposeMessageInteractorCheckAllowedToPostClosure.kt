/*
 * Emits a single Boolean and completes: true only when the UpdateRecipient action's recipient type
 * is MESSAGE, false for any other type.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.RecipientModel
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorCheckAllowedToPostClosure(
  private val action: ComposeAction.UpdateRecipient,
) : suspend (FlowCollector<Boolean>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Boolean>) {
    val isMessage = action.recipientType == RecipientModel.Type.MESSAGE
    collector.emit(isMessage)
  }
}
