/*
 * Supplies the Pattern returned by AppModule's providesEmailMatcher; each get() calls the module
 * again, so whether the same Pattern comes back is up to the module method.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.regex.Pattern;

public final class AppModule_ProvidesEmailMatcherFactory implements Factory<Pattern> {
  private final AppModule module;

  public AppModule_ProvidesEmailMatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Pattern get() {
    return providesEmailMatcher(module);
  }

  public static AppModule_ProvidesEmailMatcherFactory create(AppModule module) {
    return new AppModule_ProvidesEmailMatcherFactory(module);
  }

  /**
   * A null Pattern from the module causes an exception here.
   */
  public static Pattern providesEmailMatcher(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesEmailMatcher());
  }
}
