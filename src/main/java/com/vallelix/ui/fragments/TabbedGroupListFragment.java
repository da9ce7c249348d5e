/*
 * Shows group lists as tabbed ViewPager pages, choosing the content from the list-type argument
 * ("basic" or "organization") and from whether the user lacks the access_network_groups
 * permission. onAttach injects dependencies and reads the network id, list type, page count and
 * group-type labels; onViewCreated depends on these when it builds the tabs, the pager and the
 * theme colours and publishes the screen configuration. Users without that permission get one page
 * and a hidden tab strip. The search menu item opens the group search screen for the current
 * network.
 */
package com.vallelix.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallelix.feature.search.SearchActivity;
import com.vallelix.module.data.model.api.response.GroupTypeResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.view.FabState;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.UiUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import nl.vallelix.mytao.R;

public class TabbedGroupListFragment extends Fragment {

	/**
	 * The normal page count; pageCount drops to 1 for users without group access.
	 */
	private static final int PAGE_COUNT = 2;

	/**
	 * Position of the "my" page; any other position maps to the second page.
	 */
	private static final int PAGE_MY_GROUPS = 0;

	private TabLayout groupTabs;
	private ViewPager groupsPager;
	private ViewPagerAdapter adapter;

	private String groupListType;

	private boolean isExternalUser;

	private String businessUnitLabel;
	private String departmentLabel;

	private String networkEid;

	/**
	 * Read live by the pager delegate's getCount, so onAttach must set it before configurePager
	 * runs.
	 */
	private int pageCount = PAGE_COUNT;
	private boolean isSingleTab;

	@Inject
	SharedStorageUtils sharedStorageUtils;

	@Inject
	StringProvider stringProvider;

	@Inject
	IDBHandler dbHandler;

	@Inject
	ViewModelProvider.Factory viewModelsFactory;

	@Nullable
	private FragmentBridgeViewModel fragmentBridgeViewModel;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_group_list_container, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViewModel();
		setHasOptionsMenu(true);

		groupTabs = view.findViewById(R.id.groups_tab_layout);
		groupsPager = view.findViewById(R.id.groups_view_pager);
		// The tabs take their titles from the adapter's getName.
		groupTabs.setupWithViewPager(groupsPager);

		groupTabs.setVisibility(isSingleTab ? View.GONE : View.VISIBLE);

		configurePager(networkEid, groupListType);

		initElementsWithThemeColors(NetworkColors.getInstance());

		createContainerConfiguration();
	}

	@Override
	public void onAttach(Context context) {
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
		networkEid = sharedStorageUtils.getNetworkEid();
		// Arguments are required here, under a key that is itself a string resource.
		groupListType = getArguments().getString(getString(R.string.NAV_ARG_GROUP_LIST_TYPE));

		//Hide tabs for externals
		isExternalUser = !dbHandler.getNetwork(networkEid).hasPermission("access_network_groups");
		// Users without access_network_groups count as external and get a single tab.
		isSingleTab = isExternalUser;
		pageCount = isSingleTab ? 1 : PAGE_COUNT;

		List<GroupTypeResponse> groupTypes = dbHandler.getGroupTypes(networkEid);
		// Only the ids business_unit and department are used; if an id repeats, the last wins, and
		// if one is absent its label stays null and goes to getMyOrganizationLabel as is.
		for (GroupTypeResponse groupType : groupTypes) {
			if (groupType.getId().equals("business_unit")) {
				businessUnitLabel = stringProvider.getGroupTypeLabel(groupType.getName());
			} else if (groupType.getId().equals("department")) {
				departmentLabel = stringProvider.getGroupTypeLabel(groupType.getName());
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.action_search){
			startActivity(SearchActivity.getGroupsSearchIntent(requireActivity(), networkEid));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void createContainerConfiguration() {
		// Only the exact value "basic" selects the groups title and screen id; any other value
		// selects organization.
		boolean isBasic = groupListType.equals("basic");
		String title = getString(isBasic ? R.string.MENU_ITEM_GROUPS : R.string.MENU_ITEM_ORGANIZATION);

		ActivityConfiguration configuration = new ActivityConfiguration(
				title,
				isSingleTab ? 4.0f : 0f,
				FabState.NONE.INSTANCE,
				false,
				true
		);
		// Skipped when the activity does not implement BridgeViewModel.
		if (fragmentBridgeViewModel != null)
			fragmentBridgeViewModel.updateActivityConfiguration(isBasic ? R.id.groupsScreen : R.id.organizationScreen, configuration);
	}

	private void initElementsWithThemeColors(NetworkColors colors) {
		int tfTextColor = colors.getToolbarFgColor();
		groupTabs.setBackgroundColor(colors.getToolbarBgColor());
		// The selected tab colour is derived from the toolbar foreground colour; unselected tabs
		// use that colour directly.
		groupTabs.setTabTextColors(UiUtils.getTabTextSelectedColor(tfTextColor), tfTextColor);
	}

	private void configurePager(final String networkEid, final String listType) {
		// The delegate captures networkEid and listType when it is created but reads pageCount on
		// each call.
		adapter = new ViewPagerAdapter(getChildFragmentManager(), new ViewPagerAdapter.ViewPagerDelegate() {
			@Override
			public int getCount() {
				return pageCount;
			}

			@Override
			public Fragment createFragment(int position) {
				// Unknown list types fall back to the basic pages.
				switch (listType){
					case "organization": {
						return createEnterpriseGroupFragment(networkEid, position);
					}
					case "basic":
					default: {
						return createBasicGroupFragment(networkEid, position, isExternalUser);
					}
				}
			}

			@Override
			public String getName(int position) {
				return getTabName(listType, position);
			}
		});
		groupsPager.setAdapter(adapter);
	}

	/**
	 * Page 0 shows all of the user's groups for externals and only basic groups for others; any
	 * other position shows the network-wide list.
	 */
	private Fragment createBasicGroupFragment(String networkEid, int position, boolean isExternal) {
		switch (position) {
			case PAGE_MY_GROUPS: {
				if (isExternal) {
					return GroupsListFragment.ofMyGroups(networkEid);
				} else {
					return GroupsListFragment.ofMyBasicGroups(networkEid);
				}
			}
			default: {
				return GroupsListFragment.ofNetwork(networkEid);
			}
		}
	}

	/**
	 * Page 0 shows enterprise groups; any other position shows enterprise teams.
	 */
	private Fragment createEnterpriseGroupFragment(String networkEid, int position) {
		switch (position) {
			case PAGE_MY_GROUPS: {
				return GroupsListFragment.ofMyEnterpriseGroups(networkEid);
			}
			default: {
				return GroupsListFragment.ofMyEnterpriseTeams(networkEid);
			}
		}
	}

	/**
	 * For organization lists, page 0 is titled from the business-unit label and the other page
	 * from the department label; basic lists use fixed "my" and "all" strings.
	 */
	private String getTabName(String listType, int position) {
		switch (listType){
			case "organization": {
				switch (position) {
					case PAGE_MY_GROUPS:
						return stringProvider.getMyOrganizationLabel(businessUnitLabel);
					default:
						return stringProvider.getMyOrganizationLabel(departmentLabel);
				}
			}
			case "basic":
			default: {
				switch (position) {
					case PAGE_MY_GROUPS:
						return getString(R.string.GROUP_SEARCH_MY_SEGMENT);
					default:
						return getString(R.string.GROUP_SEARCH_ALL_SEGMENT);
				}
			}
		}
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Same activity-scoped lookup as elsewhere; the view model stays null when the activity does
	 * not implement BridgeViewModel.
	 */
	private void initViewModel() {
		ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), viewModelsFactory);
		if (requireActivity() instanceof BridgeViewModel) {
			fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel.class);
		}
	}
}
