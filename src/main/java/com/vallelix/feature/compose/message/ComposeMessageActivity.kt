/*
 * Edits one message body, named by messageEid, and hands every keystroke, attachment choice,
 * recipient pick and send to ComposeMessageViewModel. The ViewModel answers with ComposeState
 * objects, and render draws each one. onCreate reads the intent extras lazily, wires the views,
 * starts observing the state, and calls init only when the ViewModel was not carried over. Picker,
 * camera and recipient results come back through onActivityResult, routed by the request codes in
 * the companion, and feed uploads or the chosen recipient back to the ViewModel. Pressing back
 * either drops the draft at once or asks first. A successful send closes the screen with
 * RESULT_OK.
 */
package com.vallelix.feature.compose.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallelix.controller.message.MentionSpan
import com.vallelix.feature.options.AttachmentOption
import com.vallelix.feature.options.AttachmentsOptionsFragment
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.SelectRecipientActivity
import com.vallelix.util.ImageUtils
import dagger.android.AndroidInjection
import java.io.File
import java.util.UUID
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityComposeMessageBinding

/** Composes an update (text with @mentions, a link preview, uploads) for a recipient, or edits a draft. */
class ComposeMessageActivity : AppCompatActivity(), AttachmentsOptionsFragment.Listener {

    /**
     * Set by AndroidInjection.inject in onCreate; ViewModelProvider uses it to build
     * ComposeMessageViewModel.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityComposeMessageBinding
    private lateinit var viewModel: ComposeMessageViewModel
    /**
     * Set once in onCreate and passed to every ViewModel call, so the body changes, uploads,
     * recipient and send all refer to the same message.
     */
    private lateinit var messageEid: String
    /**
     * Becomes true on the first render that carries a body, so later renders never overwrite what
     * the user has typed since.
     */
    private var bodyLoaded = false
    /**
     * The temp file handed to the camera; onActivityResult uploads it when the capture returns OK.
     */
    private var cameraFile: File? = null

    /**
     * The `!!` makes the first read throw when the intent has no network extra; getIntent always
     * puts one.
     */
    private val networkEid: String by lazy { ComposeMessageActivitySpecialInlinedExtraClosure(this, Extra.NETWORK_EID)()!! }
    /**
     * A missing or null recipient extra falls back to the network itself, which is how a null
     * recipient in getIntent means the whole network.
     */
    private val recipientEid: String by lazy { ComposeMessageActivitySpecialInlinedExtraClosure2(this, Extra.RECIPIENT_EID)() ?: networkEid }
    /**
     * Non-null only when the intent names an existing message; it drives the title, the recipient
     * row, body enabling and what discard does.
     */
    private val editedMessageEid: String? by lazy { ComposeMessageActivitySpecialInlinedExtraClosure3(this, Extra.MESSAGE_EID)() }
    /**
     * When true, clicks on the recipient row are ignored, so the recipient picker never opens.
     */
    private val isSingleRecipient: Boolean by lazy { ComposeMessageActivitySpecialInlinedExtraClosure4(this, Extra.IS_SINGLE_RECIPIENT)() ?: false }
    /**
     * Matches the extra against each Type's type string, which is the form getIntent writes; a
     * missing or unknown value gives UPDATE.
     */
    private val messageType: MessageModel.Type by lazy {
        MessageModel.Type.values().firstOrNull { it.type == intent.getStringExtra(Extra.MESSAGE_TYPE) } ?: MessageModel.Type.UPDATE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, which may restore fragments, so the factory is
        // already set when anything asks for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityComposeMessageBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // An edit shows what it edits (a comment: the title its comments give it), with no recipient to change
        title = intent.getStringExtra(Extra.TITLE)
            ?: getString(if (editedMessageEid == null) R.string.COMPOSE_MESSAGE_TITLE else R.string.COMPOSE_MESSAGE_EDIT_TITLE)
        // The recipient row is hidden for an edit, so its click listener below is never reached
        // there.
        binding.recipientTextView.visibility = if (editedMessageEid == null) View.VISIBLE else View.GONE
        // An edit reuses the edited message's eid. Otherwise, after recreation, the draft eid
        // saved by onSaveInstanceState is reused. Only a first launch makes a new eid, "draft-"
        // followed by a random UUID.
        messageEid = editedMessageEid ?: savedInstanceState?.getString(KEY_DRAFT_EID) ?: "draft-" + UUID.randomUUID()
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(ComposeMessageViewModel::class.java)

        binding.bodyEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable) = Unit
            // Each change is copied into a SpannableStringBuilder so spans such as MentionSpan
            // travel with the text. checkMentions gets the changed range: typing one character at
            // index 6 gives start 6 and count 1. setText in render and replace in insertMention
            // also arrive here.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val body = SpannableStringBuilder(s)
                viewModel.bodyChanged(networkEid, messageEid, body, messageType)
                viewModel.checkMentions(networkEid, messageEid, body, start, count)
            }
        })
        // Sends a copy of the current text with its spans.
        binding.sendButton.setOnClickListener {
            viewModel.sendMessage(networkEid, messageEid, SpannableStringBuilder(binding.bodyEditText.text), false)
        }
        // The dialog fragment answers through onAttachmentOptionSelected; the tag
        // "attachment_options" is how the fragment is found again.
        binding.attachButton.setOnClickListener {
            AttachmentsOptionsFragment.newInstance(
                setOf(AttachmentOption.ImageCamera, AttachmentOption.ImageGallery, AttachmentOption.VideoGallery(true), AttachmentOption.Attachment)
            ).show(supportFragmentManager, "attachment_options")
        }
        binding.recipientTextView.setOnClickListener {
            if (!isSingleRecipient) {
                // The chosen recipient comes back as REQUEST_RECIPIENT in onActivityResult.
                startActivityForResult(SelectRecipientActivity.getIntent(this, networkEid, messageType), REQUEST_RECIPIENT)
            }
        }
        // Each state the ViewModel emits is drawn by render.
        viewModel.observeUiState(this) { render(it) }
        // init is skipped only when both a saved state and a retained non-configuration instance
        // exist, as after a configuration change where the same ViewModel survives. A first
        // launch, or a restore without a retained instance, initializes it. The editor starts
        // shown only for an edit.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) {
            viewModel.init(networkEid, messageEid, messageType, recipientEid, showMessageEditor = editedMessageEid != null, replyAll = false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the recreated activity keep writing to the same draft instead of starting a new
        // one.
        outState.putString(KEY_DRAFT_EID, messageEid)
    }

    private fun render(state: ComposeState) {
        // The body is applied once. An empty body just marks it loaded; a non-empty one fills the
        // field, and that setText goes through the text watcher like typing.
        state.body.get(state)?.takeIf { !bodyLoaded }?.let {
            bodyLoaded = true
            if (it.isNotEmpty()) binding.bodyEditText.setText(it)
        }
        binding.recipientTextView.text = state.selectedRecipient?.name
        // An edit keeps the field enabled whatever showMessageEditor says.
        binding.bodyEditText.isEnabled = state.showMessageEditor || editedMessageEid != null
        // Send is enabled only in CAN_SEND; while SENDING the progress bar shows instead.
        binding.sendButton.isEnabled = state.status == ComposeState.Status.CAN_SEND
        binding.sendingProgressBar.visibility = if (state.status == ComposeState.Status.SENDING) View.VISIBLE else View.GONE
        // The preview row shows while a link loads or once it has loaded. Its text falls back from
        // the title to the URL, and shows "…" while nothing has loaded yet.
        binding.embedUrlTextView.visibility = if (state.embedUrl != null || state.embedUrlLoading) View.VISIBLE else View.GONE
        binding.embedUrlTextView.text = state.embedUrl?.let { it.title ?: it.url } ?: "…"
        // Set again on every render so a click removes the preview of the state just drawn; with
        // no preview the click does nothing.
        binding.embedUrlTextView.setOnClickListener { state.embedUrl?.let { viewModel.deleteUrlMeta(networkEid, messageEid, it) } }
        // Images come before files, one name per line, with the uploading label in brackets while
        // that upload runs.
        binding.attachmentsTextView.text = (state.images + state.files).joinToString("\n") {
            if (it.isUploadInProgress) "${it.name} (${getString(R.string.COMPOSE_MESSAGE_UPLOADING)})" else it.name
        }
        renderSuggestions(state.userSuggestions)
        // Send and upload failures show as short toasts; the upload toast names the file.
        state.sendingErrorEvent.get(state)?.let {
            Toast.makeText(this, R.string.COMPOSE_MESSAGE_SEND_FAILED, Toast.LENGTH_SHORT).show()
        }
        state.uploadError.get(state)?.let {
            Toast.makeText(this, getString(R.string.COMPOSE_MESSAGE_UPLOAD_FAILED, it.name), Toast.LENGTH_SHORT).show()
        }
        // The isFinishing check stops later renders with the same status from setting the result
        // and finishing a second time.
        if (state.status == ComposeState.Status.SENDING_SUCCEED && !isFinishing) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun renderSuggestions(suggestions: UserSuggestions?) {
        // The list is cleared and rebuilt on every render; null suggestions leave it empty.
        binding.suggestionsLayout.removeAllViews()
        suggestions?.users?.forEach { user ->
            binding.suggestionsLayout.addView(TextView(this).apply {
                text = user.name
                setPadding(16, 16, 16, 16)
                // Each row inserts its user over the typed query's range held by this suggestions
                // object.
                setOnClickListener { insertMention(suggestions, user.eid, user.name) }
            })
        }
    }

    // Replaces the typed "@query" with the user's name, marked as a mention.
    private fun insertMention(suggestions: UserSuggestions, userEid: String, name: String) {
        val text = binding.bodyEditText.text
        // Clamping stops a stale range from throwing after the text has changed. With text of
        // length 10 and mentionStart 12, start and end both become 10, so the name is appended.
        // For "Hi @jo" with start 3 and end 6, "Joan" gives "Hi Joan ".
        val start = suggestions.mentionStart.coerceIn(0, text.length)
        val end = suggestions.mentionEnd.coerceIn(start, text.length)
        text.replace(start, end, "$name ")
        // The span covers only the name (indexes 3 to 7 in the example), not the added space.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of it.
        text.setSpan(MentionSpan(userEid, Color.BLUE), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Hides the suggestions once a user is chosen.
        viewModel.clearUserSuggestions()
    }

    override fun onAttachmentOptionSelected(selectedOption: AttachmentOption) {
        when (selectedOption) {
            AttachmentOption.ImageCamera -> {
                // The file goes in the cache directory and is kept in cameraFile, because the
                // camera result carries no data pointing to it.
                val file = File.createTempFile("photo", ".jpg", cacheDir).also { cameraFile = it }
                startActivityForResult(ImageUtils.getCaptureImageIntent(this, file), REQUEST_CAMERA)
            }
            // All three pickers share REQUEST_ATTACHMENT. VideoGallery is matched by type because
            // it takes an argument.
            AttachmentOption.ImageGallery -> pick("image/*")
            is AttachmentOption.VideoGallery -> pick("video/*")
            AttachmentOption.Attachment -> pick("*/*")
        }
    }

    private fun pick(type: String) {
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE), REQUEST_ATTACHMENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A picked file is uploaded by its content URI with no local path. A photo is uploaded
            // by its file URI together with its absolute path.
            REQUEST_ATTACHMENT -> data?.data?.let { viewModel.uploadFile(it.toString(), networkEid, messageEid, null) }
            REQUEST_CAMERA -> cameraFile?.let { viewModel.uploadFile(Uri.fromFile(it).toString(), networkEid, messageEid, it.absolutePath) }
            // A recipient result without an eid is ignored. The type and name are optional and
            // passed on as null when absent.
            REQUEST_RECIPIENT -> data?.getStringExtra(Extra.RECIPIENT_EID)?.let { eid ->
                val type = data.getStringExtra(SelectRecipientActivity.EXTRA_RECIPIENT_TYPE)?.let(RecipientModel.Type::fromString)
                viewModel.setRecipient(networkEid, messageEid, messageType, eid, type, data.getStringExtra(Extra.RECIPIENT_NAME), false)
            }
        }
    }

    override fun onBackPressed() {
        val state = viewModel.uiState.value
        // With no text (blank counts as none) and no files or images, the draft is dropped without
        // asking. A null state counts as having no uploads.
        if (binding.bodyEditText.text.isNullOrBlank() && state?.files.isNullOrEmpty() && state?.images.isNullOrEmpty()) {
            discard()
            return
        }
        // Otherwise the user must confirm; cancel keeps the screen open.
        AlertDialog.Builder(this)
            .setMessage(R.string.COMPOSE_MESSAGE_DISCARD)
            .setPositiveButton(R.string.COMPOSE_MESSAGE_DISCARD_CONFIRM) { _, _ -> discard() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun discard() {
        // Only a new draft is discarded in the ViewModel; leaving an edit just closes the screen.
        if (editedMessageEid == null) viewModel.discardChanges(messageEid)
        finish()
    }

    companion object {
        /**
         * Key of the draft eid in the saved instance state.
         */
        private const val KEY_DRAFT_EID = "draft_eid"
        /**
         * Distinct codes let onActivityResult tell the file picker, the camera and the recipient
         * picker apart.
         */
        private const val REQUEST_ATTACHMENT = 21
        private const val REQUEST_CAMERA = 22
        private const val REQUEST_RECIPIENT = 23

        /** A new message of [messageType] in [networkEid] for [recipientEid] (a group, a user, or the network when null). */
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            networkEid: String,
            recipientEid: String?,
            messageType: MessageModel.Type = MessageModel.Type.UPDATE,
            isSingleRecipient: Boolean = false
        ): Intent = Intent(context, ComposeMessageActivity::class.java)
            .putExtra(Extra.NETWORK_EID, networkEid)
            .putExtra(Extra.RECIPIENT_EID, recipientEid)
            .putExtra(Extra.MESSAGE_TYPE, messageType.type)
            .putExtra(Extra.IS_SINGLE_RECIPIENT, isSingleRecipient)
    }
}
