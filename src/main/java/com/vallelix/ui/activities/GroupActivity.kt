/*
 * Shows a group's header and two tabs, and applies the group options the user picks. onCreate
 * finishes when the network or group id is missing. It then shows a group passed as JSON in the
 * intent, or else the stored copy, and always loads the server's copy, which is stored and shown
 * when it arrives. Picked options come back as a fragment result naming a GroupOptionType. Joining
 * and leaving go through GroupRepository and reload afterwards; notification changes run in a
 * coroutine and redraw from the stored group.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.options.group.GroupOptionsFragment
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.feature.options.group.GroupOptionsStringProvider
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.ui.fragments.FeaturedFragment
import com.vallelix.ui.fragments.TimelineFragment
import com.vallelix.ui.fragments.ViewPagerAdapter
import dagger.android.AndroidInjection
import kotlinx.coroutines.launch
import nl.vallelix.mytao.R
import javax.inject.Inject

/** A group's page: its name, kind, description and members, and its options (join, leave, notifications). */
class GroupActivity : ProfileWithTabsActivity() {

    @Inject lateinit var dbHandler: IDBHandler
    @Inject lateinit var groupRepository: GroupRepository
    @Inject lateinit var gson: Gson
    @Inject lateinit var configureGroupNotificationsUseCase: ConfigureGroupNotificationsUseCase
    @Inject lateinit var groupOptionsStringProvider: GroupOptionsStringProvider
    @Inject lateinit var getGroupTypesUseCase: GetGroupTypesUseCase
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var networkEid: String
    private lateinit var groupEid: String
    /**
     * The last group passed to show. It is null until the first show, and onOptionSelected does
     * nothing while it is null.
     */
    private var group: GroupResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Both ids are checked before setContentView, so a missing one closes the activity without
        // inflating the layout.
        networkEid = intent.getStringExtra(Extra.NETWORK_EID) ?: return finish()
        groupEid = intent.getStringExtra(Extra.GROUP_EID) ?: return finish()
        setContentView(R.layout.activity_group)
        setSupportActionBar(findViewById<Toolbar>(R.id.group_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A group passed along (e.g. from a list) shows at once; the server's copy follows
        intent.getStringExtra(EXTRA_GROUP_JSON)?.let { show(gson.fromJson(it, GroupResponse::class.java)) }
            ?: dbHandler.getGroup(groupEid)?.let(::show)
        findViewById<android.widget.Button>(R.id.group_members_button).setOnClickListener {
            startActivity(UserListActivity.getStartIntent(this, networkEid, UsersCollectionType.GROUP_MEMBERS, groupEid = groupEid))
        }
        showTabs()
        // The option sheet returns its choice under KEY_OPTION as an enum name. valueOf throws on
        // an unknown name, and the !! throws if the key is missing.
        supportFragmentManager.setFragmentResultListener(GroupOptionsFragment.REQUEST_KEY, this) { _, result ->
            onOptionSelected(GroupOptionType.valueOf(result.getString(GroupOptionsFragment.KEY_OPTION)!!))
        }
        load()
    }

    /** The tabs under the header: the group's timeline and its featured items. */
    private fun showTabs() {
        // Each tab pairs its title with a factory, so fragments are built only when the adapter
        // asks for them.
        val tabs = listOf(
            getString(R.string.MAIN_TAB_TIMELINE) to { TimelineFragment.newInstance(groupEid = groupEid) },
            getString(R.string.FEATURED_TITLE) to { FeaturedFragment().apply { arguments = bundleOf(FeaturedFragment.ARG_GROUP_EID to groupEid) } },
        )
        val pager = findViewById<ViewPager>(R.id.group_pager)
        pager.adapter = ViewPagerAdapter(supportFragmentManager, object : ViewPagerAdapter.ViewPagerDelegate {
            override fun getCount() = tabs.size
            override fun getName(position: Int) = tabs[position].first
            override fun createFragment(position: Int): Fragment = tabs[position].second()
        })
        findViewById<TabLayout>(R.id.group_tabs).setupWithViewPager(pager)
    }

    private fun load() {
        // On success the server's copy replaces the stored one before it is shown.
        groupRepository.getGroup(networkEid, groupEid, { loaded ->
            dbHandler.addGroup(loaded)
            show(loaded)
        }, { ErrorHandler.handleError(this, it) })
    }

    private fun show(group: GroupResponse) {
        this.group = group
        supportActionBar?.title = group.name
        findViewById<TextView>(R.id.group_name).text = group.name
        findViewById<TextView>(R.id.group_type).text =
            group.groupType?.let { getGroupTypesUseCase.getGroupTypeName(networkEid, it) ?: it }.orEmpty()
        findViewById<TextView>(R.id.group_description).apply {
            text = group.description
            // A null or blank description hides the view entirely.
            visibility = if (group.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.group_members).text =
            resources.getQuantityString(R.plurals.GROUP_NUM_MEMBERS, group.numMembers, group.numMembers)
        val metadata = group.endUserMetadata
        // The pending and wannabee roles read as a pending request before membership is checked. A
        // member's line also shows whether notifications are on.
        findViewById<TextView>(R.id.group_membership).text = when {
            metadata == null -> ""
            metadata.role == "pending" || metadata.role == "wannabee" -> getString(R.string.GROUP_REQUEST_PENDING)
            metadata.isMember -> getString(
                if (metadata.isNotificationsEnabled) R.string.GROUP_MEMBER_NOTIFICATIONS_ON else R.string.GROUP_MEMBER_NOTIFICATIONS_OFF
            )
            else -> getString(R.string.GROUP_NOT_MEMBER)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.group_action_options, Menu.NONE, R.string.GROUP_OPTIONS)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.group_action_options -> {
            GroupOptionsFragment.newInstance(networkEid, groupEid).show(supportFragmentManager, GroupOptionsFragment.TAG)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun onOptionSelected(type: GroupOptionType) {
        // With no group shown yet, there is nothing to act on, so the choice is dropped.
        val group = group ?: return
        // After a join or leave, the returned group is stored, shown and confirmed, and then load
        // fetches the server's copy again.
        val done = { updated: GroupResponse ->
            dbHandler.addGroup(updated)
            show(updated)
            feedback(type)
            load()
        }
        val failed = { e: Throwable -> ErrorHandler.handleError(this, e) }
        when (type) {
            GroupOptionType.JOIN, GroupOptionType.REQUEST_MEMBERSHIP -> groupRepository.joinGroup(networkEid, group, { done(it) }, { failed(it) })
            GroupOptionType.LEAVE -> groupRepository.leaveGroup(networkEid, group, { done(it) }, { failed(it) })
            // Runs in the activity's lifecycle scope, so it is cancelled with the activity.
            // Afterwards it redraws from the stored group, not from a returned one.
            GroupOptionType.TURN_ON_NOTIFICATIONS, GroupOptionType.TURN_OFF_NOTIFICATIONS -> lifecycleScope.launch {
                try {
                    configureGroupNotificationsUseCase.execute(networkEid, groupEid, type == GroupOptionType.TURN_ON_NOTIFICATIONS)
                    dbHandler.getGroup(groupEid)?.let(::show)
                    feedback(type)
                } catch (e: Exception) {
                    failed(e)
                }
            }
        }
    }

    private fun feedback(type: GroupOptionType) {
        // The snackbar is anchored to the group name view; its text comes from
        // GroupOptionsStringProvider for the chosen option.
        Snackbar.make(findViewById(R.id.group_name), groupOptionsStringProvider.feedback(type), Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_GROUP_JSON = "GROUP_JSON"

        /**
         * Carries only the ids. EXTRA_GROUP_JSON is not set here, so the screen starts from the
         * stored copy, if there is one.
         */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, groupEid: String): Intent =
            Intent(context, GroupActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.GROUP_EID, groupEid)
    }
}
