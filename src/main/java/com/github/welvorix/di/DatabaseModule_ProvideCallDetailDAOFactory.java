/*
 * Builds a CallDetailDAO by passing the AppDatabase from a provider to
 * DatabaseModule.provideCallDetailDAO. The factory keeps no instance: each get() asks the database
 * provider again and calls the module method again, so any reuse depends on the module or the
 * provider. The static proxy does the same with a database the caller already has.
 */
package com.github.welvorix.di;

import com.github.welvorix.models.database.AppDatabase;
import com.github.welvorix.models.database.dao.CallDetailDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCallDetailDAOFactory implements Factory<CallDetailDAO> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideCallDetailDAOFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CallDetailDAO get() {
    // The database provider runs first, and a null DAO from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCallDetailDAO(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideCallDetailDAOFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideCallDetailDAOFactory(module, appDatabaseProvider);
  }

  public static CallDetailDAO proxyProvideCallDetailDAO(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.provideCallDetailDAO(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
