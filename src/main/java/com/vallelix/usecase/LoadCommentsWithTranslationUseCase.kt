/*
 * Streams a parent's comments paired with their translations, and drops the stored translation of
 * any comment whose body changed or that was deleted. Each emission from the two repository flows
 * becomes a pair, and the map step compares each comment with the version remembered in
 * translatedCommentMap. That map lives on the instance, so every execute call on it shares the
 * same map.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.CommentsRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.util.combineLatestWithPair
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadCommentsWithTranslationUseCase @javax.inject.Inject constructor(
  private val commentsRepository: CommentsRepository,
  private val messageTranslationRepository: MessageTranslationRepository,
  @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
  /**
   * Keyed by comment eid; holds the comment as it was while a translation for it existed, which is
   * the baseline for spotting edits.
   */
  private val translatedCommentMap = ConcurrentHashMap<String, CommentModel>()

  fun execute(parentEid: String): Flow<Pair<List<CommentModel>, Map<String, TranslationModel>>> = commentsRepository.observeComments(parentEid)
    .combineLatestWithPair(messageTranslationRepository.observeByParentEid(parentEid))
    .distinctUntilChanged()
    .map {
      it.first.forEach { comment ->
        // If comment is changed or deleted, we remove its translation.
        if (translatedCommentMap.containsKey(comment.eid)) {
          val commentBody = translatedCommentMap[comment.eid]?.body
          // Example: a translation was seen while the body was "Hi"; once the comment reads
          // "Hello", the repository translation and the map entry are removed.
          if (commentBody != comment.body || comment.isDeleted) {
            messageTranslationRepository.remove(comment.eid)
            translatedCommentMap.remove(comment.eid)
          }
        }

        // Update the translated comments map
        if (it.second.containsKey(comment.eid)) {
          // This emission's pair may still hold that translation, so the edited comment can be
          // recorded again here.
          translatedCommentMap[comment.eid] = comment
        }
      }

      it.first to it.second
    }.flowOn(dispatcher)
}
