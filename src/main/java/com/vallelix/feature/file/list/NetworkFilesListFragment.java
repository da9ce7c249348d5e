/*
 * Shows the current network's files in a ViewPager with up to two FilesListFragment tabs: recent
 * files at index 0 and the network's root folder at index 1. onViewCreated injects dependencies
 * and reads the network id from shared storage. It then resolves the root folder id, from the
 * arguments or else from the stored network record, and builds the adapter and tabs. With no root
 * folder id, the pager holds only the recent tab and the tab strip is hidden. The search menu
 * action opens a search scoped to whichever tab is showing.
 */
package com.vallelix.feature.file.list;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.fragments.ViewPagerAdapter;
import com.vallelix.ui.view.FabState;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.UiUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import nl.vallelix.mytao.R;

public class NetworkFilesListFragment extends Fragment {
    public static final String FULL_TAG = NetworkFilesListFragment.class.getName();
    /**
     * The adapter, the tab titles and the search action all key on this index; any other position
     * means the root folder.
     */
    private static final int TAB_COUNT = 2;
    private static final int RECENT_FILES_TAB_INDEX = 0;

    /**
     * Both ids are set in onViewCreated; rootFolderEid can stay null, which isRootFolderValid
     * treats the same as no root folder.
     */
    private String networkEid;
    private String rootFolderEid;

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private FragmentBridgeViewModel fragmentBridgeViewModel;

    @Inject
    SharedStorageUtils sharedStorageUtils;
    @Inject
    ViewModelProvider.Factory viewModelsFactory;
    @Inject
    IDBHandler dbHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_network_files_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The @Inject fields are filled only by this call, so they are still null in onCreateView
        // and anywhere before this line.
        AndroidSupportInjection.inject(this);
        setHasOptionsMenu(true);

        networkEid = sharedStorageUtils.getNetworkEid();

        // An explicit ROOT_FOLDER_EID argument wins even if its value is null. Otherwise the id
        // comes from the stored network record, and it stays null when the network id or the
        // record is missing.
        if (getArguments() != null && getArguments().containsKey("ROOT_FOLDER_EID")) {
            rootFolderEid = getArguments().getString("ROOT_FOLDER_EID");
        } else if (networkEid != null) {
            NetworkResponse network = dbHandler.getNetwork(networkEid);
            if (network != null) {
                rootFolderEid = network.getRootFolderEid();
            }
        }

        initViewModel();

        viewPager = view.findViewById(R.id.network_file_list_pager);
        tabLayout = view.findViewById(R.id.network_file_list_tabs);
        adapter = new ViewPagerAdapter(getChildFragmentManager(), new ViewPagerAdapter.ViewPagerDelegate() {
            @Override
            public int getCount() {
                // With no root folder only position 0 exists, so the single tab is always recent
                // files.
                return isRootFolderValid() ? TAB_COUNT : 1;
            }

            @Override
            public Fragment createFragment(int position) {
                // For the recent tab the literal recent_files goes in the folder-id slot; position
                // 1 gets the real root folder id.
                return FilesListFragment.newInstance((position == RECENT_FILES_TAB_INDEX)
                        ? "recent_files"
                        : rootFolderEid, false);
            }

            @Override
            public String getName(int position) {
                if (position == RECENT_FILES_TAB_INDEX) {
                    return getString(R.string.FILE_VIEWER_RECENT_TITLE);
                } else {
                    return getString(R.string.FILE_VIEWER_NETWORK_TITLE);
                }
            }
        });

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Must follow the adapter setup and the rootFolderEid lookup, because it uses the same
        // validity check as getCount.
        updateTabsVisibility();

        NetworkColors colors = NetworkColors.getInstance();
        initElementsWithThemeColors(tabLayout, colors);

        // This field is set only when the host activity implements BridgeViewModel, so other hosts
        // never receive this activity configuration.
        FragmentBridgeViewModel bridgeViewModel = fragmentBridgeViewModel;
        if (bridgeViewModel != null) {
            bridgeViewModel.updateActivityConfiguration(
                    R.id.filesScreen,
                    getActivityConfiguration()
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Mirrors the adapter's tab mapping so the search covers the visible tab; with a
            // single tab the current item is 0, so recent_files is used.
            String folderEid = viewPager.getCurrentItem() == RECENT_FILES_TAB_INDEX
                    ? "recent_files"
                    : rootFolderEid;

            startActivity(SearchActivity.getFilesSearchIntent(requireActivity(), networkEid, folderEid, null));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViewModel() {
        // The provider is scoped to the activity, so the bridge view model belongs to the activity
        // and is shared with its other fragments, not owned by this one.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), viewModelsFactory);

        if (requireActivity() instanceof BridgeViewModel) {
            fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel.class);
        }
    }

    private void initElementsWithThemeColors(TabLayout tabLayout, NetworkColors colors) {
        int toolbarFgColor = colors.getToolbarFgColor();

        tabLayout.setBackgroundColor(colors.getToolbarBgColor());
        tabLayout.setTabTextColors(UiUtils.getTabTextSelectedColor(toolbarFgColor), toolbarFgColor);
    }

    /**
     * If {@link #rootFolderEid} is empty, hide the tab navigation
     */
    private void updateTabsVisibility() {
        tabLayout.setVisibility(isRootFolderValid() ? View.VISIBLE : View.GONE);
    }

    private boolean isRootFolderValid() {
        // TextUtils.isEmpty returns true for both null and the empty string, so either one counts
        // as no root folder.
        return !TextUtils.isEmpty(rootFolderEid);
    }

    private ActivityConfiguration getActivityConfiguration() {
        return new ActivityConfiguration(
                getString(R.string.MENU_ITEM_FILES),
                0f,
                FabState.NONE.INSTANCE,
                false,
                true
        );
    }
}
