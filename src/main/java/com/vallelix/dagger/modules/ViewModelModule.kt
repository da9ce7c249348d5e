/*
 * Collects the injectable ViewModels into one map from a ViewModel class to a Provider and hands
 * that map to VallelixViewModelFactory. Most entries use @Binds, so each ViewModel's own @Inject
 * constructor does the building, while the entries in the companion object are built by hand from
 * the dependencies they list. A ViewModel class missing from the map has no Provider for the
 * factory to use. The module also declares the set of analytics back ends, which is filled by two
 * @IntoSet bindings.
 */
package com.vallelix.dagger.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallelix.dagger.ViewModelKey
import com.vallelix.feature.activitycontrol.LockoutViewModel
import com.vallelix.feature.legaldocuments.TermsOfUseViewModel
import com.vallelix.feature.settings.profile.ProfileSettingsViewModel
import com.vallelix.ui.activities.MainActivityViewModel
import com.vallelix.usecase.kvi.Analytics
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.VallelixViewModelFactory
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel
import dagger.Binds
import dagger.multibindings.IntoSet
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import javax.inject.Provider

/** The ViewModels that screens get from their injected [ViewModelProvider.Factory]. */
@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.compose.poll.ComposePollViewModel::class)
    abstract fun bindComposePollViewModel(viewModel: com.vallelix.feature.compose.poll.ComposePollViewModel): ViewModel

    /**
     * Marking this method internal limits only its Kotlin visibility; Dagger binds it like the
     * others.
     */
    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.compose.message.ComposeMessageViewModel::class)
    internal abstract fun bindComposeMessageViewModel(viewModel: com.vallelix.feature.compose.message.ComposeMessageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.compose.news.ComposeNewsViewModel::class)
    abstract fun bindComposeNewsViewModel(viewModel: com.vallelix.feature.compose.news.ComposeNewsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.poll.PollDetailViewModel::class)
    abstract fun bindPollDetailViewModel(viewModel: com.vallelix.feature.poll.PollDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.news.detail.NewsDetailViewModel::class)
    abstract fun bindNewsDetailViewModel(viewModel: com.vallelix.feature.news.detail.NewsDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.event.detail.EventDetailViewModel::class)
    abstract fun bindEventDetailViewModel(viewModel: com.vallelix.feature.event.detail.EventDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsViewModel::class)
    abstract fun bindEventReminderSettingsViewModel(viewModel: com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsViewModel::class)
    abstract fun bindDefaultEventReminderSettingsViewModel(viewModel: com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindMainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LockoutViewModel::class)
    abstract fun bindLockoutViewModel(viewModel: LockoutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TermsOfUseViewModel::class)
    abstract fun bindTermsOfUseViewModel(viewModel: TermsOfUseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SelectUsersViewModel::class)
    abstract fun bindSelectUsersViewModel(viewModel: SelectUsersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileSettingsViewModel::class)
    abstract fun bindProfileSettingsViewModel(viewModel: ProfileSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.settings.dnd.DndViewModel::class)
    abstract fun bindDndViewModel(viewModel: com.vallelix.feature.settings.dnd.DndViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.settings.privacy.PrivacySettingsViewModel::class)
    abstract fun bindPrivacySettingsViewModel(viewModel: com.vallelix.feature.settings.privacy.PrivacySettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.settings.notification.NotificationSettingsViewModel::class)
    abstract fun bindNotificationSettingsViewModel(viewModel: com.vallelix.feature.settings.notification.NotificationSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.settings.notification.group.GroupNotificationSettingsViewModel::class)
    abstract fun bindGroupNotificationSettingsViewModel(viewModel: com.vallelix.feature.settings.notification.group.GroupNotificationSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel::class)
    abstract fun bindChatSettingsViewModel(viewModel: com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.groups.GroupsListViewModel::class)
    abstract fun bindGroupsListViewModel(viewModel: com.vallelix.viewmodel.groups.GroupsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.options.group.GroupOptionsViewModel::class)
    abstract fun bindGroupOptionsViewModel(viewModel: com.vallelix.feature.options.group.GroupOptionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.user.list.UserListViewModel::class)
    abstract fun bindUserListViewModel(viewModel: com.vallelix.feature.user.list.UserListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel::class)
    abstract fun bindMessageRecipientsListViewModel(viewModel: com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.options.message.MessageOptionsViewModel::class)
    abstract fun bindMessageOptionsViewModel(viewModel: com.vallelix.feature.options.message.MessageOptionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.edithistory.EditHistoryViewModel::class)
    abstract fun bindEditHistoryViewModel(viewModel: com.vallelix.viewmodel.edithistory.EditHistoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.update.UpdateDetailViewModel::class)
    abstract fun bindUpdateDetailViewModel(viewModel: com.vallelix.viewmodel.update.UpdateDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.comments.CommentsListViewModel::class)
    abstract fun bindCommentsListViewModel(viewModel: com.vallelix.viewmodel.comments.CommentsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.file.list.FilesListViewModel::class)
    abstract fun bindFilesListViewModel(viewModel: com.vallelix.feature.file.list.FilesListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.moremenu.MoreMenuViewModel::class)
    abstract fun bindMoreMenuViewModel(viewModel: com.vallelix.feature.moremenu.MoreMenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.featured.FeaturedViewModelCo::class)
    abstract fun bindFeaturedViewModelCo(viewModel: com.vallelix.viewmodel.featured.FeaturedViewModelCo): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.ui.activities.custompage.CustomPageViewModel::class)
    abstract fun bindCustomPageViewModel(viewModel: com.vallelix.ui.activities.custompage.CustomPageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.journeys.JourneyOverviewViewModel::class)
    abstract fun bindJourneyOverviewViewModel(viewModel: com.vallelix.feature.journeys.JourneyOverviewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.featureannouncements.FeatureAnnouncementsViewModel::class)
    abstract fun bindFeatureAnnouncementsViewModel(viewModel: com.vallelix.feature.featureannouncements.FeatureAnnouncementsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.featureannouncements.newfeatures.NewFeaturesViewModel::class)
    abstract fun bindNewFeaturesViewModel(viewModel: com.vallelix.feature.featureannouncements.newfeatures.NewFeaturesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel::class)
    abstract fun bindPlatformAnnouncementViewModel(viewModel: com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.tasks.TasksViewModel::class)
    abstract fun bindTasksViewModel(viewModel: com.vallelix.viewmodel.tasks.TasksViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.tasks.sorting.TaskSortAndFilterViewModel::class)
    abstract fun bindTaskSortAndFilterViewModel(viewModel: com.vallelix.feature.tasks.sorting.TaskSortAndFilterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.tasks.tags.SelectTagsViewModel::class)
    abstract fun bindSelectTagsViewModel(viewModel: com.vallelix.feature.tasks.tags.SelectTagsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.tasks.TaskDetailViewModel::class)
    abstract fun bindTaskDetailViewModel(viewModel: com.vallelix.viewmodel.tasks.TaskDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.viewmodel.tasks.CreateTaskViewModel::class)
    abstract fun bindCreateTaskViewModel(viewModel: com.vallelix.viewmodel.tasks.CreateTaskViewModel): ViewModel

    /** The analytics back ends that AnalyticsWrapper forwards to. */
    @Multibinds
    abstract fun analytics(): Set<Analytics>

    @Binds
    @IntoSet
    abstract fun bindMixpanelAnalytics(analytics: com.vallelix.usecase.kvi.MixpanelAnalyticsImpl): Analytics

    @Binds
    @IntoSet
    abstract fun bindFirebaseAnalytics(analytics: com.vallelix.usecase.kvi.FirebaseAnalyticsImpl): Analytics

    /**
     * Declaration order does not matter to Dagger. The entries below join the same map as the ones
     * above the analytics bindings.
     */
    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.search.global.results.GlobalSearchResultsViewModel::class)
    abstract fun bindGlobalSearchResultsViewModel(viewModel: com.vallelix.feature.search.global.results.GlobalSearchResultsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownViewModel::class)
    abstract fun bindGlobalSearchDrilldownViewModel(viewModel: com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(com.vallelix.feature.search.SearchViewModel::class)
    abstract fun bindSearchViewModel(viewModel: com.vallelix.feature.search.SearchViewModel): ViewModel

    companion object {
        /**
         * This ViewModel is built through its no-argument constructor, a new instance per
         * Provider.get(). Fragments share one only when they ask the same ViewModelStore, such as
         * their activity's.
         */
        @Provides
        @IntoMap
        @ViewModelKey(FragmentBridgeViewModel::class)
        @JvmStatic
        fun provideFragmentBridgeViewModel(): ViewModel = FragmentBridgeViewModel()

        /**
         * This provider builds TimelineViewModel from the dependencies it lists. The three
         * delegates are requested as their .Impl classes, so those concrete types must themselves
         * be injectable.
         */
        @Provides
        @IntoMap
        @ViewModelKey(com.vallelix.viewmodel.timeline.TimelineViewModel::class)
        @JvmStatic
        fun provideTimelineViewModel(
            interactor: com.vallelix.viewmodel.timeline.TimelineInteractor,
            uiMessageMapper: com.vallelix.ui.models.mappers.TimelineUiMessageMappers,
            logger: com.vallelix.util.Logger,
            stringProvider: com.vallelix.usecase.StringProvider,
            messageActions: com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate.Impl,
            poll: com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate.Impl,
            eventActions: com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate.Impl
        ): ViewModel = com.vallelix.viewmodel.timeline.TimelineViewModel(
            interactor, uiMessageMapper, logger, stringProvider, messageActions, poll, eventActions
        )

        /**
         * This provider is unscoped and not in the map, so each TimelineViewModel built above gets
         * its own TimelineInteractor. The GroupRepository here is
         * com.vallelix.storage.repository.GroupRepository, the singleton from AppModule, not the
         * one in the .group package.
         */
        @Provides
        @JvmStatic
        fun provideTimelineInteractor(
            timelineRepository: com.vallelix.storage.repository.TimelineRepository,
            pinnedMessagesRepository: com.vallelix.storage.repository.PinnedMessagesRepository,
            userRepository: com.vallelix.storage.repository.UserRepository,
            loadTimelineUseCase: com.vallelix.usecase.LoadTimelineUseCase,
            loadPinnedMessagesUseCase: com.vallelix.usecase.LoadPinnedMessagesUseCase,
            listenForTimelineUpdatesUseCase: com.vallelix.usecase.ListenForTimelineUpdatesUseCase,
            groupRepository: com.vallelix.storage.repository.GroupRepository,
            getComposeOptionsUseCase: com.vallelix.usecase.GetComposeOptionsUseCase,
            toggledGetComposeOptionsUseCase: com.vallelix.usecase.ToggledGetComposeOptionsUseCase,
            messageActions: com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate,
            poll: com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate,
            eventActions: com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate,
            featureToggleRepository: com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo,
            networkRepositoryCo: com.vallelix.storage.repository.network.NetworkRepositoryCo
        ) = com.vallelix.viewmodel.timeline.TimelineInteractor(
            timelineRepository, pinnedMessagesRepository, userRepository, loadTimelineUseCase, loadPinnedMessagesUseCase,
            listenForTimelineUpdatesUseCase, groupRepository, getComposeOptionsUseCase, toggledGetComposeOptionsUseCase,
            messageActions, poll, eventActions, featureToggleRepository, networkRepositoryCo
        )

        @Provides
        @JvmStatic
        fun provideViewModelFactory(
            creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
        ): ViewModelProvider.Factory = VallelixViewModelFactory(creators)
    }
}
