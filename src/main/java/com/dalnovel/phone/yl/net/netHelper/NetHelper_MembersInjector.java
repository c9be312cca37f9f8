package com.dalnovel.phone.yl.net.netHelper;

import com.github.welvorix.models.database.dao.CallDetailDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns detailDAO directly, so that field must not become private.
 */
public final class NetHelper_MembersInjector implements MembersInjector<NetHelper> {
  private final Provider<CallDetailDAO> detailDAOProvider;

  public NetHelper_MembersInjector(Provider<CallDetailDAO> detailDAOProvider) {
    this.detailDAOProvider = detailDAOProvider;
  }

  public static MembersInjector<NetHelper> create(Provider<CallDetailDAO> detailDAOProvider) {
    return new NetHelper_MembersInjector(detailDAOProvider);
  }

  @Override
  public void injectMembers(NetHelper instance) {
    injectDetailDAO(instance, detailDAOProvider.get());
  }

  public static void injectDetailDAO(NetHelper instance, CallDetailDAO detailDAO) {
    instance.detailDAO = detailDAO;
  }
}
