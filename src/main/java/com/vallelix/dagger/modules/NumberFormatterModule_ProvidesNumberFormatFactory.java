/*
 * Provides a NumberFormat by calling NumberFormatterModule.providesNumberFormat on the stored
 * module, with no other inputs. The factory holds only the module reference, so it can be created
 * before any other binding exists. Each get calls the module again, and a null result raises a
 * NullPointerException.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.NumberFormat;

public final class NumberFormatterModule_ProvidesNumberFormatFactory implements Factory<NumberFormat> {
  private final NumberFormatterModule module;

  public NumberFormatterModule_ProvidesNumberFormatFactory(NumberFormatterModule module) {
    this.module = module;
  }

  @Override
  public NumberFormat get() {
    return providesNumberFormat(module);
  }

  public static NumberFormatterModule_ProvidesNumberFormatFactory create(
      NumberFormatterModule module) {
    return new NumberFormatterModule_ProvidesNumberFormatFactory(module);
  }

  public static NumberFormat providesNumberFormat(NumberFormatterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNumberFormat());
  }
}
