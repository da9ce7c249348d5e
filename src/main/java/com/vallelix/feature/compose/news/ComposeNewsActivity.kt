/*
 * Lets the user write a news article while ComposeNewsViewModel holds the content and decides each
 * next step. Every field change and click goes to the ViewModel, which answers on two channels:
 * states drawn by renderState, and one-off events handled by handleEvent. Events open pickers, the
 * camera, dialogs or the cropper; any event not listed there becomes an error toast. The cover
 * takes a fixed round trip: menu option, ViewModel, an event that opens the gallery or camera, the
 * result back to the ViewModel, an OpenImageCropper event, then cropCover returning a 2:1 JPEG.
 * Attachments come back with REQUEST_ATTACHMENT and are uploaded with the top-level part of their
 * MIME type.
 */
package com.vallelix.feature.compose.news

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.vallelix.feature.options.NewsCoverOptionsFragment
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.state.composenews.ComposeNewsUiEvent
import com.vallelix.ui.state.composenews.ComposeNewsUiState
import com.vallelix.util.ImageUtils
import dagger.android.AndroidInjection
import java.io.File
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityComposeNewsBinding

/** Composes a news article: title, text, a cropped cover image, attachments, a recipient; comments and read confirmation on or off. */
class ComposeNewsActivity : AppCompatActivity(), NewsCoverOptionsFragment.Listener {

    /**
     * Set by AndroidInjection.inject before super.onCreate and used to get ComposeNewsViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityComposeNewsBinding
    private lateinit var viewModel: ComposeNewsViewModel

    /**
     * Throws on first read when the intent lacks the network extra; getIntent always sets it.
     */
    private val networkEid: String by lazy { ComposeNewsActivitySpecialInlinedExtraClosure(this, Extra.NETWORK_EID)()!! }
    /**
     * Read under this class's own EXTRA_RECIPIENT_EID key; a null recipient means the network
     * itself.
     */
    private val recipientEid: String by lazy { ComposeNewsActivitySpecialInlinedExtraClosure2(this, EXTRA_RECIPIENT_EID)() ?: networkEid }
    /**
     * Passed to the ViewModel, which reports it back in the recipient states that decide the
     * remove button.
     */
    private val isSingleRecipient: Boolean by lazy { ComposeNewsActivitySpecialInlinedExtraClosure3(this, EXTRA_SINGLE_RECIPIENT)() ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityComposeNewsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setTitle(R.string.COMPOSE_NEWS_TITLE)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ComposeNewsViewModel::class.java)

        // Title and body go to the ViewModel as plain strings after each edit.
        binding.titleEditText.doAfterTextChanged { viewModel.onTitleTextChanged(it.toString()) }
        binding.bodyEditText.doAfterTextChanged { viewModel.onBodyTextChanged(it.toString()) }
        binding.commentableCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.onIsCommentableChanged(checked) }
        binding.acknowledgeableCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.onIsAcknowledgeableChanged(checked) }
        // The ViewModel decides what to offer and answers with a ShowCoverImageMenu event.
        binding.coverButton.setOnClickListener { viewModel.onCoverImageButtonClicked() }
        binding.recipientTextView.setOnClickListener { viewModel.onSelectRecipientClicked() }
        binding.removeRecipientButton.setOnClickListener { viewModel.onRemoveRecipientClicked() }
        binding.sendButton.setOnClickListener { viewModel.onSendClicked() }

        viewModel.observeUiState(this) { renderState(it) }
        viewModel.observeEvents(this, EventObserver { handleEvent(it) })
        // Initialization is skipped only when both a saved state and a retained non-configuration
        // instance exist, as after a configuration change that keeps the ViewModel.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) viewModel.initialize(networkEid, recipientEid, isSingleRecipient)
        viewModel.onOptionsMenuCreated()
    }

    override fun onBackPressed() {
        // A true return means the ViewModel has handled back itself, for example by asking to
        // discard; false lets the activity close as usual.
        if (!viewModel.onBackPressed()) super.onBackPressed()
    }

    override fun onNewsCoverOptionSelected(option: NewsCoverOptionsFragment.Listener.CoverOption) {
        // Each cover option becomes a ViewModel call; the ViewModel answers with the event that
        // opens the camera, the gallery or the delete dialog.
        when (option) {
            NewsCoverOptionsFragment.Listener.CoverOption.CAMERA -> viewModel.onCaptureCoverImageClicked()
            NewsCoverOptionsFragment.Listener.CoverOption.GALLERY -> viewModel.onSelectCoverImageClicked()
            NewsCoverOptionsFragment.Listener.CoverOption.DELETE -> viewModel.onDeleteCoverImageClicked()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_COVER_GALLERY -> data?.data?.let { viewModel.onCoverImageSelected(it.toString()) }
            // The camera returns no data; the ViewModel already holds the file from
            // onCoverImageCaptureStarted.
            REQUEST_COVER_CAMERA -> viewModel.onCoverImageCaptured()
            // Uploads the picked file with only the top part of its MIME type, so "image/png"
            // gives "image"; a type the resolver doesn't know passes null.
            REQUEST_ATTACHMENT -> data?.data?.let { viewModel.uploadFile(it.toString(), networkEid, contentResolver.getType(it)?.substringBefore('/')) }
        }
    }

    private fun renderState(state: ComposeNewsUiState) {
        // Each state updates one part of the screen. A recipient with a parent shows as "Parent ›
        // Name", for example "Sales › North".
        when (state) {
            is ComposeNewsUiState.Recipient -> showRecipient(state.name, state.isSingleRecipient)
            is ComposeNewsUiState.RecipientWithParent -> showRecipient("${state.parentName} › ${state.name}", state.isSingleRecipient)
            is ComposeNewsUiState.RecipientEmpty -> showRecipient(null, state.isSingleRecipient)
            // A removed or unavailable recipient shows the no-recipient text and hides the remove
            // button.
            ComposeNewsUiState.RecipientRemoved, ComposeNewsUiState.RecipientNotAvailable -> showRecipient(null, false)
            is ComposeNewsUiState.ShowCoverImage -> {
                // A null cover URL hides the view and clears its image.
                binding.coverImageView.visibility = if (state.coverImageUrl != null) View.VISIBLE else View.GONE
                binding.coverImageView.setImageURI(state.coverImageUrl?.let { Uri.parse(it) })
            }
            is ComposeNewsUiState.Acknowledgeable ->
                binding.acknowledgeableCheckBox.visibility = if (state.isAcknowledgeable) View.VISIBLE else View.GONE
        }
    }

    private fun showRecipient(name: String?, isSingleRecipient: Boolean) {
        binding.recipientTextView.text = name ?: getString(R.string.COMPOSE_NEWS_NO_RECIPIENT)
        // The remove button shows only when there is a recipient and the recipient may be changed.
        binding.removeRecipientButton.visibility = if (name != null && !isSingleRecipient) View.VISIBLE else View.GONE
    }

    private fun handleEvent(event: ComposeNewsUiEvent) {
        // UploadsUpdated lists images, then files, then the video when there is one, one per line
        // by each item's toString. Any event not matched here falls through to a toast chosen by
        // errorText.
        when (event) {
            is ComposeNewsUiEvent.SendButtonEnabled -> binding.sendButton.isEnabled = event.isEnabled
            is ComposeNewsUiEvent.ShowCoverImageMenu ->
                NewsCoverOptionsFragment.newInstance(event.isDeleteEnabled).show(supportFragmentManager, "cover_options")
            ComposeNewsUiEvent.OpenSelectCoverImageScreen -> pick("image/*", REQUEST_COVER_GALLERY)
            // The file goes to the ViewModel before the camera starts, because the camera result
            // carries nothing to find it by.
            ComposeNewsUiEvent.OpenCaptureCoverImageScreen -> {
                val file = File.createTempFile("cover", ".jpg", cacheDir)
                viewModel.onCoverImageCaptureStarted(file)
                startActivityForResult(ImageUtils.getCaptureImageIntent(this, file), REQUEST_COVER_CAMERA)
            }
            is ComposeNewsUiEvent.OpenImageCropper -> cropCover(event.imageUri)
            // Deletion needs confirming; only OK calls onDeleteCoverImageConfirmed.
            ComposeNewsUiEvent.ShowDeleteCoverImageDialog -> AlertDialog.Builder(this)
                .setMessage(R.string.COMPOSE_NEWS_DELETE_COVER)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.onDeleteCoverImageConfirmed() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            is ComposeNewsUiEvent.ShowAttachmentsMenu, ComposeNewsUiEvent.OpenAddAttachmentScreen -> pick("*/*", REQUEST_ATTACHMENT)
            // Every attachment picker shares REQUEST_ATTACHMENT; only the offered MIME type
            // differs.
            ComposeNewsUiEvent.OpenSelectImageAttachmentScreen -> pick("image/*", REQUEST_ATTACHMENT)
            ComposeNewsUiEvent.OpenSelectVideoAttachmentScreen -> pick("video/*", REQUEST_ATTACHMENT)
            // Hides the soft keyboard for the window the root view is attached to.
            ComposeNewsUiEvent.HideKeyboard -> (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.getRoot().windowToken, 0)
            // Confirming closes the screen without setting a result.
            ComposeNewsUiEvent.ShowDiscardMessageDialog -> AlertDialog.Builder(this)
                .setMessage(R.string.COMPOSE_NEWS_DISCARD)
                .setPositiveButton(R.string.COMPOSE_POLL_DISCARD_CONFIRM) { _, _ -> finish() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            is ComposeNewsUiEvent.CloseScreenOnSuccess -> {
                // The opening screen receives RESULT_OK when the article has been sent.
                setResult(Activity.RESULT_OK)
                finish()
            }
            is ComposeNewsUiEvent.UploadsUpdated ->
                binding.attachmentsTextView.text = (event.images + event.files + listOfNotNull(event.video)).joinToString("\n") { it.toString() }
            else -> Toast.makeText(this, errorText(event), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps the remaining events to a message. Both connection errors share one, OpenRecipientsList
     * shows the no-recipient text, and any other event gives the generic failure text.
     */
    private fun errorText(event: ComposeNewsUiEvent): Int = when (event) {
        ComposeNewsUiEvent.NoConnectionErrorForRecipients, ComposeNewsUiEvent.NoConnectionErrorForSendingMessage -> R.string.COMPOSE_NEWS_NO_CONNECTION
        ComposeNewsUiEvent.ShowUploadInProgress -> R.string.COMPOSE_NEWS_UPLOAD_IN_PROGRESS
        ComposeNewsUiEvent.OpenRecipientsList -> R.string.COMPOSE_NEWS_NO_RECIPIENT
        else -> R.string.COMPOSE_NEWS_FAILED
    }

    private fun pick(type: String, requestCode: Int) {
        // The requestCode decides which branch of onActivityResult handles the picked content.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE), requestCode)
    }

    /** Crops the picked image to the 2:1 cover format around its centre and hands the cropped file to the ViewModel. */
    private fun cropCover(imageUri: String) {
        // Decodes the whole image. When the stream can't be opened or decoded, the uncropped URI
        // is handed on instead.
        val source = contentResolver.openInputStream(Uri.parse(imageUri))?.use { BitmapFactory.decodeStream(it) }
        if (source == null) {
            viewModel.onCoverImageCropped(imageUri)
            return
        }
        // Keeps the full width and a height of at most half of it, taken from the vertical middle.
        // 40×40 gives height 20 and top 10, so 40×20. 100×30 keeps all 30 rows from top 0, so an
        // image already wider than 2:1 is not cut. coerceAtLeast(1) stops a 1-pixel-wide image
        // from asking for height 0, which createBitmap rejects.
        val height = minOf(source.height, source.width / 2).coerceAtLeast(1)
        val cropped = Bitmap.createBitmap(source, 0, (source.height - height) / 2, source.width, height)
        // The "cover_cropped" prefix and ".jpg" suffix become the uploaded cover's file name.
        val file = File.createTempFile("cover_cropped", ".jpg", cacheDir)
        // Always written as JPEG at quality 90, whatever the source format was.
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        viewModel.onCoverImageCropped(file.absolutePath)
    }

    companion object {
        /**
         * Keys of the recipient extras, read by the lazy properties and written by getIntent.
         */
        const val EXTRA_RECIPIENT_EID = "RECIPIENT_EID"
        const val EXTRA_SINGLE_RECIPIENT = "SINGLE_RECIPIENT"
        /**
         * Distinct codes route the gallery, camera and attachment results in onActivityResult.
         */
        private const val REQUEST_COVER_GALLERY = 11
        private const val REQUEST_COVER_CAMERA = 12
        private const val REQUEST_ATTACHMENT = 13

        /** A news article in [networkEid] for [recipientEid] (a group, or the network when null). */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, networkEid: String, recipientEid: String?, isSingleRecipient: Boolean = false): Intent =
            Intent(context, ComposeNewsActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(EXTRA_RECIPIENT_EID, recipientEid)
                .putExtra(EXTRA_SINGLE_RECIPIENT, isSingleRecipient)
    }
}
