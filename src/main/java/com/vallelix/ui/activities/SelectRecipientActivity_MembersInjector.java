/*
 * Injects four collaborators into a SelectRecipientActivity: a recipients helper, a database
 * handler, a recipients string provider and an icon string provider. create or the constructor
 * captures the providers; injectMembers calls get() on each in that order and hands the result to
 * a static setter that writes the activity's field directly.
 */
package com.vallelix.ui.activities;

import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.controller.recipient.RecipientsStringProvider;
import com.vallelix.storage.IDBHandler;
import com.vallelix.usecase.IconStringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectRecipientActivity_MembersInjector implements MembersInjector<SelectRecipientActivity> {
  private final Provider<RecipientsHelper> recipientsHelperProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  /**
   * Unlike the other fields, this one and iconStringProvider carry no Provider suffix, yet both
   * are providers, so recipientsStringProvider.get() yields a RecipientsStringProvider, not
   * another provider.
   */
  private final Provider<RecipientsStringProvider> recipientsStringProvider;

  private final Provider<IconStringProvider> iconStringProvider;

  public SelectRecipientActivity_MembersInjector(
      Provider<RecipientsHelper> recipientsHelperProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<RecipientsStringProvider> recipientsStringProvider,
      Provider<IconStringProvider> iconStringProvider) {
    this.recipientsHelperProvider = recipientsHelperProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.recipientsStringProvider = recipientsStringProvider;
    this.iconStringProvider = iconStringProvider;
  }

  public static MembersInjector<SelectRecipientActivity> create(
      Provider<RecipientsHelper> recipientsHelperProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<RecipientsStringProvider> recipientsStringProvider,
      Provider<IconStringProvider> iconStringProvider) {
    return new SelectRecipientActivity_MembersInjector(recipientsHelperProvider, dbHandlerProvider, recipientsStringProvider, iconStringProvider);
  }

  @Override
  public void injectMembers(SelectRecipientActivity instance) {
    // Fields are filled in declaration order, helper first; each get() runs only when this method
    // is called, so an activity injected twice receives whatever the providers return on the
    // second call.
    injectRecipientsHelper(instance, recipientsHelperProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
    injectRecipientsStringProvider(instance, recipientsStringProvider.get());
    injectIconStringProvider(instance, iconStringProvider.get());
  }

  public static void injectRecipientsHelper(SelectRecipientActivity instance,
      RecipientsHelper recipientsHelper) {
    instance.recipientsHelper = recipientsHelper;
  }

  /**
   * The activity field is named dbHandler and typed by the IDBHandler interface, so any binding
   * for that interface can be assigned here.
   */
  public static void injectDbHandler(SelectRecipientActivity instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  public static void injectRecipientsStringProvider(SelectRecipientActivity instance,
      RecipientsStringProvider recipientsStringProvider) {
    instance.recipientsStringProvider = recipientsStringProvider;
  }

  public static void injectIconStringProvider(SelectRecipientActivity instance,
      IconStringProvider iconStringProvider) {
    instance.iconStringProvider = iconStringProvider;
  }
}
