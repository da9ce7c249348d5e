/*
 * Turns each JourneyItemUiModel into a journey card row for a delegate-based RecyclerView adapter.
 * The adapter picks this delegate by view type, asks it to create a ViewHolder, and then calls
 * onBindViewHolder. Binding sets the title, decides which of the badge, progress image and
 * continue button to show, writes a date or step-count line, and loads a progress image chosen
 * from the item's progress.
 */
package com.vallelix.feature.journeys

import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.formatMonthDayAndYear
import com.vallelix.extensions.getInflater

import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemJourneyCardBinding

class JourneyCardAdapterDelegate : AdapterDelegate<JourneyItemUiModel, JourneyCardAdapterDelegate.ViewHolder> {

    /**
     * The view type is the hash of this class, so it is the same for every instance of this
     * delegate.
     */
    override fun getViewType(): Int = JourneyCardAdapterDelegate::class.java.hashCode()
    /**
     * Only the item's type decides the match; viewType is not checked.
     */
    override fun isForViewType(item: Any, viewType: Int): Boolean = item is JourneyItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemJourneyCardBinding.inflate(parent.context.getInflater(), parent, false))
    }
    override fun onBindViewHolder(item: JourneyItemUiModel, holder: ViewHolder) = holder.bind(item)

    @DrawableRes
    private fun getProgressImage(progress: Float) = when {
        // Overlapping ranges resolve to the first branch that matches, so 0.25 gives image 1, 0.3
        // gives image 2, 0.75 gives image 3, and anything above 0.75 gives image 4.
        progress == 0F -> R.drawable.img_journey_progress_0
        progress in 0F..0.25F -> R.drawable.img_journey_progress_1
        progress in 0.25F..0.5F -> R.drawable.img_journey_progress_2
        progress in 0.5F..0.75F -> R.drawable.img_journey_progress_3
        else -> R.drawable.img_journey_progress_4
    }

    /**
     * Declared inner so that bind can reach the outer getProgressImage.
     */
    inner class ViewHolder(private val viewBinding: ItemJourneyCardBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: JourneyItemUiModel) {
            viewBinding.apply {
                labelTitle.text = item.title

                groupNewBadge.isVisible = item.isNew
                // The progress image and continue button appear only for a card that is neither
                // new nor completed; a new card shows just the badge.
                imageProgress.isVisible = !item.isNew and (item.completionDate == null)
                buttonContinue.isVisible = !item.isNew and (item.completionDate == null)

                root.context.let {
                    // A completion date takes priority; without one, the plural form and the
                    // number shown both come from steps, for example 3 gives the plural text
                    // formatted with 3.
                    labelInfo.text = item.completionDate?.let { date ->
                        it.resources.getString(R.string.JOURNEYS_COMPLETED_DATE, date.formatMonthDayAndYear())
                    } ?: it.resources.getQuantityString(R.plurals.JOURNEYS_ITEM_COUNT, item.steps, item.steps)
                }

                imageHero.setImageResource(item.color.color)
                // The progress image loads even while imageProgress is hidden.
                GlideApp.with(root).load(getProgressImage(item.progress)).fitCenter().into(imageProgress)
            }
        }
    }
}
