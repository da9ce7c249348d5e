/*
 * Sets a LegalNoticeActivity's presenter field: injectMembers takes one LegalNoticePresenter from
 * the stored provider and passes it to the static injectPresenter, which writes the field
 * directly.
 */
package com.vallelix.feature.legaldocuments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalNoticeActivity_MembersInjector implements MembersInjector<LegalNoticeActivity> {
  private final Provider<LegalNoticePresenter> presenterProvider;

  public LegalNoticeActivity_MembersInjector(Provider<LegalNoticePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalNoticeActivity> create(
      Provider<LegalNoticePresenter> presenterProvider) {
    return new LegalNoticeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegalNoticeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called alone with a ready-made presenter; it overwrites any presenter already set and
   * does not reject null.
   */
  public static void injectPresenter(LegalNoticeActivity instance, LegalNoticePresenter presenter) {
    instance.presenter = presenter;
  }
}
