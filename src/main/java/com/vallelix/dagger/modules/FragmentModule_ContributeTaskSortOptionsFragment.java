/*
 * Declares a subcomponent that injects TaskSortOptionsFragment and binds its factory into the
 * class-keyed map of injector factories. A TaskSortOptionsFragment is injected by looking up its
 * class.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.tasks.sorting.TaskSortOptionsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeTaskSortOptionsFragment.TaskSortOptionsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTaskSortOptionsFragment {
  private FragmentModule_ContributeTaskSortOptionsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TaskSortOptionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskSortOptionsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TaskSortOptionsFragmentSubcomponent extends AndroidInjector<TaskSortOptionsFragment> {
    /**
     * The factory receives the fragment to be injected and builds the subcomponent that performs
     * the injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskSortOptionsFragment> {}
  }
}
