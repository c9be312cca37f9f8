/*
 * Dagger members injector that fills a CustomerFragment's two repository fields from providers
 * given at construction. Callers build it with the constructor or create, then call injectMembers
 * on each fragment. The static inject methods let other code set one field directly.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerFragment_MembersInjector implements MembersInjector<CustomerFragment> {
  private final Provider<CallDetailRepository> callDetailRepositoryProvider;

  private final Provider<PhoneRepository> phoneRepositoryProvider;

  public CustomerFragment_MembersInjector(
      Provider<CallDetailRepository> callDetailRepositoryProvider,
      Provider<PhoneRepository> phoneRepositoryProvider) {
    this.callDetailRepositoryProvider = callDetailRepositoryProvider;
    this.phoneRepositoryProvider = phoneRepositoryProvider;
  }

  public static MembersInjector<CustomerFragment> create(
      Provider<CallDetailRepository> callDetailRepositoryProvider,
      Provider<PhoneRepository> phoneRepositoryProvider) {
    return new CustomerFragment_MembersInjector(callDetailRepositoryProvider, phoneRepositoryProvider);
  }

  @Override
  public void injectMembers(CustomerFragment instance) {
    // Each call asks each provider for a value once. Whether fragments share a repository
    // therefore depends on how the provider is scoped, not on this class. The call-detail field is
    // set before the phone field.
    injectCallDetailRepository(instance, callDetailRepositoryProvider.get());
    injectPhoneRepository(instance, phoneRepositoryProvider.get());
  }

  public static void injectCallDetailRepository(
      CustomerFragment instance, CallDetailRepository callDetailRepository) {
    // This assigns straight to the field, so the fragment's field must be visible within this
    // package.
    instance.callDetailRepository = callDetailRepository;
  }

  public static void injectPhoneRepository(
      CustomerFragment instance, PhoneRepository phoneRepository) {
    instance.phoneRepository = phoneRepository;
  }
}
