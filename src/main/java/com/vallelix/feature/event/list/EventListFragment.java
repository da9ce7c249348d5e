/*
 * Shows the network's event list in a RecyclerView with a filter button, pull-to-refresh and an
 * empty state, and passes every user action to an injected EventsListPresenter while implementing
 * EventsListView so that presenter can drive the screen. The presenter is injected in onAttach,
 * bound in onStart and unbound in onStop, so its view updates reach this fragment only while it is
 * started. Filter choices come back from EventFilterActivity through onActivityResult. The chosen
 * sorting and presence options survive recreation through the saved-instance Bundle. When the host
 * activity implements BridgeViewModel, an activity-scoped FragmentBridgeViewModel receives this
 * screen's title configuration.
 */
package com.vallelix.feature.event.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallelix.controller.adapter.DelegatableAdapter;
import com.vallelix.controller.adapter.delegates.EventListHeaderAdapterDelegate;
import com.vallelix.controller.adapter.delegates.EventTileAdapterDelegate;
import com.vallelix.error.ErrorHandler;
import com.vallelix.feature.event.detail.EventDetailActivity;
import com.vallelix.feature.event.filter.EventFilterActivity;
import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.view.FabState;
import com.vallelix.util.NetworkColorUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nl.vallelix.mytao.R;

public class EventListFragment extends Fragment implements EventsListView, DelegatableAdapter.ItemBoundListener,
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, EventTileAdapterDelegate.OnEventClicked {

  /**
   * Bundle key for the presenter's filter map; written in onSaveInstanceState and read back in
   * onViewCreated.
   */
  public static final String PRESENTER_STATE = "presenter_state";
  public static final String FULL_TAG = EventListFragment.class.getName();
  /**
   * Request code for the filter screen; onActivityResult ignores results that do not carry it.
   */
  private static final int REQUEST_FILTER = 961;

  /**
   * Set by AndroidSupportInjection in onAttach, so it is null before the fragment is attached.
   */
  @Inject EventsListPresenter presenter;

  @Inject ViewModelProvider.Factory viewModelsFactory;

  private RecyclerView recyclerView;
  private SwipeRefreshLayout refreshLayout;
  private TextView filterButtonText;
  private View filterButton;
  private View emptyView;
  private DelegatableAdapter adapter;
  private ProgressBar progressBar;
  private View rootContent;
  private FragmentBridgeViewModel fragmentBridgeViewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_event_list, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs first because the bridge update at the end of this method depends on it; it needs
    // viewModelsFactory, which onAttach has already injected.
    initViewModel();
    rootContent = view.findViewById(R.id.events_list_root_content);
    emptyView = view.findViewById(R.id.emptyViewLayout);
    filterButton = view.findViewById(R.id.filter_button);
    refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
    refreshLayout.setOnRefreshListener(this);
    filterButtonText = view.findViewById(R.id.filter_button_text);
    filterButton.setOnClickListener(this);
    // The list mixes header items and event items, each rendered by its own delegate; the tile
    // delegate reports taps back through onEventTileClicked.
    adapter = new DelegatableAdapter()
        .addDelegate(new EventListHeaderAdapterDelegate())
        .addDelegate(new EventTileAdapterDelegate(this));
    // Each bind reports its position to the presenter, which uses it to decide when to fetch the
    // next page.
    adapter.setItemBoundListener(this);
    recyclerView = view.findViewById(R.id.events_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    recyclerView.setAdapter(adapter);
    progressBar = view.findViewById(R.id.horizontalProgressBar);
    NetworkColorUtils.setDefaultProgressBarColor(progressBar);
    // Stays hidden until showLoading is called for a first or reset load.
    progressBar.setVisibility(View.GONE);
    // On recreation only the filter options are restored. The presenter has no view yet because
    // bind happens in onStart, so this restore does not fetch anything; loading starts in onStart.
    if (savedInstanceState != null) {
      Map<String, Object> state = (Map<String, Object>) savedInstanceState.getSerializable(PRESENTER_STATE);
      presenter.onStateRestored(state);
    }
    // Null when the host activity does not implement BridgeViewModel, in which case the title
    // configuration is not published.
    if(fragmentBridgeViewModel != null) {
      fragmentBridgeViewModel.updateActivityConfiguration(R.id.eventsScreen, getActivityConfiguration());
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // Injection comes before super.onAttach so the fields are already set when later lifecycle
    // methods use them.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onStart() {
    super.onStart();
    // bind must precede initialize, because the presenter skips loading and header updates while
    // it has no view. This runs on every start, so each return to the screen triggers a fetch.
    presenter.bind(this);
    presenter.initialize();
  }

  @Override
  public void onStop() {
    super.onStop();
    // After unbind, a fetch that finishes still updates the presenter's fields but makes no view
    // calls.
    presenter.unbind();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the sorting and presence options are saved; events are fetched again after recreation.
    outState.putSerializable(PRESENTER_STATE, (Serializable) presenter.getSavedState());
  }

  @Override
  public void showLoading() {
    // During swipe-to-refresh the layout's own spinner is showing, so the horizontal bar is
    // skipped to avoid two indicators. The filter button is disabled until hideLoading.
    if (!refreshLayout.isRefreshing()) {
      progressBar.setVisibility(View.VISIBLE);
    }
    filterButton.setEnabled(false);
  }

  @Override
  public void hideLoading() {
    // Clears both indicators, since either the bar or the refresh spinner may be active.
    progressBar.setVisibility(View.GONE);
    refreshLayout.setRefreshing(false);
    filterButton.setEnabled(true);
  }

  @Override
  public void showError(Throwable throwable) {
    // With no activity (fragment detached) the error is dropped.
    if (getActivity() != null) {
      ErrorHandler.handleError(getActivity(), throwable);
    }
  }

  @Override
  public void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
    // Grey background while empty; hideEmptyView switches back to white when the list is shown.
    rootContent.setBackgroundResource(R.color.grey_200);
    recyclerView.setVisibility(View.GONE);
  }

  @Override
  public void hideEmptyView() {
    emptyView.setVisibility(View.GONE);
    rootContent.setBackgroundResource(R.color.white);
    recyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showItems(List<Object> items) {
    adapter.setItems(items);
  }

  @Override
  public void navigateToFilterSelection(GetEventsListUseCase.SortingOption sortingOption,
                                        GetEventsListUseCase.PresenceOption presenceOption) {
    if (getContext() != null) {
      Intent filterIntent = EventFilterActivity.getIntent(getContext())
          .setSortingFilter(sortingOption, presenceOption)
          .build();
      // The chosen options return in onActivityResult under REQUEST_FILTER.
      startActivityForResult(filterIntent, REQUEST_FILTER);
    }
  }

  @Override
  public void updateHeader(String header) {
    filterButtonText.setText(header);
  }

  @Override
  public void navigateToEventDetails(String networkEid, String eventId) {
    if (getContext() != null) {
      startActivity(EventDetailActivity.Companion.getIntent(getActivity(), networkEid, eventId, false));
    }
  }

  @Override
  public void onPositionBound(int position) {
    // The bound position is what the presenter treats as itemsLeft when comparing it to its loaded
    // event count.
    presenter.onItemBound(position);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.filter_button) {
      presenter.onFilterClicked();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and other request codes leave the current filters untouched; on RESULT_OK
    // the code reads extras from data without a null check.
    if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
      // These extra keys have to match the keys the filter screen sets on its result Intent.
      GetEventsListUseCase.SortingOption sortingFilter = (GetEventsListUseCase.SortingOption) data.getSerializableExtra("sorting_option");
      GetEventsListUseCase.PresenceOption presenceFilter = (GetEventsListUseCase.PresenceOption) data.getSerializableExtra("presence_option");
      presenter.onFilterUpdated(sortingFilter, presenceFilter);
    }
  }

  @Override
  public void onRefresh() {
    // The presenter resets its paging cursor and forces a refresh; hideLoading later stops the
    // spinner.
    presenter.onRefreshRequested();
  }

  @Override
  public void onEventTileClicked(@NonNull EventModel event) {
    presenter.onEventTileClicked(event);
  }

  private void initViewModel() {
    // Scoped to the activity, so the FragmentBridgeViewModel is the same instance the activity and
    // its other fragments get.
    ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), viewModelsFactory);

    if (requireActivity() instanceof BridgeViewModel) {
      fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel.class);
    }
  }

  /**
   * The title is the events menu string; the remaining constructor arguments are fixed values.
   */
  private ActivityConfiguration getActivityConfiguration() {
    return new ActivityConfiguration(
            getString(R.string.MENU_ITEM_EVENTS),
            0f,
            FabState.NONE.INSTANCE,
            false
    );
  }

}
