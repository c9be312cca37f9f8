package com.github.welvorix.ui.call_records;

import com.github.welvorix.models.database.dao.CallDetailDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets detailDAO on a CallRecordAxbAdapter, which the adapter's constructor does not take.
 */
public final class CallRecordAxbAdapter_MembersInjector implements MembersInjector<CallRecordAxbAdapter> {
  private final Provider<CallDetailDAO> detailDAOProvider;

  public CallRecordAxbAdapter_MembersInjector(Provider<CallDetailDAO> detailDAOProvider) {
    this.detailDAOProvider = detailDAOProvider;
  }

  public static MembersInjector<CallRecordAxbAdapter> create(Provider<CallDetailDAO> detailDAOProvider) {
    return new CallRecordAxbAdapter_MembersInjector(detailDAOProvider);
  }

  @Override
  public void injectMembers(CallRecordAxbAdapter instance) {
    injectDetailDAO(instance, detailDAOProvider.get());
  }

  public static void injectDetailDAO(CallRecordAxbAdapter instance, CallDetailDAO detailDAO) {
    instance.detailDAO = detailDAO;
  }
}
