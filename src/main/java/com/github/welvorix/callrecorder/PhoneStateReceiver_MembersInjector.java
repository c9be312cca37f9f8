/*
 * Sets the receiver's callDetailRepository field from a Dagger provider, fetching a value from
 * that provider on each injectMembers call.
 */
package com.github.welvorix.callrecorder;

import com.github.welvorix.models.database.repository.CallDetailRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneStateReceiver_MembersInjector implements MembersInjector<PhoneStateReceiver> {
  private final Provider<CallDetailRepository> callDetailRepositoryProvider;

  public PhoneStateReceiver_MembersInjector(
      Provider<CallDetailRepository> callDetailRepositoryProvider) {
    this.callDetailRepositoryProvider = callDetailRepositoryProvider;
  }

  public static MembersInjector<PhoneStateReceiver> create(
      Provider<CallDetailRepository> callDetailRepositoryProvider) {
    return new PhoneStateReceiver_MembersInjector(callDetailRepositoryProvider);
  }

  @Override
  public void injectMembers(PhoneStateReceiver instance) {
    injectCallDetailRepository(instance, callDetailRepositoryProvider.get());
  }

  /**
   * Static form used by the component, which passes a value it has already resolved; it writes the
   * field directly, so the field must be reachable from this package.
   */
  public static void injectCallDetailRepository(PhoneStateReceiver instance,
      CallDetailRepository callDetailRepository) {
    instance.callDetailRepository = callDetailRepository;
  }
}
