/*
 * Turns a stream of compose actions into a stream of compose results for a poll editor. It reads
 * and writes the poll draft and its answer list through repositories keyed by the poll eid.
 * actionProcessor merges thirteen streams derived from the incoming actions, and each stream goes
 * through transformLatest, so a newer value in one stream cancels that stream's unfinished work.
 * The answer helpers keep the stored list ending in an empty line, with at least three entries and
 * padding only below 25. validatePoll checks the saved draft and returns a failure result, or null
 * when the draft passes.
 */
package com.vallelix.feature.compose.poll

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.symbolsCount
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollRepository
import com.vallelix.storage.repository.poll.PollRepository
import com.vallelix.ui.models.InputAnswerUiModel
import com.vallelix.usecase.CreatePollUseCase
import com.vallelix.usecase.EditPollUseCase
import com.vallelix.usecase.InitRecipientGroupsUseCase
import com.vallelix.usecase.LoadDefaultRecipientUseCase
import com.vallelix.usecase.LoadRecipientUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * flowOn(dispatcher) is applied per method, so closeComposer, initRecipientGroups, initPollAnswer,
 * loadDefaultRecipient and addAnswer run their work in the collector's context instead.
 */
class ComposePollInteractor @Inject constructor(
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    internal val pollAnswersRepository: AnswersRepository,
    internal val composePollRepository: ComposePollRepository,
    internal val pollRepository: PollRepository,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    internal val createPollUseCase: CreatePollUseCase,
    internal val editPollUseCase: EditPollUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<ComposeAction, ComposeResult> {

    companion object {
        /**
         * Prepended to a random UUID to build eids for answer rows created locally, so each padded
         * empty row gets a distinct eid.
         */
        const val PREFIX_NEW_ANSWER_EID = "NEW_"
    }

    internal fun loadPoll(action: ComposeAction.LoadPoll): Flow<ComposeResult> {
        // flowOf yields a single value, so transformLatest never cancels anything here; flowOn
        // moves both the upstream and the closure's work onto the injected dispatcher.
        return flowOf(action)
            .transformLatest(ComposePollInteractorLoadPollInlinedFlatMapLatestClosure(action, this))
            .flowOn(dispatcher)
    }

    internal fun loadAnswer(action: ComposeAction.LoadPoll): Flow<ComposeResult> {
        return flowOf(action)
            .transformLatest(ComposePollInteractorLoadAnswerInlinedFlatMapLatestClosure(action, this))
            .flowOn(dispatcher)
    }

    internal fun closeComposer(action: ComposeAction.CloseComposer): Flow<ComposeResult> {
        return ComposePollInteractorCloseComposerInlinedMapClosure(flowOf(action), this)
    }

    internal fun initRecipientGroups(action: ComposeAction.InitRecipient): Flow<ComposeResult> {
        // Exceptions from the use case flow or from the mapping closure go to the catch closure
        // rather than propagating to the collector unhandled.
        return ComposePollInteractorInitRecipientGroupsInlinedMapClosure(
            initRecipientGroupsUseCase.executeCo(action.networkEid, MessageModel.Type.POLL)
        ).catch(ComposePollInteractorInitRecipientGroupsClosure2())
    }

    internal fun saveAnswerChanges(action: ComposeAction.SaveAnswerChanges): Flow<ComposeResult> {
        return ComposePollInteractorSaveAnswerChangesInlinedMapClosure(flowOf(action), this)
            .flowOn(dispatcher)
    }

    internal fun savePollChanges(action: ComposeAction.SavePollChanges): Flow<ComposeResult> {
        return ComposePollInteractorSavePollChangesInlinedMapClosure(flowOf(action), this)
            .flowOn(dispatcher)
    }

    override fun actionProcessor(action: Flow<ComposeAction>): Flow<ComposeResult> {
        // merge collects all thirteen streams concurrently. Cancellation by transformLatest stays
        // inside one stream, so an action in one stream never cancels work in another. Results
        // across streams arrive in emission order, not in the order the actions came in.
        return merge(
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure2(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure3(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure4(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure5(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure6(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure7(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure8(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure8(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure9(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure9(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure10(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure10(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure11(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure11(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure12(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure12(this)),
            ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure13(action)
                .transformLatest(ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure13(this)),
        )
    }

    internal fun initPollAnswer(action: ComposeAction.InitPollAnswers): Flow<ComposeResult> {
        return flow {
            // When nothing is stored, the padded default list is saved so later reads see the same
            // eids; stored answers are padded for display only and are not written back here.
            val pollAnswers = pollAnswersRepository.get(action.pollEid)
            val answers = if (pollAnswers.isEmpty()) {
                getAnswersWithLastEmptyLine().also {
                    pollAnswersRepository.save(action.pollEid, it)
                }
            } else {
                getAnswersWithLastEmptyLine(pollAnswers)
            }

            emit(
                if (pollAnswers.isEmpty()) {
                    // The empty case keeps the result's default button flag. The non-empty case
                    // uses the stored count, not the padded count: for example, 24 stored answers
                    // enable the button and 25 disable it.
                    ComposeResult.LoadAnswersSucceed(answers)
                } else {
                    ComposeResult.LoadAnswersSucceed(
                        answers = answers,
                        // a poll holds at most 25 answers
                        isAddAnswerButtonEnabled = pollAnswers.size < 25
                    )
                }
            )
        }
    }

    /**
     * A null argument behaves like an empty list. Padding runs only below 25 entries, so a list of
     * 25 comes back unchanged even if its last title is filled. The result is a new read-only
     * copy.
     */
    internal fun getAnswersWithLastEmptyLine(answers: List<AnswerModel>? = null): List<AnswerModel> {
        val resultAnswers = ArrayList<AnswerModel>().apply { answers?.let { addAll(it) } }
        if (resultAnswers.size < 25) {
            addLastEmptyAnswer(resultAnswers)
        }

        return resultAnswers.toList()
    }

    // Pads the list until it has at least 3 entries and ends with an empty answer
    private fun addLastEmptyAnswer(resultAnswers: MutableList<AnswerModel>) {
        // Examples: [] gets three empty rows; ["A","B"] gets one empty row and stops at size 3;
        // ["A","B","C"] gets one and ends at size 4; ["A","",""] is left unchanged.
        while (resultAnswers.isEmpty() || resultAnswers.last().title.isNotEmpty() || resultAnswers.size < 3) {
            resultAnswers.add(AnswerModel(PREFIX_NEW_ANSWER_EID + UUID.randomUUID(), ""))
        }
    }

    internal fun loadDefaultRecipient(action: ComposeAction.LoadDefaultRecipient): Flow<ComposeResult> {
        return flow {
            // The draft is read once before the use case flow starts, and that snapshot is handed
            // to the mapping closure.
            val poll = composePollRepository.get(action.pollEid)

            emitAll(
                ComposePollInteractorLoadDefaultRecipientInvokeSuspendInlinedMapClosure1x1(
                    loadDefaultRecipientUseCase.executeCo(action.networkEid, MessageModel.Type.POLL),
                    this@ComposePollInteractor,
                    poll
                ).catch(ComposePollInteractorLoadDefaultRecipientClosure1x2())
            )
        }
    }

    /**
     * The order of operators matters here. The onStart closure runs before the transform, and
     * onCompletion runs after both normal completion and failure. Because catch sits below both,
     * it also handles exceptions thrown from them. flowOn is last, so it covers every operator
     * above it.
     */
    internal fun postPoll(action: ComposeAction.PostPoll): Flow<ComposeResult> = flowOf(action)
        .transformLatest(ComposePollInteractorPostPollInlinedFlatMapLatestClosure(this))
        .toTypedFlow<ComposeResult>()
        .onStart(ComposePollInteractorPostPollClosure2())
        .onCompletion(ComposePollInteractorPostPollClosure3(action))
        .catch(ComposePollInteractorPostPollClosure4())
        .flowOn(dispatcher)

    internal fun loadRecipient(action: ComposeAction.LoadRecipient): Flow<ComposeResult> {
        return flow {
            // This works like loadDefaultRecipient, except that it runs on the dispatcher and its
            // catch closure is given this flow's collector.
            val poll = composePollRepository.get(action.pollEid)

            emitAll(
                ComposePollInteractorLoadRecipientInvokeSuspendInlinedMapClosure1x1(
                    loadRecipientUseCase.executeCo(action.networkEid, action.recipientEid, MessageModel.Type.POLL),
                    this@ComposePollInteractor,
                    poll
                ).catch(ComposePollInteractorLoadRecipientClosure1x2(this))
            )
        }.flowOn(dispatcher)
    }

    internal fun removeRecipient(action: ComposeAction.RemoveRecipient): Flow<ComposeResult> = flow {
        val poll = composePollRepository.get(action.pollEid)
        // copy keeps every other field of the draft. After this, validatePoll reports
        // MissingRecipient until a recipient is saved again.
        composePollRepository.save(action.pollEid, poll.copy(recipient = null))

        emit(ComposeResult.RemoveRecipientSucceed)
    }.flowOn(dispatcher)

    internal fun addAnswer(action: ComposeAction.AddAnswer): Flow<ComposeResult> = flow {

        // This only reads the count and saves nothing. For example, 23 stored answers give success
        // with the edit flag true, 24 give success with the flag false, and 25 or more give
        // AddAnswerFailed.
        val answers = pollAnswersRepository.get(action.pollEid)

        if (answers.size >= 25) {
            emit(ComposeResult.AddAnswerFailed)
        } else {
            emit(ComposeResult.AddAnswerSucceed(isEditButtonEnabled = answers.size + 1 < 25))
        }
    }

    internal fun removeAnswer(action: ComposeAction.RemoveAnswer): Flow<ComposeResult> = flow {
        val answersToSave = arrayListOf<AnswerModel>()
        val answers = pollAnswersRepository.get(action.pollEid)
        // With exactly three answers, two entries are kept: position 0 keeps entries 1 and 2, and
        // any other position keeps entries 0 and 2.
        if (answers.size == 3) {
            if (action.position == 0) answersToSave.add(answers[1])
            else answersToSave.add(answers[0])
            answersToSave.add(answers[2])
        } else {
            // For longer lists the entry at the given index is dropped; an index outside the list
            // drops nothing.
            answers.onEachIndexed { index, answer ->
                if (index != action.position) answersToSave.add(answer)
            }
        }
        // Padding before saving keeps the stored list in the same shape initPollAnswer produces.
        // For example, ["A","B",""] with position 0 becomes ["B",""] and is then padded to
        // ["B","",""].
        val newAnswers = getAnswersWithLastEmptyLine(answersToSave)
        pollAnswersRepository.save(action.pollEid, newAnswers)
        emit(ComposeResult.RemoveAnswersSucceed(newAnswers))
    }.flowOn(dispatcher)

    /**
     * The checks run in a fixed order and the first failure is returned: missing recipient, then
     * missing title or answers, then length limits.
     */
    internal fun validatePoll(pollEid: String): ComposeResult.PollValidationFailed? {
        composePollRepository.get(pollEid).let { savedPoll ->
            if (savedPoll.recipient == null) return ComposeResult.PollValidationFailed(ValidationFailMotive.MissingRecipient)
            val savedAnswers = pollAnswersRepository.get(pollEid)
            var isAnyAnswerOverLimit = false
            var totalEmptyFields = 0
            var totalFilledFields = 0
            // Every answer is visited even after a limit is exceeded, so inputAnswerState has one
            // entry per stored row.
            val inputAnswerState = savedAnswers.mapIndexed { index, answer ->
                // answers are limited to 30 symbols
                val isOverSizeLimit = answer.title.symbolsCount() > 30
                if (isOverSizeLimit) isAnyAnswerOverLimit = true

                val isEmptyField = answer.title.isBlank()
                if (isEmptyField) totalEmptyFields++ else totalFilledFields++
                val isLastAnswer = index == savedAnswers.size - 1

                // A blank row is flagged only if it is not the last row and fewer than two filled
                // rows have been counted before it. For titles ["","A","",""], rows 0 and 2 are
                // flagged and the last row is not.
                InputAnswerUiModel(
                    isLastAnswer = isLastAnswer,
                    isEmptyField = isEmptyField && totalFilledFields < 2 && !isLastAnswer,
                    isOverSizeLimit = isOverSizeLimit,
                    text = answer.title
                )
            }

            val emptyField = savedPoll.title.isBlank()
            // At least two answers must be non-blank, and whitespace-only titles count as empty.
            // In the example above, only one answer is filled, so the result is MissingFields.
            if (savedAnswers.size - totalEmptyFields < 2 || emptyField) {
                return ComposeResult.PollValidationFailed(
                    motive = ValidationFailMotive.MissingFields(
                        inputAnswerState = inputAnswerState,
                        isPollTitleMissing = emptyField
                    )
                )
            }

            // the poll title is limited to 80 symbols
            val isOverSizeLimit = savedPoll.title.symbolsCount() > 80
            // Lengths are checked only after both the title and two answers are present. For
            // example, an 81-symbol title with valid answers returns CharLimitExceeded with the
            // title flag set.
            if (isAnyAnswerOverLimit || isOverSizeLimit) {
                return ComposeResult.PollValidationFailed(
                    motive = ValidationFailMotive.CharLimitExceeded(inputAnswerState, isOverSizeLimit)
                )
            }

            // A null result means the saved draft passed every check.
            return null
        }
    }
}
