/*
 * Shows a list row holding a horizontal pager of pinned messages, with a tab strip that mirrors
 * the pages. The outer adapter creates a ViewHolder through onCreateViewHolder and passes each
 * PinnedItemsUiModel to bind. bind diffs the messages into an inner DelegatableAdapter, whose
 * delegates render updates, news items and polls. Clicks on inner items and page swipes go to the
 * constructor listeners, along with the current page and the message count from the last bound
 * model. Layout margins switch with tab visibility.
 */
package com.vallelix.ui.pinning

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.models.Message
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.LayoutPinnedItemsBinding

class PinnedMessagesContainerDelegate(
    private val dateUtil: DateUtil,
    private val stringProvider: StringProvider,
    private val pinnedMessageClickListener: (Message, Int, Int) -> Unit, // The second param of the function is the position of the clicked item inside the view pager and the third one is the size of the items
    private val pinnedItemsSwipeListener: (Int, Int) -> Unit,
    private val showMoreClickListener: (Message) -> Unit,
) : AdapterDelegate<PinnedItemsUiModel, PinnedMessagesContainerDelegate.ViewHolder> {

    /**
     * The view type is the model class's hash code, so every instance of this delegate reports the
     * same type.
     */
    override fun getViewType(): Int = PinnedItemsUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is PinnedItemsUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = LayoutPinnedItemsBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: PinnedItemsUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    /**
     * Inner so its listeners can reach the delegate's constructor arguments; the pager, its
     * adapter, the tab mediator and the page callback are wired once per holder and reused across
     * binds.
     */
    inner class ViewHolder(val binding: LayoutPinnedItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val pinnedItemsAdapter: DelegatableAdapter
        private lateinit var item: PinnedItemsUiModel

        /**
         * Adds the pager's current page and the bound message count to the clicked message; for
         * example, a click on the second of three pages passes 1 and 3.
         */
        private val clickListener: (Message) -> Unit = {
            pinnedMessageClickListener(it, binding.pinnedItemsViewPager.currentItem, item.pinnedMessages.size)
        }

        private val viewPagerCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pinnedItemsSwipeListener(position, item.pinnedMessages.size)
            }
        }

        init {
            pinnedItemsAdapter = DelegatableAdapter().apply {
                addDelegate(PinnedUpdateDelegate(dateUtil, clickListener, showMoreClickListener))
                addDelegate(PinnedNewsItemDelegate(dateUtil, clickListener, showMoreClickListener))
                addDelegate(PinnedPollDelegate(stringProvider, dateUtil, clickListener, showMoreClickListener))
            }

            binding.pinnedItemsViewPager.adapter = pinnedItemsAdapter
            // The mediator keeps one tab per pager page; the empty lambda leaves each tab without
            // text or icon.
            TabLayoutMediator(binding.indicatorTabLayout, binding.pinnedItemsViewPager) { _, _ -> }.attach()
            binding.pinnedItemsViewPager.registerOnPageChangeCallback(viewPagerCallback)
        }

        @Suppress("UNCHECKED_CAST")
        fun bind(item: PinnedItemsUiModel) {
            // Stored before the adapter update because the click and page callbacks read it, and
            // reading an unset lateinit throws.
            this.item = item
            pinnedItemsAdapter.setItemsWithDiffs(item.pinnedMessages, CommonDiffUtilCallback(pinnedItemsAdapter.items as List<PinnedUpdateUiModel>, item.pinnedMessages))
            binding.indicatorTabLayout.setVisible(item.tabsVisible)

            // With tabs visible the pager gets the default margin on top and both sides and none
            // below; without tabs all four sides use the small margin.
            val marginTop = if (item.tabsVisible) {
                itemView.resources.getDimensionPixelSize(R.dimen.view_default_margin)
            } else {
                itemView.resources.getDimensionPixelSize(R.dimen.view_margin_small)
            }
            val marginBottom = if (item.tabsVisible) {
                0
            } else {
                itemView.resources.getDimensionPixelSize(R.dimen.view_margin_small)
            }

            binding.pinnedItemsViewPager.updateLayoutParams<LinearLayout.LayoutParams> {
                topMargin = marginTop
                marginStart = marginTop
                marginEnd = marginTop
                bottomMargin = marginBottom
            }
        }
    }
}
