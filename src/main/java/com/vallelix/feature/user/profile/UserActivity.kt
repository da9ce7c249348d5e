/*
 * Shows a user's profile and serves as the view of UserPresenter: buttons forward clicks to the
 * presenter, and the presenter calls back to fill in name, job title, e-mail, avatar and cover, to
 * switch between own-profile and other-user buttons, and to open dialogs, camera, gallery and
 * other screens. onCreate reads the network and user ids, adds the user's timeline once, then sets
 * parameters, binds and initialises the presenter in that order. For picture changes the chosen
 * upload type survives recreation, a gallery or camera image goes back to the presenter as a URI
 * string, and refreshTimeline reloads both pictures.
 */
package com.vallelix.feature.user.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vallelix.api.GlideApp
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.feature.options.ImageUploadOptionsFragment
import com.vallelix.feature.settings.profile.ProfileSettingsActivity
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.fragments.TimelineFragment
import dagger.android.AndroidInjection
import nl.vallelix.mytao.R
import java.io.File
import javax.inject.Inject

/** A user's profile: name, job, avatar and cover; the own profile changes its pictures, another's can be reported or blocked. */
class UserActivity : AppCompatActivity(), UserView, ImageUploadOptionsFragment.ImageSelectionListener {

    @Inject lateinit var presenter: UserPresenter

    private lateinit var networkEid: String
    /**
     * Which picture the next image is for; set when the source dialog opens or a source is picked,
     * and handed over with the image to onImageCropped.
     */
    private var uploadType = UserPresenter.UploadType.PROFILE
    /**
     * The last shown URLs, kept so refreshTimeline can reload the same pictures.
     */
    private var headerUrl: String? = null
    private var avatarUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Both ids are required; without either the screen closes before any layout is set.
        networkEid = intent.getStringExtra(Extra.NETWORK_EID) ?: return finish()
        val userEid = intent.getStringExtra(Extra.USER_EID) ?: return finish()
        // Restores the pending upload type, as the camera or gallery result may arrive after the
        // activity was recreated.
        savedInstanceState?.getString(STATE_UPLOAD_TYPE)?.let { uploadType = UserPresenter.UploadType.valueOf(it) }
        setContentView(R.layout.activity_user)
        setSupportActionBar(findViewById<Toolbar>(R.id.user_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Button>(R.id.user_change_avatar).setOnClickListener { presenter.onUpdateProfilePictureClicked() }
        findViewById<Button>(R.id.user_change_cover).setOnClickListener { presenter.onUpdateCoverPictureClicked() }
        findViewById<Button>(R.id.user_edit_profile).setOnClickListener { presenter.onUpdateProfileInfoClicked() }
        findViewById<Button>(R.id.user_send_update).setOnClickListener { presenter.onComposeUpdateClicked() }
        findViewById<Button>(R.id.user_report).setOnClickListener { presenter.onReportUserClicked() }
        findViewById<Button>(R.id.user_block).setOnClickListener { presenter.onBlockUserClicked() }
        // The user's updates below the header
        if (savedInstanceState == null) {
            // Only on first creation: after recreation the fragment manager restores the existing
            // timeline, and adding it again would stack a second one.
            supportFragmentManager.beginTransaction().add(R.id.user_timeline, TimelineFragment.newInstance(userEid = userEid)).commit()
        }
        // Parameters first, then bind, so the presenter has its ids and a view to call back before
        // initialize runs.
        presenter.setParameters(networkEid, userEid)
        presenter.bind(this)
        presenter.initialize()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_UPLOAD_TYPE, uploadType.name)
    }

    override fun onDestroy() {
        presenter.unbind()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The gallery returns a content URI, passed on as a string.
            REQUEST_PICK_IMAGE -> data?.data?.let { presenter.onImageSelected(it.toString()) }
            // With no output URI given, the camera returns only a small Bitmap in the data extra;
            // it is written as JPEG at quality 90 to a new time-stamped file in the cache
            // directory and passed on as a file URI.
            REQUEST_CAMERA -> (data?.extras?.get("data") as? Bitmap)?.let { bitmap ->
                val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                presenter.onImageSelected(Uri.fromFile(file).toString())
            }
        }
    }

    override fun toggleLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.user_progress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun toggleAvatarLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.user_avatar_progress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun openComposeUpdateScreen(userEid: String) {
        startActivity(
            Intent(this, ComposeMessageActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.RECIPIENT_EID, userEid)
        )
    }

    override fun showUserName(name: String?) {
        findViewById<TextView>(R.id.user_name).text = name
        supportActionBar?.title = name
    }

    override fun showJobTitle(jobTitle: String?) {
        findViewById<TextView>(R.id.user_job_title).apply {
            text = jobTitle
            // A null or blank job title hides the line.
            visibility = if (jobTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun showAvatar(avatarUrl: String?, isExternal: Boolean) {
        this.avatarUrl = avatarUrl
        // The external badge follows the presenter's flag, independent of the avatar URL.
        findViewById<TextView>(R.id.user_external).visibility = if (isExternal) View.VISIBLE else View.GONE
        loadImage(avatarUrl, R.id.user_avatar)
    }

    override fun showHeaderImage(headerImageUrl: String?, themeHeaderImageUrl: String?) {
        // The user's own cover wins; the theme's header is the fallback, and with neither the view
        // is cleared.
        headerUrl = headerImageUrl ?: themeHeaderImageUrl
        loadImage(headerUrl, R.id.user_header)
    }

    /**
     * The view's tag records the requested URL, null or blank included. With fresh set, Glide
     * skips both its memory cache and its disk cache, so a changed image behind the same URL loads
     * anew.
     */
    private fun loadImage(url: String?, viewId: Int, fresh: Boolean = false) {
        val view = findViewById<ImageView>(viewId)
        view.tag = url
        // Null or blank clears the picture instead of loading.
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
            return
        }
        val request = GlideApp.with(this).load(url)
        (if (fresh) request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) else request).into(view)
    }

    override fun toggleProfileActions(isCurrentUser: Boolean) {
        // The own profile shows the avatar, cover and edit buttons and hides update, report and
        // block; another user's profile shows the opposite set.
        val own = if (isCurrentUser) View.VISIBLE else View.GONE
        val other = if (isCurrentUser) View.GONE else View.VISIBLE
        listOf(R.id.user_change_avatar, R.id.user_change_cover, R.id.user_edit_profile).forEach { findViewById<View>(it).visibility = own }
        listOf(R.id.user_send_update, R.id.user_report, R.id.user_block).forEach { findViewById<View>(it).visibility = other }
    }

    override fun updateUserProfile(user: UserResponse) {
        findViewById<TextView>(R.id.user_email).apply {
            text = user.primaryEmail
            visibility = if (user.primaryEmail.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun displayImageSourceSelection(uploadType: UserPresenter.UploadType) {
        // Stored before the dialog opens; COVER maps to the dialog's cover type and every other
        // type to profile.
        this.uploadType = uploadType
        val type = if (uploadType == UserPresenter.UploadType.COVER) {
            ImageUploadOptionsFragment.SelectImageType.COVER
        } else {
            ImageUploadOptionsFragment.SelectImageType.PROFILE
        }
        ImageUploadOptionsFragment.newInstance(type).show(supportFragmentManager, IMAGE_OPTIONS_TAG)
    }

    override fun onImageSourceSelected(option: ImageUploadOptionsFragment.ImageSelectionListener.Option, selectImageType: ImageUploadOptionsFragment.SelectImageType) {
        // The dialog's own type overrides the stored one, so the image goes to the picture the
        // dialog was opened for.
        uploadType = if (selectImageType == ImageUploadOptionsFragment.SelectImageType.COVER) UserPresenter.UploadType.COVER else UserPresenter.UploadType.PROFILE
        when (option) {
            ImageUploadOptionsFragment.ImageSelectionListener.Option.CAMERA -> presenter.onImageFromCameraSelected()
            ImageUploadOptionsFragment.ImageSelectionListener.Option.GALLERY -> presenter.onImageFromGallerySelected()
            ImageUploadOptionsFragment.ImageSelectionListener.Option.DELETE -> presenter.onDeleteImageSelected()
        }
    }

    override fun displayReportUserConfirmationDialog() =
        confirm(R.string.PROFILE_REPORT_USER_CONFIRM) { presenter.onReportUserConfirmed() }

    override fun displayUserReportedDialog() = inform(R.string.PROFILE_USER_REPORTED)

    override fun displayBlockUserConfirmationDialog() =
        confirm(R.string.PROFILE_BLOCK_USER_CONFIRM) { presenter.onBlockUserConfirmed() }

    override fun displayUserBlockedDialog() = inform(R.string.PROFILE_USER_BLOCKED)

    override fun displayDeleteConfirmation() =
        confirm(R.string.PROFILE_DELETE_AVATAR_CONFIRM) { presenter.deleteProfilePicture() }

    /**
     * OK runs the action; cancel only closes the dialog.
     */
    private fun confirm(message: Int, onConfirm: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun inform(message: Int) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    @Suppress("DEPRECATION")
    override fun startCamera() {
        // No output URI is given, so the result arrives as a Bitmap extra, handled in
        // onActivityResult.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    @Suppress("DEPRECATION")
    override fun startImagePicker() {
        // Accepts any image type the picker offers.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    // The picked image is uploaded as it is: no cropping step in this build
    override fun startImageCropper(imageUri: String) = presenter.onImageCropped(imageUri, uploadType)

    // A new avatar or cover shows at once: reload the pictures past the image caches
    override fun refreshTimeline() {
        // Uses the stored URLs, so a picture that was never shown stays empty.
        loadImage(avatarUrl, R.id.user_avatar, fresh = true)
        loadImage(headerUrl, R.id.user_header, fresh = true)
    }

    override fun showProfileInfoScreen(networkEid: String) {
        startActivity(ProfileSettingsActivity.newIntent(this, networkEid))
    }

    override fun showError(throwable: Throwable) = ErrorHandler.handleError(this, throwable)

    companion object {
        // The request codes tell the two results apart in onActivityResult.
        private const val REQUEST_PICK_IMAGE = 401
        private const val REQUEST_CAMERA = 402
        // Bundle key for the pending upload type.
        private const val STATE_UPLOAD_TYPE = "UPLOAD_TYPE"
        private const val IMAGE_OPTIONS_TAG = "IMAGE_OPTIONS"

        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, userEid: String): Intent =
            Intent(context, UserActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.USER_EID, userEid)
    }
}
