/*
 * Produces LoadTimelineUseCase from three providers: VallelixServiceCo, the IDBHandler and
 * DateUtil. The factory holds no state beyond those providers. Each get() resolves all three and
 * passes them to newInstance, which runs the constructor.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.DateUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadTimelineUseCase_Factory implements Factory<LoadTimelineUseCase> {
  private final Provider<VallelixServiceCo> vallelixServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<DateUtil> dateUtilProvider;

  public LoadTimelineUseCase_Factory(Provider<VallelixServiceCo> vallelixServiceProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<DateUtil> dateUtilProvider) {
    this.vallelixServiceProvider = vallelixServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  @Override
  public LoadTimelineUseCase get() {
    // Dependencies are resolved in the order service, database handler, date utility, matching the
    // constructor signature. A provider that throws ends the call before the use case is built.
    return newInstance(vallelixServiceProvider.get(), dbHandlerProvider.get(), dateUtilProvider.get());
  }

  public static LoadTimelineUseCase_Factory create(Provider<VallelixServiceCo> vallelixServiceProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<DateUtil> dateUtilProvider) {
    return new LoadTimelineUseCase_Factory(vallelixServiceProvider, dbHandlerProvider, dateUtilProvider);
  }

  public static LoadTimelineUseCase newInstance(VallelixServiceCo vallelixService,
      IDBHandler dbHandler, DateUtil dateUtil) {
    return new LoadTimelineUseCase(vallelixService, dbHandler, dateUtil);
  }
}
