/*
 * Builds a CallDetailRepository from a CallDetailDAO and an Executor by calling
 * DatabaseModule.provideCallDetailRepository. Both come from providers. create() wires the
 * providers in, and get() asks each of them on every call and keeps nothing. The static proxy
 * skips the providers and takes ready values.
 */
package com.github.welvorix.di;

import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.repository.CallDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCallDetailRepositoryFactory implements Factory<CallDetailRepository> {
  private final DatabaseModule module;

  private final Provider<CallDetailDAO> callDetailDAOProvider;

  /**
   * Supplies the executor that is handed to the repository together with the DAO.
   */
  private final Provider<Executor> execProvider;

  public DatabaseModule_ProvideCallDetailRepositoryFactory(DatabaseModule module,
      Provider<CallDetailDAO> callDetailDAOProvider, Provider<Executor> execProvider) {
    this.module = module;
    this.callDetailDAOProvider = callDetailDAOProvider;
    this.execProvider = execProvider;
  }

  @Override
  public CallDetailRepository get() {
    // Java evaluates arguments left to right, so the DAO provider runs before the executor
    // provider; a null repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCallDetailRepository(callDetailDAOProvider.get(), execProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideCallDetailRepositoryFactory create(DatabaseModule module,
      Provider<CallDetailDAO> callDetailDAOProvider, Provider<Executor> execProvider) {
    return new DatabaseModule_ProvideCallDetailRepositoryFactory(module, callDetailDAOProvider, execProvider);
  }

  public static CallDetailRepository proxyProvideCallDetailRepository(DatabaseModule instance,
      CallDetailDAO callDetailDAO, Executor exec) {
    return Preconditions.checkNotNull(
        instance.provideCallDetailRepository(callDetailDAO, exec), "Cannot return null from a non-@Nullable @Provides method");
  }
}
