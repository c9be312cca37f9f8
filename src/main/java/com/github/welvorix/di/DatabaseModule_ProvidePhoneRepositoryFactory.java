/*
 * Gives Dagger a PhoneRepository built by DatabaseModule.providePhoneRepository from two DAOs and
 * an Executor. The factory is made once through create() with the module and three providers, and
 * get() passes their current values to the module method. proxyProvidePhoneRepository is the path
 * without providers, for callers that already hold the values, and it rejects a null result in the
 * same way.
 */
package com.github.welvorix.di;

import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Joins a PhoneDAO, a CallDetailDAO and an Executor into a PhoneRepository. All providers are
 * asked on every get(), and no instance is kept.
 */
public final class DatabaseModule_ProvidePhoneRepositoryFactory implements Factory<PhoneRepository> {
  private final DatabaseModule module;

  private final Provider<PhoneDAO> phoneDAOProvider;

  private final Provider<CallDetailDAO> callDetailDAOProvider;

  private final Provider<Executor> execProvider;

  public DatabaseModule_ProvidePhoneRepositoryFactory(DatabaseModule module,
      Provider<PhoneDAO> phoneDAOProvider, Provider<CallDetailDAO> callDetailDAOProvider, Provider<Executor> execProvider) {
    this.module = module;
    this.phoneDAOProvider = phoneDAOProvider;
    this.callDetailDAOProvider = callDetailDAOProvider;
    this.execProvider = execProvider;
  }

  @Override
  public PhoneRepository get() {
    // The DAO providers run before the executor provider. A null repository throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePhoneRepository(phoneDAOProvider.get(), callDetailDAOProvider.get(), execProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; the providers carry their element types, so passing the
   * two DAO providers in swapped order does not compile.
   */
  public static DatabaseModule_ProvidePhoneRepositoryFactory create(DatabaseModule module,
      Provider<PhoneDAO> phoneDAOProvider, Provider<CallDetailDAO> callDetailDAOProvider, Provider<Executor> execProvider) {
    return new DatabaseModule_ProvidePhoneRepositoryFactory(module, phoneDAOProvider, callDetailDAOProvider, execProvider);
  }

  public static PhoneRepository proxyProvidePhoneRepository(DatabaseModule instance,
      PhoneDAO phoneDAO, CallDetailDAO callDetailDAO, Executor exec) {
    // Arguments go straight to the module in the order PhoneDAO, CallDetailDAO, Executor, with no
    // provider lookup.
    return Preconditions.checkNotNull(
        instance.providePhoneRepository(phoneDAO, callDetailDAO, exec), "Cannot return null from a non-@Nullable @Provides method");
  }
}
