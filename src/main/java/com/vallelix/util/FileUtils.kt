package com.vallelix.util

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.vallelix.module.data.model.domain.LocalAttachment
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.Toast
import com.vallelix.VallelixApplication
import nl.vallelix.mytao.R
import java.io.File

/** Files on the device: downloads through the system's DownloadManager, names, sizes and types of picked files. */
object FileUtils {

    private const val DEFAULT_MIME_TYPE = "application/octet-stream"

    @JvmStatic
    fun getIconForMimeType(mimeType: String?): FileIcon = FileIcon.forMimeType(mimeType)

    /** Downloads [url] into the Downloads folder under the name the URL suggests. */
    @JvmStatic
    fun downloadFile(context: Context?, url: String, mimeType: String?) {
        downloadFile(context, url, null, mimeType)
    }

    /**
     * Downloads [url] into the Downloads folder as [fileName] (or the name the URL suggests), with a notification.
     * A file of the current network is asked for with the user's access token.
     */
    @JvmStatic
    fun downloadFile(context: Context?, url: String, fileName: String?, mimeType: String?) {
        val appContext = (context ?: VallelixApplication.getApplication()).applicationContext
        val name = fileName?.takeIf { it.isNotBlank() } ?: URLUtil.guessFileName(url, null, mimeType)
        val accessToken = if (isCurrentNetworkUrl(url)) {
            VallelixApplication.getAppComponent().getSharedStorageUtils().validAccessToken
        } else {
            null
        }
        enqueueDownload(
            context = appContext,
            accessToken = accessToken,
            url = url,
            name = name,
            mimeType = mimeType ?: mimeTypeOfName(name),
            shouldShowNotification = true
        )
        // Callers may run off the main thread (React Native modules)
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(appContext, R.string.FILE_DOWNLOAD_STARTED, Toast.LENGTH_SHORT).show()
        }
    }

    /** Hands the download to the DownloadManager; returns its download id. */
    @JvmStatic
    fun enqueueDownload(
        context: Context,
        accessToken: String?,
        url: String,
        name: String,
        mimeType: String,
        shouldShowNotification: Boolean
    ): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setMimeType(mimeType)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
            .setNotificationVisibility(
                if (shouldShowNotification) {
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                } else {
                    DownloadManager.Request.VISIBILITY_HIDDEN
                }
            )
        if (accessToken != null) {
            request.addRequestHeader("Authorization", "Bearer $accessToken")
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return downloadManager.enqueue(request)
    }

    /** The display name and the size in bytes of a picked file; each null when the provider does not tell. */
    @JvmStatic
    fun getFileNameAndSizeBytes(context: Context, uri: Uri): Pair<String?, Long?> {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(requireNotNull(uri.path) { "File uri without a path: $uri" })
            return Pair(file.name, if (file.exists()) file.length() else null)
        }
        context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                val name = if (nameIndex >= 0 && !cursor.isNull(nameIndex)) cursor.getString(nameIndex) else null
                val size = if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else null
                return Pair(name ?: uri.lastPathSegment, size)
            }
        }
        return Pair(uri.lastPathSegment, null)
    }

    /** A picked or captured image (as a uri string) as an attachment to upload; throws for a uri that is no image. */
    fun createLocalImageAttachment(uri: String): LocalAttachment {
        val context = com.vallelix.VallelixApplication.getApplication()
        // the composer hands a cropped cover over as a file path
        val fileUri = if (uri.startsWith("/")) Uri.fromFile(File(uri)) else Uri.parse(uri)
        val mimeType = getMimeType(context, fileUri)
        require(mimeType.startsWith("image/")) { "Not an image: $uri" }
        val (name, size) = getFileNameAndSizeBytes(context, fileUri)
        return LocalAttachment(LocalAttachment.Type.SELECTED_IMAGE_FILE, fileName = name ?: "image", fileSize = size?.toString(),
            mimeType = mimeType, fileUri = fileUri)
    }

    /** The MIME type of a picked file: as its provider tells, else from its extension. */
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri)?.let { return it }
        }
        return mimeTypeOfName(uri.lastPathSegment.orEmpty())
    }

    /** The android.resource:// uri of a resource, e.g. to hand an icon to code that loads uris. */
    @JvmStatic
    fun resourceIdToUri(context: Context, resourceId: Int): Uri {
        val resources = context.resources
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resourceId))
            .appendPath(resources.getResourceTypeName(resourceId))
            .appendPath(resources.getResourceEntryName(resourceId))
            .build()
    }

    private fun mimeTypeOfName(name: String): String {
        val extension = name.substringAfterLast('.', "").lowercase()
        if (extension.isEmpty()) return DEFAULT_MIME_TYPE
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: DEFAULT_MIME_TYPE
    }

    /** Whether [url] is on a host of the selected network (its own domain or its base URL). */
    private fun isCurrentNetworkUrl(url: String): Boolean {
        val component = VallelixApplication.getAppComponent()
        val networkEid = component.getSharedStorageUtils().networkEid ?: return false
        val network = component.dbHandler().getNetwork(networkEid) ?: return false
        val host = Uri.parse(url).host ?: return false
        return host.equals(Uri.parse(network.baseUrl).host, ignoreCase = true) ||
            host.equals("${network.subdomain}.vallelix.com", ignoreCase = true)
    }
}
