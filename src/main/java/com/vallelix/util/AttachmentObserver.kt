/*
 * Lifecycle observer that registers two activity-result launchers on ON_CREATE and republishes
 * their URIs through attachmentResult. Every capture or pick call needs onCreate to have run,
 * because the launchers are lateinit. The pickUp methods store requestType before launching
 * GetContent, and its callback tags the result with it. captureImage stores the destination URI
 * that the TakePicture callback reports. Results are posted, so observers receive them later on
 * the main thread.
 */
package com.vallelix.util

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

class AttachmentObserver(private val registry: ActivityResultRegistry) : LifecycleObserver {

    private lateinit var getContent: ActivityResultLauncher<String>
    private lateinit var takePicture: ActivityResultLauncher<Uri>

    /**
     * Stays -1 until a pickUp method sets it.
     */
    private var requestType: Int = -1
    private val _resultToDispatch = MutableLiveData<AttachmentResult>()
    val attachmentResult: LiveData<AttachmentResult> = _resultToDispatch

    private lateinit var imageDestinationPath: Uri

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        takePicture = registry.register(VALLELIX_TAKE_PICTURE_KEY, ActivityResultContracts.TakePicture()) {
            // TakePicture yields only a success flag; the image was written to the stored
            // destination URI.
            if (it && ::imageDestinationPath.isInitialized) {
                _resultToDispatch.postValue(AttachmentResult(REQUEST_TYPE_IMAGE, imageDestinationPath))
            }
        }

        getContent = registry.register(VALLELIX_GET_CONTENT_KEY, ActivityResultContracts.GetContent()) {
            // A null URI, as on cancel, posts nothing.
            it?.let { uri ->
                _resultToDispatch.postValue(AttachmentResult(requestType, uri))
            }
        }
    }

    fun captureImage(uri: Uri) {
        imageDestinationPath = uri
        takePicture.launch(imageDestinationPath)
    }

    fun pickUpImage() {
        requestType = REQUEST_TYPE_IMAGE
        getContent.launch("image/*")
    }

    fun pickUpVideo() {
        requestType = REQUEST_TYPE_VIDEO
        getContent.launch("video/*")
    }

    fun pickUpFile() {
        requestType = REQUEST_TYPE_FILE
        getContent.launch("*/*")
    }

    class AttachmentResult(val requestType: Int, val uri: Uri)

    companion object {
        private const val VALLELIX_TAKE_PICTURE_KEY = "vallelixTakePicture"
        private const val VALLELIX_GET_CONTENT_KEY = "vallelixGetContent"

        const val REQUEST_TYPE_IMAGE = 0
        const val REQUEST_TYPE_VIDEO = 1
        const val REQUEST_TYPE_FILE = 2
    }
}
