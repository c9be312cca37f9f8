/*
 * Puts two repositories into a CustomerAxbFragment's fields using Dagger's MembersInjector
 * contract. The constructor or create stores one provider per repository. injectMembers then takes
 * an instance from each provider and hands it to the matching static setter, which writes the
 * fragment field directly. The call detail repository is set first, then the phone repository.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerAxbFragment_MembersInjector implements
        MembersInjector<CustomerAxbFragment> {
    /**
     * Kept rather than a ready instance, so each injectMembers call asks the provider anew.
     */
    private final Provider<CallDetailRepository> callDetailRepositoryProvider;

    private final Provider<PhoneRepository> phoneRepositoryProvider;

    public CustomerAxbFragment_MembersInjector(
            Provider<CallDetailRepository> callDetailRepositoryProvider,
            Provider<PhoneRepository> phoneRepositoryProvider) {
        this.callDetailRepositoryProvider = callDetailRepositoryProvider;
        this.phoneRepositoryProvider = phoneRepositoryProvider;
    }

    public static MembersInjector<CustomerAxbFragment> create(
            Provider<CallDetailRepository> callDetailRepositoryProvider,
            Provider<PhoneRepository> phoneRepositoryProvider) {
        return new CustomerAxbFragment_MembersInjector(callDetailRepositoryProvider, phoneRepositoryProvider);
    }

    @Override
    public void injectMembers(CustomerAxbFragment instance) {
        // Whether the fragment gets a shared or fresh repository depends on how the provider is
        // scoped.
        injectCallDetailRepository(instance, callDetailRepositoryProvider.get());
        injectPhoneRepository(instance, phoneRepositoryProvider.get());
    }

    /**
     * Static so a repository can be set without holding an injector instance.
     */
    public static void injectCallDetailRepository(CustomerAxbFragment instance,
                                                  CallDetailRepository callDetailRepository) {
        instance.callDetailRepository = callDetailRepository;
    }

    public static void injectPhoneRepository(CustomerAxbFragment instance,
                                             PhoneRepository phoneRepository) {
        instance.phoneRepository = phoneRepository;
    }
}
