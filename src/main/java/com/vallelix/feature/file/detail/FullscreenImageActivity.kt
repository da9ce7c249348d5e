/*
 * Opens full-screen images passed in the intent as a list of URLs and a list of names, with one
 * ViewPager2 page per URL. onCreate closes the screen when the URL list is missing or empty. It
 * then pads or trims the names to the URL count, and only on first creation jumps to the requested
 * position after clamping it into range. Every page change goes through showTitle, which reads
 * both lists by the same index, so they must stay the same length. The private adapter builds bare
 * ImageViews and lets Glide load one URL per bound page.
 */
package com.vallelix.feature.file.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vallelix.api.GlideApp
import com.vallelix.ui.activities.Extra
import nl.vallelix.mytao.R

/**
 * Shows images full screen on black: one image, or a row of images to swipe through starting at a position. The
 * toolbar shows the name of the image in view and, for a row, where it is in the row.
 */
class FullscreenImageActivity : AppCompatActivity() {

    /**
     * Set only after the empty check passes, so when onCreate returns early both lists stay
     * uninitialised and must not be read.
     */
    private lateinit var imageUrls: List<String>
    /**
     * One entry per URL, in the same order; null where the caller gave no name.
     */
    private lateinit var imageNames: List<String?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val urls = intent.getStringArrayListExtra(Extra.IMAGE_URLS)
        // With no URLs there is nothing to page through, and finishing here also keeps coerceIn
        // below from getting an upper bound of -1.
        if (urls.isNullOrEmpty()) {
            finish()
            return
        }
        imageUrls = urls
        val names = intent.getStringArrayListExtra(Extra.IMAGE_NAMES).orEmpty()
        // Matches names to URLs by index: with 3 URLs and names [a], the list becomes [a, null,
        // null], and any extra names are dropped.
        imageNames = urls.indices.map { names.getOrNull(it) }

        setContentView(R.layout.activity_fullscreen_image)
        val toolbar = findViewById<Toolbar>(R.id.fullscreen_image_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val pager = findViewById<ViewPager2>(R.id.fullscreen_image_pager)
        pager.adapter = ImagesAdapter(imageUrls)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showTitle(position)
            }
        })
        // After a recreation the pager restores its own page, so the start position from the
        // intent applies only on first creation.
        if (savedInstanceState == null) {
            // Clamped so a stale position cannot point outside the list: position 7 with 3 URLs
            // becomes 2, and -1 becomes 0.
            val position = intent.getIntExtra(Extra.SLIDER_POSITION, 0).coerceIn(0, imageUrls.size - 1)
            pager.setCurrentItem(position, false)
        }
        // Sets the title for whichever page shows now, which covers a restored page as well as the
        // first page.
        showTitle(pager.currentItem)
    }

    private fun showTitle(position: Int) {
        supportActionBar?.title = imageNames[position].orEmpty()
        // A lone image gets no counter; the third of five images shows "3 / 5".
        supportActionBar?.subtitle = if (imageUrls.size > 1) "${position + 1} / ${imageUrls.size}" else null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private class ImagesAdapter(private val urls: List<String>) : RecyclerView.Adapter<ImagesAdapter.ImageHolder>() {

        class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            /**
             * Each page is a bare ImageView sized to fill the pager, which ViewPager2 requires of
             * its pages.
             */
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            return ImageHolder(imageView)
        }

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            // Glide ties the load to the view, so a recycled holder drops its earlier request when
            // a new URL is bound.
            GlideApp.with(holder.imageView).load(urls[position]).fitCenter().into(holder.imageView)
        }

        override fun getItemCount(): Int = urls.size
    }

    companion object {
        /** One image, with its (file) name as title. */
        @JvmStatic
        fun getStartIntent(context: Context, imageUrl: String, imageName: String?): Intent =
            getStartIntent(context, 0, listOf(imageUrl), listOf(imageName))

        /** Images to swipe through, starting at [position]; [imageNames] go with [imageUrls] by index. */
        @JvmStatic
        fun getStartIntent(context: Context, position: Int, imageUrls: List<String>, imageNames: List<String?>): Intent =
            Intent(context, FullscreenImageActivity::class.java)
                .putExtra(Extra.SLIDER_POSITION, position)
                .putStringArrayListExtra(Extra.IMAGE_URLS, ArrayList(imageUrls))
                .putStringArrayListExtra(Extra.IMAGE_NAMES, ArrayList(imageNames))
    }
}
