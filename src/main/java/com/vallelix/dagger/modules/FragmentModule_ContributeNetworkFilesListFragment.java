/*
 * Declares a subcomponent that injects NetworkFilesListFragment and puts its factory into the
 * class-keyed injector map. A NetworkFilesListFragment is injected by looking up its class.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.file.list.NetworkFilesListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeNetworkFilesListFragment.NetworkFilesListFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeNetworkFilesListFragment {
  private FragmentModule_ContributeNetworkFilesListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NetworkFilesListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NetworkFilesListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NetworkFilesListFragmentSubcomponent extends AndroidInjector<NetworkFilesListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkFilesListFragment> {}
  }
}
