/*
 * Screen where the user picks an event sort order and a presence filter from two radio groups
 * built from the enum values. It preselects the values passed in the launching intent and returns
 * the chosen pair as RESULT_OK extras. IntentBuilder fills the launch extras, and both directions
 * share the keys EXTRA_SORTING and EXTRA_PRESENCE.
 */
package com.vallelix.feature.event.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.feature.event.usecase.GetEventsListUseCase.PresenceOption
import com.vallelix.feature.event.usecase.GetEventsListUseCase.SortingOption
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityEventFilterBinding

/** Chooses which events the list shows: upcoming or past, and by the user's answer. Returns the choice as a result. */
class EventFilterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventFilterBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setTitle(R.string.EVENT_FILTER_TITLE)
        // A missing or non-matching extra falls back to UPCOMING and ALL, so a builder used
        // without setSortingFilter opens with those two checked.
        val sorting = intent.getSerializableExtra(EXTRA_SORTING) as? SortingOption ?: SortingOption.UPCOMING
        val presence = intent.getSerializableExtra(EXTRA_PRESENCE) as? PresenceOption ?: PresenceOption.ALL
        addOptions(binding.sortingRadioGroup, SortingOption.values().toList(), sorting) { sortingLabel(it) }
        addOptions(binding.presenceRadioGroup, PresenceOption.values().toList(), presence) { presenceLabel(it) }
        binding.applyButton.setOnClickListener {
            // Each checked tag is an index into values(), and it matches because addOptions was
            // fed values() in the same order.
            val result = Intent()
                .putExtra(EXTRA_SORTING, SortingOption.values()[checkedIndex(binding.sortingRadioGroup)])
                .putExtra(EXTRA_PRESENCE, PresenceOption.values()[checkedIndex(binding.presenceRadioGroup)])
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /**
     * Adds one RadioButton per option and checks the one equal to selected; getChildAt(index) is
     * the button just added only if the group started empty.
     */
    private fun <T> addOptions(group: RadioGroup, options: List<T>, selected: T, label: (T) -> Int) {
        options.forEachIndexed { index, option ->
            group.addView(RadioButton(this).apply {
                // A generated id gives group.check a unique target, and the tag keeps the option
                // index for checkedIndex.
                id = View.generateViewId()
                tag = index
                setText(label(option))
            })
            if (option == selected) group.check(group.getChildAt(index).id)
        }
    }

    /**
     * Reads the tag of the checked button; with nothing checked, or with a non-Int tag, it returns
     * 0, the first enum value.
     */
    private fun checkedIndex(group: RadioGroup): Int = group.findViewById<View>(group.checkedRadioButtonId)?.tag as? Int ?: 0

    private fun sortingLabel(option: SortingOption) = when (option) {
        SortingOption.UPCOMING -> R.string.EVENT_FILTER_UPCOMING
        SortingOption.PAST -> R.string.EVENT_FILTER_PAST
    }

    private fun presenceLabel(option: PresenceOption) = when (option) {
        PresenceOption.ALL -> R.string.EVENT_FILTER_ALL
        PresenceOption.ATTENDING -> R.string.EVENT_FILTER_ATTENDING
        PresenceOption.DECLINED -> R.string.EVENT_FILTER_DECLINED
        PresenceOption.MAYBE -> R.string.EVENT_FILTER_MAYBE
        PresenceOption.NO_RESPONSE -> R.string.EVENT_FILTER_NO_RESPONSE
        PresenceOption.CREATED_BY_ME -> R.string.EVENT_FILTER_CREATED_BY_ME
    }

    /** Builds the intent that opens the filter with the current choice selected. */
    class IntentBuilder(private val context: Context) {
        private var sorting: SortingOption? = null
        private var presence: PresenceOption? = null

        /**
         * Either argument may be null; a null is written as a null extra and read back as the
         * default.
         */
        fun setSortingFilter(sortingOption: SortingOption?, presenceOption: PresenceOption?) = apply {
            sorting = sortingOption
            presence = presenceOption
        }

        fun build(): Intent = Intent(context, EventFilterActivity::class.java)
            .putExtra(EXTRA_SORTING, sorting)
            .putExtra(EXTRA_PRESENCE, presence)
    }

    companion object {
        /** The result keys EventListFragment reads. */
        const val EXTRA_SORTING = "sorting_option"
        const val EXTRA_PRESENCE = "presence_option"

        /**
         * Returns the builder, not an Intent, so callers finish with build().
         */
        @JvmStatic
        fun getIntent(context: Context) = IntentBuilder(context)
    }
}
