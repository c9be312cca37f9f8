/*
 * Dagger members injector for HomeFragment: injectMembers takes a CallDetailDAO from the provider
 * and assigns it straight to the fragment's detailDAO field, which therefore cannot be private.
 */
package com.github.welvorix.ui.home;

import com.github.welvorix.models.database.dao.CallDetailDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<CallDetailDAO> detailDAOProvider;

  public HomeFragment_MembersInjector(Provider<CallDetailDAO> detailDAOProvider) {
    this.detailDAOProvider = detailDAOProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<CallDetailDAO> detailDAOProvider) {
    return new HomeFragment_MembersInjector(detailDAOProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Calls get() on every injection, so whether fragments share one DAO depends on how the
    // provider is bound.
    injectDetailDAO(instance, detailDAOProvider.get());
  }

  public static void injectDetailDAO(HomeFragment instance, CallDetailDAO detailDAO) {
    instance.detailDAO = detailDAO;
  }
}
