/*
 * Dagger factory that builds UploadRepository from an RxJava Scheduler provider; get resolves the
 * scheduler on each call and passes it to newInstance. Nothing is cached here, so whether the
 * upload use cases share one repository depends on scoping outside this class.
 */
package com.vallelix.usecase.uploader;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<Scheduler> schedulerProvider;

  public UploadRepository_Factory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UploadRepository get() {
    return newInstance(schedulerProvider.get());
  }

  public static UploadRepository_Factory create(Provider<Scheduler> schedulerProvider) {
    return new UploadRepository_Factory(schedulerProvider);
  }

  public static UploadRepository newInstance(Scheduler scheduler) {
    return new UploadRepository(scheduler);
  }
}
