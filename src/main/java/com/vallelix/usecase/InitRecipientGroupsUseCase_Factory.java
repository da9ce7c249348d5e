/*
 * Dagger factory for InitRecipientGroupsUseCase, with a RecipientsHelper as its only dependency;
 * create stores the provider, and get reads it and builds a new use case through newInstance on
 * every call.
 */
package com.vallelix.usecase;

import com.vallelix.controller.recipient.RecipientsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InitRecipientGroupsUseCase_Factory implements Factory<InitRecipientGroupsUseCase> {
  private final Provider<RecipientsHelper> recipientsHelperProvider;

  public InitRecipientGroupsUseCase_Factory(Provider<RecipientsHelper> recipientsHelperProvider) {
    this.recipientsHelperProvider = recipientsHelperProvider;
  }

  @Override
  public InitRecipientGroupsUseCase get() {
    return newInstance(recipientsHelperProvider.get());
  }

  public static InitRecipientGroupsUseCase_Factory create(
      Provider<RecipientsHelper> recipientsHelperProvider) {
    return new InitRecipientGroupsUseCase_Factory(recipientsHelperProvider);
  }

  // Builds the use case from a RecipientsHelper that has already been obtained, without any
  // provider.
  public static InitRecipientGroupsUseCase newInstance(RecipientsHelper recipientsHelper) {
    return new InitRecipientGroupsUseCase(recipientsHelper);
  }
}
