/*
 * Shows the People screen as swipeable tabs of user lists, built from the tab list the presenter
 * hands back. Injection happens in onAttach, the presenter is bound in onViewCreated and asked for
 * the tabs, and showTabs then fills a ViewPager whose pages are UserListFragment instances; the
 * presenter is unbound when the view is destroyed. The toolbar's search item opens user search for
 * the stored network.
 */
package com.vallelix.feature.user.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vallelix.feature.search.SearchActivity
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.view.FabState
import com.vallelix.viewmodel.FragmentBridgeViewModel
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** The People screen (More › People): everyone, and the colleagues of the user's organisation units, as tabs. */
class TabbedUserListFragment : Fragment(), UserListContainerPresenter.View {

    @Inject lateinit var presenter: UserListContainerPresenter
    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory

    private var tabs: List<UserListContainerPresenter.Tab> = emptyList()

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the injected fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tabbed_user_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Binding must come before loading: the presenter calls showTabs on its bound view, and
        // with no view bound the tabs are dropped. The lambda builds the first tab's title from
        // the network name.
        presenter.bind(this)
        presenter.loadPeopleTabs { getString(R.string.PEOPLE_ALL, it) }
        ViewModelProvider(requireActivity(), viewModelsFactory).get(FragmentBridgeViewModel::class.java)
            .updateActivityConfiguration(R.id.peopleScreen, ActivityConfiguration(getString(R.string.PEOPLE_TITLE), 0f, FabState.NONE, false, true))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val networkEid = presenter.networkEid
        // Any other item, and also search when no network is stored, goes to the default handling.
        if (item.itemId != R.id.action_search || networkEid == null) return super.onOptionsItemSelected(item)
        startActivity(SearchActivity.getUserSearchIntent(requireContext(), networkEid))
        return true
    }

    override fun onDestroyView() {
        presenter.unbind()
        super.onDestroyView()
    }

    override fun showTabs(tabs: List<UserListContainerPresenter.Tab>) {
        this.tabs = tabs
        val root = requireView()
        val pager = root.findViewById<ViewPager>(R.id.tabbed_user_list_pager)
        val tabLayout = root.findViewById<TabLayout>(R.id.tabbed_user_list_tabs)
        // With no stored network the pager gets no adapter, though the tab list is still kept.
        val networkEid = presenter.networkEid ?: return
        pager.adapter = ViewPagerAdapter(childFragmentManager, object : ViewPagerAdapter.ViewPagerDelegate {
            // The delegate reads the tabs field, not the parameter, so it reports whatever list
            // was stored last.
            override fun getCount() = this@TabbedUserListFragment.tabs.size
            override fun createFragment(position: Int): Fragment = this@TabbedUserListFragment.tabs[position].let {
                UserListFragment.newInstance(it.type, networkEid, it.groupEid, it.parentEid, it.rsvp)
            }
            override fun getName(position: Int) = this@TabbedUserListFragment.tabs[position].title
        })
        tabLayout.setupWithViewPager(pager)
        // The tab strip shows only with more than one tab; a single list is shown without tabs.
        tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
    }
}
