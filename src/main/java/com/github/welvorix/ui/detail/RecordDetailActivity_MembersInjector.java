/*
 * Writes the activity's two injected dependencies. Its constructor or create stores a provider for
 * PhoneRepository and one for CallDetailDAO. Each injectMembers call gets one instance from each
 * provider and assigns it directly to the activity's package-private fields, first the repository
 * and then the DAO.
 */
package com.github.welvorix.ui.detail;

import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordDetailActivity_MembersInjector implements MembersInjector<RecordDetailActivity> {
  private final Provider<PhoneRepository> phoneRepositoryProvider;

  private final Provider<CallDetailDAO> detailDAOProvider;

  public RecordDetailActivity_MembersInjector(Provider<PhoneRepository> phoneRepositoryProvider,
      Provider<CallDetailDAO> detailDAOProvider) {
    this.phoneRepositoryProvider = phoneRepositoryProvider;
    this.detailDAOProvider = detailDAOProvider;
  }

  public static MembersInjector<RecordDetailActivity> create(
      Provider<PhoneRepository> phoneRepositoryProvider,
      Provider<CallDetailDAO> detailDAOProvider) {
    return new RecordDetailActivity_MembersInjector(phoneRepositoryProvider, detailDAOProvider);
  }

  @Override
  public void injectMembers(RecordDetailActivity instance) {
    injectPhoneRepository(instance, phoneRepositoryProvider.get());
    injectDetailDAO(instance, detailDAOProvider.get());
  }

  /**
   * Static so generated components can set a single field without holding an injector instance.
   */
  public static void injectPhoneRepository(RecordDetailActivity instance,
      PhoneRepository phoneRepository) {
    instance.phoneRepository = phoneRepository;
  }

  public static void injectDetailDAO(RecordDetailActivity instance, CallDetailDAO detailDAO) {
    instance.detailDAO = detailDAO;
  }
}
