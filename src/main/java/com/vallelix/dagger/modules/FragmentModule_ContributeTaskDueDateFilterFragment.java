/*
 * Declares a subcomponent that injects TaskDueDateFilterListFragment and binds its factory into
 * the class-keyed injector map. The key is the list fragment class named in the subcomponent,
 * which differs from this module's shorter name.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.tasks.duedate.TaskDueDateFilterListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeTaskDueDateFilterFragment.TaskDueDateFilterListFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTaskDueDateFilterFragment {
  private FragmentModule_ContributeTaskDueDateFilterFragment() {}

  /**
   * Lookup is by exact class, so only a TaskDueDateFilterListFragment instance reaches this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(TaskDueDateFilterListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskDueDateFilterListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TaskDueDateFilterListFragmentSubcomponent extends AndroidInjector<TaskDueDateFilterListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskDueDateFilterListFragment> {}
  }
}
