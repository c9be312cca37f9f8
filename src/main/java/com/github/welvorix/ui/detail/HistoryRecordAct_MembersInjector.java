/*
 * Sets HistoryRecordAct's detailDAO field. injectMembers takes a value from the provider on each
 * call and passes it to the static injectDetailDAO, which can also be called directly with a DAO.
 */
package com.github.welvorix.ui.detail;

import com.github.welvorix.models.database.dao.CallDetailDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryRecordAct_MembersInjector implements MembersInjector<HistoryRecordAct> {
  private final Provider<CallDetailDAO> detailDAOProvider;

  public HistoryRecordAct_MembersInjector(Provider<CallDetailDAO> detailDAOProvider) {
    this.detailDAOProvider = detailDAOProvider;
  }

  public static MembersInjector<HistoryRecordAct> create(
      Provider<CallDetailDAO> detailDAOProvider) {
    return new HistoryRecordAct_MembersInjector(detailDAOProvider);
  }

  @Override
  public void injectMembers(HistoryRecordAct instance) {
    injectDetailDAO(instance, detailDAOProvider.get());
  }

  public static void injectDetailDAO(HistoryRecordAct instance, CallDetailDAO detailDAO) {
    // Works only because detailDAO is package-private in the same package.
    instance.detailDAO = detailDAO;
  }
}
