/*
 * Supplies AttachmentUiMappers to a Dagger graph. The two providers are held from construction,
 * and each get() asks both for a current value and passes them, in constructor order, to
 * newInstance, which builds a fresh mapper.
 */
package com.vallelix.ui.models.mappers;

import com.vallelix.usecase.FilesStringProvider;
import com.vallelix.usecase.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentUiMappers_Factory implements Factory<AttachmentUiMappers> {
  private final Provider<FilesStringProvider> stringProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AttachmentUiMappers_Factory(Provider<FilesStringProvider> stringProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.stringProvider = stringProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AttachmentUiMappers get() {
    // Nothing is cached here, so two get() calls yield two distinct mappers.
    return newInstance(stringProvider.get(), resourceProvider.get());
  }

  public static AttachmentUiMappers_Factory create(Provider<FilesStringProvider> stringProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AttachmentUiMappers_Factory(stringProvider, resourceProvider);
  }

  public static AttachmentUiMappers newInstance(FilesStringProvider stringProvider,
      ResourceProvider resourceProvider) {
    return new AttachmentUiMappers(stringProvider, resourceProvider);
  }
}
