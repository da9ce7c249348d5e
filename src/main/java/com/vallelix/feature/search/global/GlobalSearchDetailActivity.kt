/*
 * Hosts the drill-down list for one search category. It sets up the toolbar, shows the query as
 * the title, and adds GlobalSearchDrilldownFragment with the category and query taken from the
 * intent. The fragment is added only on first creation; after recreation the fragment manager
 * restores the one already there.
 */
package com.vallelix.feature.search.global

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownFragment
import com.vallelix.util.NetworkColorUtils
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityGlobalSearchBinding

/** Hosts the drill-down of one search category ("show all" and category filters of the global search). */
class GlobalSearchDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGlobalSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs after setSupportActionBar so the colours apply to the toolbar now acting as the
        // action bar.
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val query = intent.getStringExtra(EXTRA_QUERY)
        // A null query leaves the title blank.
        supportActionBar?.title = query.orEmpty()
        // On recreation the fragment manager has already restored the fragment. Replacing it again
        // would reset its state.
        if (savedInstanceState == null) {
            // Throws ClassCastException or NullPointerException if the extra is missing, so
            // callers should use getIntent.
            val type = intent.getSerializableExtra(EXTRA_TYPE) as SearchItemUiModel.SearchItemType
            supportFragmentManager.beginTransaction()
                .replace(R.id.globalSearchFrameLayout, GlobalSearchDrilldownFragment.newInstance(type, query))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_TYPE = "search_item_type"
        private const val EXTRA_QUERY = "search_query"

        /**
         * The query may be null, and both the title and the fragment accept that.
         */
        @JvmStatic
        fun getIntent(context: Context, type: SearchItemUiModel.SearchItemType, query: String?): Intent =
            Intent(context, GlobalSearchDetailActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_QUERY, query)
    }
}
