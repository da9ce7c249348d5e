/*
 * Turns a compose model and a CheckMentions action into mention suggestion results by finding the
 * last '@' before the caret. With no '@', suggestions are cleared. A newline after the '@' hands
 * off to another closure. Otherwise, users matching the typed text are looked up and emitted with
 * emitAll.
 */
package com.vallelix.feature.compose.message

import com.vallelix.extensions.safeSubSequence
import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.usecase.BaseUsersUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ComposeMessageInteractorCheckMentionsInlinedFlatMapLatestClosure(
  private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<ComposeResult?>, Pair<ComposeMessageModel, ComposeAction.CheckMentions>) -> Unit {
  override suspend fun invoke(
    collector: FlowCollector<ComposeResult?>,
    it: Pair<ComposeMessageModel, ComposeAction.CheckMentions>,
  ) {
    val (model, mentions) = it
    // The caret follows the edited span; for example, start 4 and count 2 give index 6.
    val caretIndex = mentions.start + mentions.count
    val textBeforeCaret = mentions.text.safeSubSequence(0, caretIndex).toString()
    // For "hi @bo" with the caret at 6, atIndex is 3 and the mention text is "bo"; with no '@',
    // atIndex is -1.
    val atIndex = textBeforeCaret.lastIndexOf('@')
    val resultFlow: Flow<ComposeResult?> =
      if (atIndex < 0) {
        flow(ComposeMessageInteractorCheckMentionsClearSuggestionsClosure())
      } else {
        // Text typed after the '@' up to the caret
        val mentionText = mentions.text.safeSubSequence(atIndex + 1, caretIndex).toString()
        if (mentionText.contains("\n")) {
          flow(ComposeMessageInteractorCheckMentionsClosure2x2())
        } else {
          // Only the first recipient matters: a GROUP searches that group, and anything else
          // searches the network with a page size of five.
          val recipient = model.recipients.firstOrNull()
          val users =
            if (recipient != null && recipient.type == RecipientModel.Type.GROUP) {
              interactor.loadMentionsForGroup(mentions.networkEid, recipient.eid, mentionText)
            } else {
              interactor.getUsersUseCase.execute(
                BaseUsersUseCase.Params.Network(
                  networkEid = mentions.networkEid,
                  query = mentionText,
                  pageSize = 5,
                )
              )
            }
          // catch handles errors from the user lookup and from this wrapper.
          ComposeMessageInteractorClosure3(users, atIndex, caretIndex)
            .catch(ComposeMessageInteractorCheckMentionsClosure2x4())
        }
      }
    collector.emitAll(resultFlow)
  }
}
