/*
 * Builds CommonMappers, which several other mapper factories in this package take as a dependency,
 * from a StringProvider and a FilesStringProvider. Each get() reads both providers at call time
 * and constructs a new instance; create wraps the providers, and newInstance takes ready values.
 */
package com.vallelix.ui.models.mappers;

import com.vallelix.usecase.FilesStringProvider;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonMappers_Factory implements Factory<CommonMappers> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<FilesStringProvider> filesStringProvider;

  public CommonMappers_Factory(Provider<StringProvider> stringProvider,
      Provider<FilesStringProvider> filesStringProvider) {
    this.stringProvider = stringProvider;
    this.filesStringProvider = filesStringProvider;
  }

  @Override
  public CommonMappers get() {
    // This class makes a new CommonMappers per call, so any sharing between mappers comes from how
    // the graph scopes it.
    return newInstance(stringProvider.get(), filesStringProvider.get());
  }

  public static CommonMappers_Factory create(Provider<StringProvider> stringProvider,
      Provider<FilesStringProvider> filesStringProvider) {
    return new CommonMappers_Factory(stringProvider, filesStringProvider);
  }

  public static CommonMappers newInstance(StringProvider stringProvider,
      FilesStringProvider filesStringProvider) {
    return new CommonMappers(stringProvider, filesStringProvider);
  }
}
