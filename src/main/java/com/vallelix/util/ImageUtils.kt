/*
 * Creates empty JPEG files in a private temp_images folder under filesDir, exposes them to a
 * camera app through a FileProvider content URI, and starts the capture. The caller keeps the
 * returned File and reads the picture from it once the activity result arrives. It also opens a
 * fullscreen viewer for image messages and clears the temp folder.
 */
package com.vallelix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.module.data.model.api.response.MessageResponse
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.vallelix.mytao.R

object ImageUtils {
    val TAG: String = ImageUtils::class.java.name
    const val IMAGE_CAPTURE_REQUEST_CODE = 301

    @JvmStatic
    @JvmOverloads
    fun dispatchCaptureImageIntent(activity: Activity, requestCode: Int = IMAGE_CAPTURE_REQUEST_CODE): File? {
        var showTakingPictureError = false
        // Stays null only if creating the file throws IOException. If no camera app resolves, the
        // file is still created and returned, so a non-null result does not mean capture started.
        var destination: File? = null
        try {
            destination = createEmptyPrivateImageFile(activity)
            val captureIntent = getCaptureImageIntent(activity, destination)
            // resolveActivity gives null when no installed app handles ACTION_IMAGE_CAPTURE.
            if (captureIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(captureIntent, requestCode)
            } else {
                Logger.reportWarning(TAG, "Problem taking a photo - cannot resolve Activity")
                showTakingPictureError = true
            }
        } catch (e: IOException) {
            Logger.reportWarning(TAG, "Problem taking a photo", e)
            showTakingPictureError = true
        }

        if (showTakingPictureError) {
            Toast.makeText(activity, R.string.ERROR_TAKING_PICTURE, Toast.LENGTH_LONG).show()
        }
        return destination
    }

    @JvmStatic
    fun getCaptureImageIntent(activity: Activity, destinationFile: File): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        // EXTRA_OUTPUT makes the camera app write the full-size picture through this content URI
        // into destinationFile.
        putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(activity, "nl.vallelix.mytao.fileprovider", destinationFile)
        )
    }

    fun getCaptureImageUri(context: Context): Uri =
        FileProvider.getUriForFile(
            context,
            "nl.vallelix.mytao.fileprovider",
            createEmptyPrivateImageFile(context)
        )

    @JvmStatic
    @Throws(IOException::class)
    fun createEmptyPrivateImageFile(context: Context): File {
        // The timestamp only has whole-second precision, but createTempFile adds its own unique
        // part to the name, so two calls in the same second still get separate files.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
        return File.createTempFile("Image_" + timeStamp + "_", ".jpg", getTempPrivateImagesDir(context))
    }

    private fun addImageToAndroidGallery(context: Context, path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(path)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    @JvmStatic
    fun showFullScreenImages(
        context: Context,
        messages: List<MessageResponse>?,
        clickedMessage: MessageResponse?
    ) {
        val messageType = clickedMessage?.file?.type
        // Clicks on messages that are not images, or null clicks, open nothing.
        if (messageType != MessageResponse.File.FileType.IMAGE) {
            return
        }

        val clickedFile = clickedMessage?.file ?: return

        var clickedIndex = 0
        // i stays -1 when the clicked file is not among the messages. Example: text, image A,
        // image B (clicked) gives URLs [A, B] and i = 1.
        var i = -1
        val allImageURLs = mutableListOf<String>()
        val allImageTypes = mutableListOf<String>()

        messages?.forEach {
            val file = it.file
            if (file?.type == MessageResponse.File.FileType.IMAGE) {
                allImageURLs.add(file.fileUrl)
                allImageTypes.add(file.filename)

                if (file == clickedFile) {
                    i = clickedIndex
                }
                clickedIndex++
            }
        }

        // The gallery form is used only when there is more than one image and the clicked one was
        // found. Otherwise only the clicked image is shown.
        val fullScreenIntent = if (allImageURLs.size > 1 && i != -1) {
            FullscreenImageActivity.getStartIntent(
                context,
                i,
                allImageURLs,
                allImageTypes
            )
        } else {
            FullscreenImageActivity.getStartIntent(
                context,
                clickedFile.fileUrl,
                clickedFile.filename
            )
        }

        context.startActivity(fullScreenIntent)
    }

    @JvmStatic
    fun deleteTempPicturesFromDisk(appContext: Context) {
        // takeIf skips listing when the path is not a directory. A file that cannot be deleted
        // only logs a warning.
        val tempImageDir = getTempPrivateImagesDir(appContext).takeIf { it.isDirectory }
        tempImageDir?.listFiles()?.forEach {
            it.deleteSafely()
        }
    }

    /**
     * mkdirs runs on every call and its result is ignored, so the folder is recreated whenever it
     * is missing.
     */
    private fun getTempPrivateImagesDir(context: Context) = File(
        context.filesDir,
        "temp_images"
    ).also { it.mkdirs() }
}
