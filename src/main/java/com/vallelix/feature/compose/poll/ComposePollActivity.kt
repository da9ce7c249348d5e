/*
 * Runs the poll composer for a new draft or for an existing poll. Each edit and click becomes a
 * ComposeAction posted to ComposePollViewModel, and every ComposePollState it emits is drawn back
 * onto the screen by render. Each action carries the same pollEid, which is kept across recreation
 * through the saved-state bundle. While render or showAnswers writes state into the text fields,
 * isBinding stops those writes from being posted again as user edits. Back never finishes
 * directly: only a close state or a confirmed discard ends the screen.
 */
package com.vallelix.feature.compose.poll

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.ui.activities.Extra
import com.vallelix.usecase.StringProvider
import dagger.android.AndroidInjection
import java.util.UUID
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityComposePollBinding

/** Composes a new poll (question, optional text, 2 to 25 answers, a recipient) or edits an existing one. */
class ComposePollActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var stringProvider: StringProvider

    private lateinit var binding: ActivityComposePollBinding
    private lateinit var viewModel: ComposePollViewModel
    /**
     * Either the edited message's id or a draft id, fixed in onCreate and reused for the
     * activity's lifetime.
     */
    private lateinit var pollEid: String
    private var isEditing = false
    /**
     * Set to true only while state text is being copied into inputs; every text watcher checks it
     * before posting.
     */
    private var isBinding = false

    /**
     * Read from the intent on each access; requireNotNull throws if the extra is absent, which
     * happens at the first action that needs it.
     */
    private val networkEid: String get() = requireNotNull(intent.getStringExtra(Extra.NETWORK_EID))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before the view model
        // is built below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityComposePollBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val editedEid = intent.getStringExtra(Extra.MESSAGE_EID)
        isEditing = editedEid != null
        // The id is chosen in this order: the edited message, then the draft id saved in
        // onSaveInstanceState, then a new id. For a new poll on first launch the result is
        // "draft-" plus a random UUID, and after a recreation the same string comes back from the
        // bundle.
        pollEid = editedEid ?: savedInstanceState?.getString(KEY_DRAFT_EID) ?: "draft-" + UUID.randomUUID()
        setTitle(if (isEditing) R.string.COMPOSE_POLL_EDIT_TITLE else R.string.COMPOSE_POLL_TITLE)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ComposePollViewModel::class.java)
        // The watchers are attached before observeUiState, so a setText done in render reaches
        // savePollChanges while isBinding is true and posts nothing.
        binding.pollTitleEditText.doAfterTextChanged { savePollChanges() }
        binding.pollBodyEditText.doAfterTextChanged { savePollChanges() }
        binding.addAnswerButton.setOnClickListener { viewModel.postAction(ComposeAction.AddAnswer(pollEid)) }
        binding.removeRecipientButton.setOnClickListener { viewModel.postAction(ComposeAction.RemoveRecipient(pollEid)) }
        binding.postButton.setOnClickListener {
            viewModel.postAction(ComposeAction.PostPoll(networkEid, pollEid, isEditing))
        }
        viewModel.observeUiState(this) { render(it) }

        // Setup actions are skipped only when there is both a saved state and a retained
        // non-configuration instance, as after a configuration change where the view model keeps
        // the draft. After a recreation without one, the draft is set up again under the same
        // pollEid.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) {
            viewModel.postAction(ComposeAction.InitRecipient(networkEid))
            // Empty answers are set up only for a new poll; an edited poll gets its answers from
            // LoadPoll.
            if (!isEditing) viewModel.postAction(ComposeAction.InitPollAnswers(pollEid))
            viewModel.postAction(ComposeAction.LoadPoll(pollEid, isEditing))
            // The extra comes from getStartIntent; when it is null, including every getEditIntent
            // launch, the default recipient is loaded instead.
            val recipientEid = intent.getStringExtra(EXTRA_RECIPIENT_EID)
            viewModel.postAction(
                if (recipientEid != null) ComposeAction.LoadRecipient(networkEid, recipientEid, pollEid)
                else ComposeAction.LoadDefaultRecipient(networkEid, pollEid)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DRAFT_EID, pollEid)
    }

    /**
     * super is not called, so the view model decides between a discard prompt and a close.
     */
    override fun onBackPressed() {
        viewModel.postAction(ComposeAction.CloseComposer(pollEid))
    }

    private fun savePollChanges() {
        if (isBinding) return
        // The body goes out as null when it is blank, while the title is sent as typed, even when
        // empty.
        viewModel.postAction(
            ComposeAction.SavePollChanges(
                pollEid,
                binding.pollTitleEditText.text.toString(),
                binding.pollBodyEditText.text.toString().ifBlank { null }
            )
        )
    }

    private fun render(state: ComposePollState) {
        isBinding = true
        // The field is rewritten only when it differs, so echoes of the user's own typing don't
        // reset the cursor. An empty state title never clears the field: with state "" and field
        // "Lunch?", the field stays "Lunch?".
        if (binding.pollTitleEditText.text.toString() != state.title && state.title.isNotEmpty()) {
            binding.pollTitleEditText.setText(state.title)
        }
        if (state.body != null && binding.pollBodyEditText.text.toString() != state.body) {
            binding.pollBodyEditText.setText(state.body)
        }
        // isBinding is cleared before showAnswers, which sets and clears it on its own.
        isBinding = false
        binding.recipientTextView.text = state.recipientName ?: getString(R.string.COMPOSE_POLL_NO_RECIPIENT)
        // The remove-recipient button shows only for a new poll that has a recipient.
        binding.removeRecipientButton.visibility = if (state.recipientName != null && !isEditing) View.VISIBLE else View.GONE
        binding.addAnswerButton.isEnabled = state.isAddAnswerEnabled
        binding.postButton.isEnabled = !state.isPosting
        binding.progressBar.visibility = if (state.isPosting) View.VISIBLE else View.GONE
        // The answer rows are rebuilt only when the one-shot yields a list; other renders leave
        // the rows and their typed text alone.
        state.answers.get(state)?.let { showAnswers(it) }
        showValidation(state.validation)
        // This runs after showValidation, so in the same render the post-failure text overwrites
        // the validation text.
        state.error.get(state)?.let { binding.errorTextView.text = getString(R.string.COMPOSE_POLL_POST_FAILED) }
        state.confirmDiscard.get(state)?.let { askDiscard() }
        // close = true sets RESULT_OK before finishing; false finishes with no result set.
        state.close.get(state)?.let { posted ->
            if (posted) setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showAnswers(answers: List<AnswerModel>) {
        isBinding = true
        val container = binding.answersContainer
        // The rows are rebuilt from scratch, and each one captures its index for its edit and
        // remove actions.
        container.removeAllViews()
        answers.forEachIndexed { position, answer ->
            val row = LayoutInflater.from(this).inflate(R.layout.item_compose_poll_answer, container, false)
            val input = row.findViewById<EditText>(R.id.answerEditText)
            input.hint = getString(R.string.COMPOSE_POLL_ANSWER_HINT, position + 1)
            input.setText(answer.title)
            // The watcher is added after setText, so filling the row posts nothing; later edits
            // post the row index and the full text.
            input.doAfterTextChanged {
                if (!isBinding) viewModel.postAction(ComposeAction.SaveAnswerChanges(pollEid, position, it.toString()))
            }
            row.findViewById<ImageView>(R.id.removeAnswerButton).apply {
                // The last row's remove button is INVISIBLE rather than GONE, so it keeps its
                // space: with 3 answers, index 2 has no visible button.
                visibility = if (position == answers.lastIndex) View.INVISIBLE else View.VISIBLE
                setOnClickListener { viewModel.postAction(ComposeAction.RemoveAnswer(pollEid, position)) }
            }
            container.addView(row)
        }
        isBinding = false
    }

    private fun showValidation(motive: ValidationFailMotive?) {
        // A title error shows only for these two motives and only when their title flag is set;
        // any other motive clears it.
        binding.pollTitleEditText.error = when {
            motive is ValidationFailMotive.MissingFields && motive.isPollTitleMissing -> getString(R.string.COMPOSE_POLL_TITLE_MISSING)
            motive is ValidationFailMotive.CharLimitExceeded && motive.isPollTitleOverLimit -> getString(R.string.COMPOSE_POLL_TITLE_TOO_LONG)
            else -> null
        }
        val answerStates = when (motive) {
            is ValidationFailMotive.MissingFields -> motive.inputAnswerState
            is ValidationFailMotive.CharLimitExceeded -> motive.inputAnswerState
            else -> emptyList()
        }
        // Rows are matched to answerStates by index, and rows past the end of that list get no
        // error. Over-size is checked before emptiness, so it wins when both are set.
        for (i in 0 until binding.answersContainer.childCount) {
            val input = binding.answersContainer.getChildAt(i).findViewById<EditText>(R.id.answerEditText)
            val answerState = answerStates.getOrNull(i)
            input.error = when {
                answerState == null -> null
                answerState.isOverSizeLimit -> getString(R.string.COMPOSE_POLL_ANSWER_TOO_LONG)
                answerState.isEmptyField -> getString(R.string.COMPOSE_POLL_ANSWER_MISSING)
                else -> null
            }
        }
        // Being an expression, the when covers every case of the motive; null clears the text.
        binding.errorTextView.text = when (motive) {
            ValidationFailMotive.MissingRecipient -> getString(R.string.COMPOSE_POLL_RECIPIENT_MISSING)
            is ValidationFailMotive.MissingFields -> getString(R.string.COMPOSE_POLL_FIELDS_MISSING)
            is ValidationFailMotive.CharLimitExceeded -> getString(R.string.COMPOSE_POLL_TOO_LONG)
            null -> ""
        }
    }

    private fun askDiscard() {
        // Confirming finishes at once without posting to the view model; cancel only closes the
        // dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.COMPOSE_POLL_DISCARD)
            .setPositiveButton(R.string.COMPOSE_POLL_DISCARD_CONFIRM) { _, _ -> finish() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val KEY_DRAFT_EID = "draft_eid"
        /**
         * Read in onCreate; when absent, the default recipient is loaded.
         */
        const val EXTRA_RECIPIENT_EID = "RECIPIENT_EID"

        /** A new poll in [networkEid], addressed to [recipientEid] (a group or the network) or the default one. */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, recipientEid: String?): Intent =
            Intent(context, ComposePollActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(EXTRA_RECIPIENT_EID, recipientEid)

        /** Edits the poll [pollEid]. */
        @JvmStatic
        fun getEditIntent(context: Context, networkEid: String, pollEid: String): Intent =
            Intent(context, ComposePollActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.MESSAGE_EID, pollEid)
    }
}
