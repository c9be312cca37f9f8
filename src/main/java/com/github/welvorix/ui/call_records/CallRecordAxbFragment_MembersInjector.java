/*
 * A Dagger members injector for CallRecordAxbFragment. It holds one provider per repository. When
 * injectMembers runs, it asks each provider for an instance and writes it straight into the
 * fragment's callDetailRepository and phoneRepository fields. The static inject methods let each
 * field be set on its own.
 */
package com.github.welvorix.ui.call_records;

import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallRecordAxbFragment_MembersInjector implements MembersInjector<CallRecordAxbFragment> {
  private final Provider<CallDetailRepository> callDetailRepositoryProvider;

  private final Provider<PhoneRepository> phoneRepositoryProvider;

  public CallRecordAxbFragment_MembersInjector(
      Provider<CallDetailRepository> callDetailRepositoryProvider,
      Provider<PhoneRepository> phoneRepositoryProvider) {
    this.callDetailRepositoryProvider = callDetailRepositoryProvider;
    this.phoneRepositoryProvider = phoneRepositoryProvider;
  }

  public static MembersInjector<CallRecordAxbFragment> create(
      Provider<CallDetailRepository> callDetailRepositoryProvider,
      Provider<PhoneRepository> phoneRepositoryProvider) {
    return new CallRecordAxbFragment_MembersInjector(callDetailRepositoryProvider, phoneRepositoryProvider);
  }

  @Override
  public void injectMembers(CallRecordAxbFragment instance) {
    // get() is called on every injection, so whether fragments share an instance depends on how
    // each provider is scoped.
    injectCallDetailRepository(instance, callDetailRepositoryProvider.get());
    injectPhoneRepository(instance, phoneRepositoryProvider.get());
  }

  public static void injectCallDetailRepository(CallRecordAxbFragment instance,
      CallDetailRepository callDetailRepository) {
    // This direct field assignment requires the field to be non-private and visible from this
    // package.
    instance.callDetailRepository = callDetailRepository;
  }

  public static void injectPhoneRepository(CallRecordAxbFragment instance,
      PhoneRepository phoneRepository) {
    instance.phoneRepository = phoneRepository;
  }
}
