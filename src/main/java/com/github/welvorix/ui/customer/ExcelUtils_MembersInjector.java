/*
 * Dagger members injector for ExcelUtils: it keeps a PhoneDAO provider and, on injectMembers,
 * writes an instance from it straight into the target's phoneDAO field.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.dao.PhoneDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExcelUtils_MembersInjector implements MembersInjector<ExcelUtils> {
  private final Provider<PhoneDAO> phoneDAOProvider;

  public ExcelUtils_MembersInjector(Provider<PhoneDAO> phoneDAOProvider) {
    this.phoneDAOProvider = phoneDAOProvider;
  }

  public static MembersInjector<ExcelUtils> create(Provider<PhoneDAO> phoneDAOProvider) {
    return new ExcelUtils_MembersInjector(phoneDAOProvider);
  }

  @Override
  public void injectMembers(ExcelUtils instance) {
    // get() is called once per injection, so whether injected objects share one PhoneDAO depends
    // on the provider.
    injectPhoneDAO(instance, phoneDAOProvider.get());
  }

  public static void injectPhoneDAO(ExcelUtils instance, PhoneDAO phoneDAO) {
    instance.phoneDAO = phoneDAO;
  }
}
