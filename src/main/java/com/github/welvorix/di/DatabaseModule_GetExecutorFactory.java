/*
 * Supplies the Executor from DatabaseModule.getExecutor() to Dagger, either through an instance
 * made by create() and read with get(), or through the static proxy that takes the module
 * directly.
 */
package com.github.welvorix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class DatabaseModule_GetExecutorFactory implements Factory<Executor> {
  private final DatabaseModule module;

  public DatabaseModule_GetExecutorFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    // A null from getExecutor() throws NullPointerException with the message below, so no
    // dependent ever receives a null executor.
    return Preconditions.checkNotNull(
        module.getExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_GetExecutorFactory create(DatabaseModule module) {
    return new DatabaseModule_GetExecutorFactory(module);
  }

  public static Executor proxyGetExecutor(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.getExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
