package com.github.welvorix.di;

import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.repository.PhoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Joins a PhoneDAO and an Executor into a PhoneRepository. Both providers are asked on every
 * get(), and no instance is kept.
 */
public final class DatabaseModule_ProvidePhoneRepositoryFactory implements Factory<PhoneRepository> {
  private final DatabaseModule module;

  private final Provider<PhoneDAO> phoneDAOProvider;

  private final Provider<Executor> execProvider;

  public DatabaseModule_ProvidePhoneRepositoryFactory(DatabaseModule module,
      Provider<PhoneDAO> phoneDAOProvider, Provider<Executor> execProvider) {
    this.module = module;
    this.phoneDAOProvider = phoneDAOProvider;
    this.execProvider = execProvider;
  }

  @Override
  public PhoneRepository get() {
    // The DAO provider runs before the executor provider. A null repository throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePhoneRepository(phoneDAOProvider.get(), execProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvidePhoneRepositoryFactory create(DatabaseModule module,
      Provider<PhoneDAO> phoneDAOProvider, Provider<Executor> execProvider) {
    return new DatabaseModule_ProvidePhoneRepositoryFactory(module, phoneDAOProvider, execProvider);
  }

  /**
   * Static form taking ready dependencies. Same null rule.
   */
  public static PhoneRepository proxyProvidePhoneRepository(DatabaseModule instance,
      PhoneDAO phoneDAO, Executor exec) {
    return Preconditions.checkNotNull(
        instance.providePhoneRepository(phoneDAO, exec), "Cannot return null from a non-@Nullable @Provides method");
  }
}
