/*
 * Hosts one or more user lists in a ViewPager with a tab strip, chosen by the extras of its start
 * intent. The recipients mode shows a single MessageRecipientsListFragment page directly;
 * otherwise the collection type picks the title, the presenter builds the tabs and calls back
 * showTabs, and each tab becomes a UserListFragment. The companion builders write the extras that
 * onCreate reads, and a missing network or type closes the screen at once.
 */
package com.vallelix.feature.user.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vallelix.module.data.model.api.response.MessageResponse.RsvpStatus
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.fragments.MessageRecipientsListFragment
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import dagger.android.AndroidInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** The people around a message or a group: its likers, its audience per answer, its readers, or a group's members. */
class UserListActivity : AppCompatActivity(), UserListContainerPresenter.View {

    @Inject lateinit var presenter: UserListContainerPresenter
    @Inject lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var networkEid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Without a network extra the activity finishes before any layout is set, leaving the
        // lateinit field unset.
        networkEid = intent.getStringExtra(Extra.NETWORK_EID) ?: return finish()
        setContentView(R.layout.activity_user_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.user_list_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (intent.getBooleanExtra(EXTRA_RECIPIENTS, false)) {
            // The audience of an update: the users and groups it was sent to
            supportActionBar?.title = getString(R.string.RECIPIENTS_TITLE)
            showPages(listOf(getString(R.string.RECIPIENTS_TITLE))) {
                // The message id is required here; getRecipientsIntent always puts it.
                MessageRecipientsListFragment.newInstance(networkEid, intent.getStringExtra(Extra.MESSAGE_EID)!!)
            }
            // Returns before the presenter is bound, so this mode loads no tabs and logs no screen
            // event.
            return
        }
        // The extra holds an enum name: a missing one finishes the screen, a name no constant
        // matches makes valueOf throw.
        val type = UsersCollectionType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: return finish())
        // The keys mix collection types and RSVP answers so one map serves both the screen title
        // and the presenter's tab titles; for AUDIENCE the presenter looks up YES, MAYBE and NO.
        val titles = mapOf<Any, String>(
            UsersCollectionType.LIKERS to getString(R.string.LIKERS_TITLE),
            UsersCollectionType.GROUP_MEMBERS to getString(R.string.MEMBERS_TITLE),
            UsersCollectionType.NETWORK to getString(R.string.PEOPLE_TITLE),
            UsersCollectionType.READERS to getString(R.string.READERS_TITLE),
            UsersCollectionType.NOT_READERS to getString(R.string.NOT_READERS_TITLE),
            RsvpStatus.YES to getString(R.string.RSVP_YES),
            RsvpStatus.MAYBE to getString(R.string.RSVP_MAYBE),
            RsvpStatus.NO to getString(R.string.RSVP_NO),
        )
        // Types without an entry, AUDIENCE among them, fall back to the audience title.
        supportActionBar?.title = titles[type] ?: getString(R.string.AUDIENCE_TITLE)
        // The screen name follows the type, so READERS logs user_list_readers.
        analyticsWrapper.logEvent(Event.Screen(this, "user_list_${type.name.lowercase()}"), false)
        presenter.bind(this)
        presenter.loadTabs(type, intent.getStringExtra(Extra.MESSAGE_EID), intent.getStringExtra(Extra.GROUP_EID), titles)
    }

    override fun onDestroy() {
        presenter.unbind()
        super.onDestroy()
    }

    /**
     * Each tab becomes a UserListFragment only when the adapter calls createFragment for its
     * position.
     */
    override fun showTabs(tabs: List<UserListContainerPresenter.Tab>) = showPages(tabs.map { it.title }) { position ->
        tabs[position].let { UserListFragment.newInstance(it.type, networkEid, it.groupEid, it.parentEid, it.rsvp) }
    }

    private fun showPages(titles: List<String>, page: (Int) -> Fragment) {
        val pager = findViewById<ViewPager>(R.id.user_list_pager)
        val tabLayout = findViewById<TabLayout>(R.id.user_list_tabs)
        pager.adapter = ViewPagerAdapter(supportFragmentManager, object : ViewPagerAdapter.ViewPagerDelegate {
            override fun getCount() = titles.size
            override fun createFragment(position: Int): Fragment = page(position)
            override fun getName(position: Int) = titles[position]
        })
        tabLayout.setupWithViewPager(pager)
        // A single page, as in the recipients mode or a plain likers list, hides the tab strip;
        // the readers list gets two tabs, readers and not-readers.
        tabLayout.visibility = if (titles.size > 1) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Keys read back in onCreate; the builders and the reader must use the same ones.
         */
        private const val EXTRA_TYPE = "USERS_TYPE"
        private const val EXTRA_RECIPIENTS = "RECIPIENTS"

        /** The recipients (users and groups) of a message. */
        @JvmStatic
        fun getRecipientsIntent(context: Context, networkEid: String, messageEid: String): Intent =
            Intent(context, UserListActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.MESSAGE_EID, messageEid)
                .putExtra(EXTRA_RECIPIENTS, true)

        /** [messageEid] for the lists of a message (likers, audience, readers), [groupEid] for a group's members. */
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(context: Context, networkEid: String, type: UsersCollectionType, messageEid: String? = null, groupEid: String? = null): Intent =
            Intent(context, UserListActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(EXTRA_TYPE, type.name)
                .putExtra(Extra.MESSAGE_EID, messageEid)
                .putExtra(Extra.GROUP_EID, groupEid)
    }
}
