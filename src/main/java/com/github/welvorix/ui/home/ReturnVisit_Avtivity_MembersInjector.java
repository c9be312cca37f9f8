/*
 * Supplies ReturnVisit_Avtivity's phoneRepository field. The create factory wraps a Provider, and
 * injectMembers fetches one PhoneRepository from it per call and hands it to the static
 * injectPhoneRepository, which assigns the field directly.
 */
package com.github.welvorix.ui.home;

import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnVisit_Avtivity_MembersInjector implements MembersInjector<ReturnVisit_Avtivity> {
  private final Provider<PhoneRepository> phoneRepositoryProvider;

  public ReturnVisit_Avtivity_MembersInjector(Provider<PhoneRepository> phoneRepositoryProvider) {
    this.phoneRepositoryProvider = phoneRepositoryProvider;
  }

  public static MembersInjector<ReturnVisit_Avtivity> create(
      Provider<PhoneRepository> phoneRepositoryProvider) {
    return new ReturnVisit_Avtivity_MembersInjector(phoneRepositoryProvider);
  }

  @Override
  public void injectMembers(ReturnVisit_Avtivity instance) {
        // Whether get returns a new or a shared repository depends on how the Provider is scoped.
        injectPhoneRepository(instance, phoneRepositoryProvider.get());
   }

   public static void injectPhoneRepository(ReturnVisit_Avtivity instance,
       PhoneRepository phoneRepository) {
        instance.phoneRepository =phoneRepository;
   }
}
