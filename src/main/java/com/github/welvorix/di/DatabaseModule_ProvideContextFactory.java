package com.github.welvorix.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application Context held by DatabaseModule.
 */
public final class DatabaseModule_ProvideContextFactory implements Factory<Context> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideContextFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideContextFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
