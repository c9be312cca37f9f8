/*
 * Dagger injector that fills Two_File_Activity.phoneRepository. injectMembers asks the provider
 * for a repository on each call and assigns it directly to the field, so the field must stay
 * non-private. initView requests this injection through the app component.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Two_File_Activity_MembersInjector implements MembersInjector<Two_File_Activity> {
  private final Provider<PhoneRepository> phoneRepositoryProvider;

  public Two_File_Activity_MembersInjector(Provider<PhoneRepository> phoneRepositoryProvider) {
    this.phoneRepositoryProvider = phoneRepositoryProvider;
  }

  public static MembersInjector<Two_File_Activity> create(
      Provider<PhoneRepository> phoneRepositoryProvider) {
    return new Two_File_Activity_MembersInjector(phoneRepositoryProvider);
  }

  @Override
  public void injectMembers(Two_File_Activity instance) {
    // Calls get() once per injection; the provider decides whether the instance is shared.
    injectPhoneRepository(instance, phoneRepositoryProvider.get());
  }

  public static void injectPhoneRepository(Two_File_Activity instance,
      PhoneRepository phoneRepository) {
    instance.phoneRepository = phoneRepository;
  }
}
