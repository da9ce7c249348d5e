/*
 * Declares a subcomponent that injects TaskDetailFragment and binds its factory into the
 * class-keyed map of injector factories. A TaskDetailFragment is injected by finding its own class
 * in that map.
 */
package com.vallelix.dagger.modules;

import com.vallelix.ui.fragments.tasks.TaskDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeTaskDetailFragment.TaskDetailFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTaskDetailFragment {
  private FragmentModule_ContributeTaskDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TaskDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TaskDetailFragmentSubcomponent extends AndroidInjector<TaskDetailFragment> {
    /**
     * The nested Factory receives the fragment instance and builds the subcomponent that injects
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskDetailFragment> {}
  }
}
