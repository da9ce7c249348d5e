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

    /** The analytics back ends that AnalyticsWrapper forwards to. */
    @Multibinds
    abstract fun analytics(): Set<Analytics>

    companion object {
        @Provides
        @IntoMap
        @ViewModelKey(FragmentBridgeViewModel::class)
        @JvmStatic
        fun provideFragmentBridgeViewModel(): ViewModel = FragmentBridgeViewModel()

        @Provides
        @JvmStatic
        fun provideViewModelFactory(
            creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
        ): ViewModelProvider.Factory = VallelixViewModelFactory(creators)
    }
}
