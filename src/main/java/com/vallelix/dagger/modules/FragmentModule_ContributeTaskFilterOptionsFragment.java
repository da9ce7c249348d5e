/*
 * Declares a subcomponent that injects TaskFilterOptionsFragment and adds its factory to the map
 * of injector factories keyed by class. Injecting a TaskFilterOptionsFragment looks up its class
 * to get this factory.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.tasks.sorting.TaskFilterOptionsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeTaskFilterOptionsFragment.TaskFilterOptionsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTaskFilterOptionsFragment {
  private FragmentModule_ContributeTaskFilterOptionsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TaskFilterOptionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskFilterOptionsFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so its bindings come only from the parent component.
   */
  @Subcomponent
  public interface TaskFilterOptionsFragmentSubcomponent extends AndroidInjector<TaskFilterOptionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskFilterOptionsFragment> {}
  }
}
