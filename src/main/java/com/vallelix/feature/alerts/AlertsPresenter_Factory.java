/*
 * Dagger factory that creates AlertsPresenter from five use cases: group join, group leave, alert
 * fetch, bulk mark-read and single mark-read. Each dependency comes from its own Provider, which
 * is stored at construction time. get() resolves all five providers and routes the values through
 * newInstance, which calls the presenter's injected constructor. create is the static entry point
 * that builds the factory from the providers.
 */
package com.vallelix.feature.alerts;

import com.vallelix.feature.alerts.usecase.GetAlertsUseCase;
import com.vallelix.feature.alerts.usecase.MarkAlertReadUseCase;
import com.vallelix.feature.alerts.usecase.MarkAlertsReadUseCase;
import com.vallelix.usecase.JoinGroupUseCase;
import com.vallelix.usecase.LeaveGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsPresenter_Factory implements Factory<AlertsPresenter> {
  private final Provider<JoinGroupUseCase> joinGroupUseCaseProvider;

  private final Provider<LeaveGroupUseCase> leaveGroupUseCaseProvider;

  private final Provider<GetAlertsUseCase> getAlertsUseCaseProvider;

  private final Provider<MarkAlertsReadUseCase> markAlertsReadUseCaseProvider;

  private final Provider<MarkAlertReadUseCase> markAlertReadUseCaseProvider;

  public AlertsPresenter_Factory(Provider<JoinGroupUseCase> joinGroupUseCaseProvider,
      Provider<LeaveGroupUseCase> leaveGroupUseCaseProvider,
      Provider<GetAlertsUseCase> getAlertsUseCaseProvider,
      Provider<MarkAlertsReadUseCase> markAlertsReadUseCaseProvider,
      Provider<MarkAlertReadUseCase> markAlertReadUseCaseProvider) {
    this.joinGroupUseCaseProvider = joinGroupUseCaseProvider;
    this.leaveGroupUseCaseProvider = leaveGroupUseCaseProvider;
    this.getAlertsUseCaseProvider = getAlertsUseCaseProvider;
    this.markAlertsReadUseCaseProvider = markAlertsReadUseCaseProvider;
    this.markAlertReadUseCaseProvider = markAlertReadUseCaseProvider;
  }

  /**
   * Each call resolves every provider and returns a new presenter, so callers that need one shared
   * presenter must hold on to the result themselves; the presenter's paging state and cached
   * alerts live in that instance.
   */
  @Override
  public AlertsPresenter get() {
    return newInstance(joinGroupUseCaseProvider.get(), leaveGroupUseCaseProvider.get(), getAlertsUseCaseProvider.get(), markAlertsReadUseCaseProvider.get(), markAlertReadUseCaseProvider.get());
  }

  public static AlertsPresenter_Factory create(Provider<JoinGroupUseCase> joinGroupUseCaseProvider,
      Provider<LeaveGroupUseCase> leaveGroupUseCaseProvider,
      Provider<GetAlertsUseCase> getAlertsUseCaseProvider,
      Provider<MarkAlertsReadUseCase> markAlertsReadUseCaseProvider,
      Provider<MarkAlertReadUseCase> markAlertReadUseCaseProvider) {
    return new AlertsPresenter_Factory(joinGroupUseCaseProvider, leaveGroupUseCaseProvider, getAlertsUseCaseProvider, markAlertsReadUseCaseProvider, markAlertReadUseCaseProvider);
  }

  /**
   * Passes the use cases positionally in the presenter constructor's order: join, leave, get
   * alerts, mark all read, mark one read. The two mark-read use cases have different types, so a
   * swapped order fails to compile.
   */
  public static AlertsPresenter newInstance(JoinGroupUseCase joinGroupUseCase,
      LeaveGroupUseCase leaveGroupUseCase, GetAlertsUseCase getAlertsUseCase,
      MarkAlertsReadUseCase markAlertsReadUseCase,
      MarkAlertReadUseCase markAlertReadUseCase) {
    return new AlertsPresenter(joinGroupUseCase, leaveGroupUseCase, getAlertsUseCase, markAlertsReadUseCase, markAlertReadUseCase);
  }
}
