/*
 * Declares a subcomponent that injects ExternalAppRouterFragment and binds its factory into the
 * class-keyed injector map. An ExternalAppRouterFragment is injected by looking up its class in
 * that map.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.moremenu.navigation.apps.ExternalAppRouterFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeExternalAppRouterFragment {
  private FragmentModule_ContributeExternalAppRouterFragment() {}

  /**
   * The key must match ExternalAppRouterFragment exactly; if another entry used the same key, map
   * construction would fail as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(ExternalAppRouterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExternalAppRouterFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ExternalAppRouterFragmentSubcomponent extends AndroidInjector<ExternalAppRouterFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExternalAppRouterFragment> {}
  }
}
