/*
 * Declares a subcomponent that injects JourneyOverviewFragment and binds its factory into the map
 * of injector factories keyed by class. Injecting a JourneyOverviewFragment uses its class to pick
 * this factory.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.journeys.JourneyOverviewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeJourneyOverviewFragment.JourneyOverviewFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeJourneyOverviewFragment {
  private FragmentModule_ContributeJourneyOverviewFragment() {}

  @Binds
  @IntoMap
  @ClassKey(JourneyOverviewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      JourneyOverviewFragmentSubcomponent.Factory builder);

  /**
   * Has no modules of its own, so it can inject only bindings visible from its parent component.
   */
  @Subcomponent
  public interface JourneyOverviewFragmentSubcomponent extends AndroidInjector<JourneyOverviewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<JourneyOverviewFragment> {}
  }
}
