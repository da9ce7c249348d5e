/*
 * Dagger factory that builds AlertFormatter from five providers. The constructor only stores the
 * providers; get() pulls one value from each and passes them to newInstance, which calls the
 * AlertFormatter constructor. Each get() call therefore constructs a new AlertFormatter, and
 * whether the dependencies inside it are shared depends on what each provider returns.
 */
package com.vallelix.feature.alerts.formatter;

import android.content.Context;

import com.vallelix.storage.IDBHandler;
import com.vallelix.util.Logger;
import com.vallelix.util.SpannableStringFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertFormatter_Factory implements Factory<AlertFormatter> {
  private final Provider<SpannableStringFormatter> spannableStringFormatterProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AlertsStringProvider> alertsStringProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public AlertFormatter_Factory(Provider<SpannableStringFormatter> spannableStringFormatterProvider,
      Provider<Context> applicationContextProvider, Provider<Logger> loggerProvider,
      Provider<AlertsStringProvider> alertsStringProvider, Provider<IDBHandler> dbHandlerProvider) {
    this.spannableStringFormatterProvider = spannableStringFormatterProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.loggerProvider = loggerProvider;
    this.alertsStringProvider = alertsStringProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  /**
   * Each provider is asked for its value here, not when the factory is built, so dependencies are
   * fetched lazily, once per formatter created.
   */
  @Override
  public AlertFormatter get() {
    return newInstance(spannableStringFormatterProvider.get(), applicationContextProvider.get(), loggerProvider.get(), alertsStringProvider.get(), dbHandlerProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory without resolving any of them.
   */
  public static AlertFormatter_Factory create(
      Provider<SpannableStringFormatter> spannableStringFormatterProvider,
      Provider<Context> applicationContextProvider, Provider<Logger> loggerProvider,
      Provider<AlertsStringProvider> alertsStringProvider, Provider<IDBHandler> dbHandlerProvider) {
    return new AlertFormatter_Factory(spannableStringFormatterProvider, applicationContextProvider, loggerProvider, alertsStringProvider, dbHandlerProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold all five
   * dependencies; the arguments go to the constructor in this exact order.
   */
  public static AlertFormatter newInstance(SpannableStringFormatter spannableStringFormatter,
      Context applicationContext, Logger logger, AlertsStringProvider alertsStringProvider,
      IDBHandler dbHandler) {
    return new AlertFormatter(spannableStringFormatter, applicationContext, logger, alertsStringProvider, dbHandler);
  }
}
