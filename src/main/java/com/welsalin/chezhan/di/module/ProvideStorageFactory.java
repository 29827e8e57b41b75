/*
 * Adapts AppModule.provideStorage to a Factory of Storage; each get() calls StorageFactory.create
 * through the module again and rejects null with NullPointerException.
 */
package com.welsalin.chezhan.di.module;

import com.vendor.storage.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStorageFactory implements Factory<Storage> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Permanently true, which turns off the constructor's null check.
    assertionsDisabled = true;
  }

  public ProvideStorageFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public Storage get() {
    return Preconditions.checkNotNull(
        module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage> create(AppModule module) {
    return new ProvideStorageFactory(module);
  }
}
