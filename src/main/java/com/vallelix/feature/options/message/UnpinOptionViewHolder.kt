/*
 * Binds one unpin row in the message options list. It shows a fixed unpin icon, the option's text,
 * an optional secondary line, and a configuration button tinted with the network's toolbar colour.
 * Click listeners are set once in init and pass on whichever option was last bound, so a recycled
 * holder reports its current option.
 */
package com.vallelix.feature.options.message

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.setVisible
import com.vallelix.util.NetworkColors
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemMessageOptionUnpinBinding

internal class UnpinOptionViewHolder(
    private val binding: ItemMessageOptionUnpinBinding,
    clickHandler: (MessageOption) -> Unit,
    configureClickHandler: (MessageOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by bindTo, which must run before either click listener fires, since reading an unset
     * lateinit property throws.
     */
    private lateinit var messageOption: MessageOption

    init {
        binding.unpinOptionContainer.setOnClickListener { clickHandler(messageOption) }
        binding.messageOptionConfiguration.setOnClickListener { configureClickHandler(messageOption) }
    }

    fun bindTo(messageOption: MessageOption) {
        this.messageOption = messageOption

        binding.messageOptionIcon.setImageResource(R.drawable.ic_thumbtack_slash)
        binding.messageOptionText.setText(messageOption.text)

        // A null secondary text hides the view, so a recycled row does not keep an earlier
        // option's subtitle.
        if (messageOption.textSecondary == null) {
            binding.messageOptionTextSecondary.setVisible(false)
        } else {
            binding.messageOptionTextSecondary.setText(messageOption.textSecondary)
            binding.messageOptionTextSecondary.setVisible(true)
        }

        binding.messageOptionConfiguration.imageTintList =
            ColorStateList.valueOf(NetworkColors.getInstance().toolbarBgColor)
    }
}
