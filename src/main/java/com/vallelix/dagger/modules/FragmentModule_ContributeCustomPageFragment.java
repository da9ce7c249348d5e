/*
 * Declares a subcomponent that injects CustomPageFragment and binds its factory into the
 * class-keyed map of injector factories. A CustomPageFragment is injected by looking up its class
 * in that map.
 */
package com.vallelix.dagger.modules;

import com.vallelix.ui.activities.custompage.CustomPageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeCustomPageFragment.CustomPageFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCustomPageFragment {
  private FragmentModule_ContributeCustomPageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CustomPageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CustomPageFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent's factory is reached only through the map binding above, never by calling it
   * directly.
   */
  @Subcomponent
  public interface CustomPageFragmentSubcomponent extends AndroidInjector<CustomPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CustomPageFragment> {}
  }
}
