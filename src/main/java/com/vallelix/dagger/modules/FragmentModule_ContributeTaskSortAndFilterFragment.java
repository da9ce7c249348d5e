/*
 * Declares a subcomponent that injects TaskSortAndFilterFragment and binds its factory into the
 * class-keyed injector map. A TaskSortAndFilterFragment is injected through a lookup on its class.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeTaskSortAndFilterFragment.TaskSortAndFilterFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTaskSortAndFilterFragment {
  private FragmentModule_ContributeTaskSortAndFilterFragment() {}

  /**
   * The map entry is keyed by TaskSortAndFilterFragment's exact class; subclasses would not match.
   */
  @Binds
  @IntoMap
  @ClassKey(TaskSortAndFilterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskSortAndFilterFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TaskSortAndFilterFragmentSubcomponent extends AndroidInjector<TaskSortAndFilterFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskSortAndFilterFragment> {}
  }
}
