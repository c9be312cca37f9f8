/*
 * Turns the AppDatabase from a provider into a PhoneDAO through DatabaseModule.providePhoneDAO.
 * Each get() reads the provider and calls the module again, and no result is held between calls;
 * the static proxy takes the database directly.
 */
package com.github.welvorix.di;

import com.github.welvorix.models.database.AppDatabase;
import com.github.welvorix.models.database.dao.PhoneDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePhoneDAOFactory implements Factory<PhoneDAO> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePhoneDAOFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PhoneDAO get() {
    return Preconditions.checkNotNull(
        module.providePhoneDAO(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvidePhoneDAOFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePhoneDAOFactory(module, appDatabaseProvider);
  }

  /**
   * For callers that already hold the database; a null PhoneDAO still throws NullPointerException
   * with the same message.
   */
  public static PhoneDAO proxyProvidePhoneDAO(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.providePhoneDAO(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
