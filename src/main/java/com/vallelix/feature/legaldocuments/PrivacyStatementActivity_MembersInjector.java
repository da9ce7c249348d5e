/*
 * Fills a PrivacyStatementActivity's presenter field: each injectMembers call fetches one
 * PrivacyStatementPresenter from the stored provider and passes it to injectPresenter, which
 * assigns the field.
 */
package com.vallelix.feature.legaldocuments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyStatementActivity_MembersInjector implements MembersInjector<PrivacyStatementActivity> {
  private final Provider<PrivacyStatementPresenter> presenterProvider;

  public PrivacyStatementActivity_MembersInjector(
      Provider<PrivacyStatementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivacyStatementActivity> create(
      Provider<PrivacyStatementPresenter> presenterProvider) {
    return new PrivacyStatementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivacyStatementActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight into the activity's field, which must be reachable from this package; a null
   * presenter is stored as is.
   */
  public static void injectPresenter(PrivacyStatementActivity instance,
      PrivacyStatementPresenter presenter) {
    instance.presenter = presenter;
  }
}
