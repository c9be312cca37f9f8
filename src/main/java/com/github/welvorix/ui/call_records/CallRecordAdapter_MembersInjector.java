package com.github.welvorix.ui.call_records;

import com.github.welvorix.models.database.dao.CallDetailDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets detailDAO on a CallRecordAdapter, which the adapter's constructor does not take.
 */
public final class CallRecordAdapter_MembersInjector implements MembersInjector<CallRecordAdapter> {
  private final Provider<CallDetailDAO> detailDAOProvider;

  public CallRecordAdapter_MembersInjector(Provider<CallDetailDAO> detailDAOProvider) {
    this.detailDAOProvider = detailDAOProvider;
  }

  public static MembersInjector<CallRecordAdapter> create(Provider<CallDetailDAO> detailDAOProvider) {
    return new CallRecordAdapter_MembersInjector(detailDAOProvider);
  }

  @Override
  public void injectMembers(CallRecordAdapter instance) {
    injectDetailDAO(instance, detailDAOProvider.get());
  }

  public static void injectDetailDAO(CallRecordAdapter instance, CallDetailDAO detailDAO) {
    instance.detailDAO = detailDAO;
  }
}
