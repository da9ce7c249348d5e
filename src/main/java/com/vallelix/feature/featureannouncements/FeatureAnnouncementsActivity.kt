/*
 * Shows announcement slides in a vertical list. The activity asks the view model for them on
 * create, renders each new state into the adapter, and acts on the state's one-shot error and
 * markedAsRead values. When no feature id is given, the done button requests mark-as-read and the
 * screen closes only once the state reports markedAsRead; with a feature id it closes at once.
 */
package com.vallelix.feature.featureannouncements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.ui.activities.Extra
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityFeatureAnnouncementsBinding
import nl.vallelix.vallelix.databinding.ItemFeatureSlideBinding

/**
 * "What's new": the slides of a feature announcement. Without [EXTRA_FEATURE_EID] it shows the newest unread one,
 * which "done" marks as read.
 */
class FeatureAnnouncementsActivity : AppCompatActivity(), Observer<FeatureAnnouncementsState> {

    /**
     * Set by AndroidInjection.inject, which runs before super.onCreate so that the factory exists
     * before the view model is built.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityFeatureAnnouncementsBinding
    private lateinit var viewModel: FeatureAnnouncementsViewModel
    private val adapter = SlidesAdapter()

    /**
     * A missing network extra becomes an empty string, not null.
     */
    private val networkEid: String get() = intent.getStringExtra(Extra.NETWORK_EID).orEmpty()
    private val featureEid: String? get() = intent.getStringExtra(EXTRA_FEATURE_EID)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityFeatureAnnouncementsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.FEATURE_ANNOUNCEMENTS_TITLE)
        binding.slidesList.layoutManager = LinearLayoutManager(this)
        binding.slidesList.adapter = adapter
        viewModel = ViewModelProvider(this, viewModelFactory).get(FeatureAnnouncementsViewModel::class.java)
        viewModel.observeUiState(this, this)
        viewModel.subscribe(networkEid, featureEid)
        binding.buttonDone.setOnClickListener {
            // featureEid is read from the intent on each click; null sends MarkAsRead and leaves
            // finishing to onChanged.
            if (featureEid == null) viewModel.markAsRead(networkEid) else finish()
        }
    }

    override fun onChanged(state: FeatureAnnouncementsState?) {
        // Null states are skipped; the slides are replaced on every state, and each one-shot value
        // is fetched with get(state) before the activity acts on it.
        state ?: return
        adapter.slides = state.slides
        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }
        state.markedAsRead.get(state)?.let { finish() }
    }

    private class SlidesAdapter : RecyclerView.Adapter<SlidesAdapter.Holder>() {
        /**
         * Each assignment replaces the whole list and redraws every row through
         * notifyDataSetChanged.
         */
        var slides: List<FeatureAnnouncementResponse.Slide> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = slides.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemFeatureSlideBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val slide = slides[position]
            holder.binding.slideTitle.text = slide.title
            holder.binding.slideBody.text = slide.body
            // Calling into on the same ImageView replaces any earlier Glide load, so a recycled
            // row does not keep a stale image.
            Glide.with(holder.binding.slideImage).load(slide.image).into(holder.binding.slideImage)
        }

        class Holder(val binding: ItemFeatureSlideBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val EXTRA_FEATURE_EID = "FEATURE_EID"

        /**
         * JvmOverloads adds a two-argument Java overload with featureEid null, which makes
         * subscribe pass isNewAnnouncement as true.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, networkEid: String, featureEid: String? = null): Intent =
            Intent(context, FeatureAnnouncementsActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(EXTRA_FEATURE_EID, featureEid)
    }
}
