/*
 * Wraps AppModule.provideApp in a Factory, returning the module's stored CheZhanApp on each get()
 * and throwing NullPointerException with the shown message if it is null.
 */
package com.welsalin.chezhan.di.module;

import com.welsalin.chezhan.CheZhanApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppFactory implements Factory<CheZhanApp> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Fixed at true, so the constructor never rejects a null module.
    assertionsDisabled = true;
  }

  public ProvideAppFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public CheZhanApp get() {
    return Preconditions.checkNotNull(
        module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheZhanApp> create(AppModule module) {
    return new ProvideAppFactory(module);
  }
}
