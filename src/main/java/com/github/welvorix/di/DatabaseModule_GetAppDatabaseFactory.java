package com.github.welvorix.di;

import android.content.Context;

import com.github.welvorix.models.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the AppDatabase from the Context that the provider returns.
 */
public final class DatabaseModule_GetAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_GetAppDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return Preconditions.checkNotNull(
        module.getAppDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_GetAppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_GetAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyGetAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.getAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
