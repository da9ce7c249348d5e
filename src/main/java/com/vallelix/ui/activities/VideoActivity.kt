/*
 * Builds a full-screen VideoView, picks its source from the intent extras and starts playback with
 * a media controller anchored to the view. If no source is given, the activity closes at once.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Plays one video full screen: the HLS stream when the server offers one, else the file itself. */
class VideoActivity : AppCompatActivity() {

    /**
     * Set in onCreate; other classes can read it but only this class assigns it.
     */
    lateinit var videoView: VideoView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_NAME)
        videoView = VideoView(this)
        setContentView(videoView)
        // A null or blank HLS extra falls back to the plain URL extra.
        val source = intent.getStringExtra(EXTRA_HLS)?.takeIf { it.isNotBlank() } ?: intent.getStringExtra(EXTRA_URL)
        // Only reached when the URL extra is missing as well.
        if (source == null) {
            finish()
            return
        }
        videoView.setMediaController(MediaController(this).also { it.setAnchorView(videoView) })
        videoView.setVideoURI(Uri.parse(source))
        videoView.start()
    }

    companion object {
        const val EXTRA_HLS = "video_hls"
        const val EXTRA_URL = "video_url"
        const val EXTRA_NAME = "video_name"

        @JvmStatic
        fun getStartIntent(context: Context, hls: String?, url: String, name: String?): Intent =
            Intent(context, VideoActivity::class.java)
                .putExtra(EXTRA_HLS, hls)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NAME, name)

        /**
         * Passes no HLS stream, so playback always uses the given URL.
         */
        @JvmStatic
        fun getStartIntentForVideo(context: Context, url: String, title: String?): Intent = getStartIntent(context, null, url, title)
    }
}
