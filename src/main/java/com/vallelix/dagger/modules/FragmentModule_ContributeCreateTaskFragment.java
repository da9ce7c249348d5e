/*
 * Declares a subcomponent that injects CreateTaskFragment and adds that subcomponent's factory to
 * a map of injector factories keyed by class. An injector can then look up a CreateTaskFragment's
 * class to find the factory that fills its fields.
 */
package com.vallelix.dagger.modules;

import com.vallelix.ui.fragments.tasks.CreateTaskFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCreateTaskFragment {
  private FragmentModule_ContributeCreateTaskFragment() {}

  /**
   * The key is the exact class, so the map entry is found only for a CreateTaskFragment itself,
   * not for a subclass.
   */
  @Binds
  @IntoMap
  @ClassKey(CreateTaskFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreateTaskFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CreateTaskFragmentSubcomponent extends AndroidInjector<CreateTaskFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateTaskFragment> {}
  }
}
