/*
 * Dagger members injector for CallRecordFragment. It keeps one provider per repository and, when
 * injectMembers runs, pulls a value from each provider and writes it into the fragment's
 * package-visible fields. The static inject methods let other generated code set a single field
 * directly without building an injector.
 */
package com.github.welvorix.ui.call_records;

import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallRecordFragment_MembersInjector implements MembersInjector<CallRecordFragment> {
  private final Provider<CallDetailRepository> callDetailRepositoryProvider;

  private final Provider<PhoneRepository> phoneRepositoryProvider;

  public CallRecordFragment_MembersInjector(
      Provider<CallDetailRepository> callDetailRepositoryProvider,
      Provider<PhoneRepository> phoneRepositoryProvider) {
    this.callDetailRepositoryProvider = callDetailRepositoryProvider;
    this.phoneRepositoryProvider = phoneRepositoryProvider;
  }

  public static MembersInjector<CallRecordFragment> create(
      Provider<CallDetailRepository> callDetailRepositoryProvider,
      Provider<PhoneRepository> phoneRepositoryProvider) {
    return new CallRecordFragment_MembersInjector(callDetailRepositoryProvider, phoneRepositoryProvider);}

  /**
   * Calls get() on each provider at every injection, so whether the fragment receives a shared or
   * a new repository depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(CallRecordFragment instance) {
    // Until this runs, both repository fields on the fragment hold null, so injection has to come
    // before the fragment uses them.
    injectCallDetailRepository(instance, callDetailRepositoryProvider.get());
    injectPhoneRepository(instance, phoneRepositoryProvider.get());
  }

  public static void injectCallDetailRepository(CallRecordFragment instance,
      CallDetailRepository callDetailRepository) {
    instance.callDetailRepository = callDetailRepository;
  }

  public static void injectPhoneRepository(CallRecordFragment instance,
      PhoneRepository phoneRepository) {
    instance.phoneRepository = phoneRepository;
  }
}
