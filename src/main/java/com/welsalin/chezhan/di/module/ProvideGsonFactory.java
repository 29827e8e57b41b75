/*
 * Adapts AppModule.provideGson to a Factory; each get() yields a newly built Gson with the
 * module's date format, not a shared instance.
 */
package com.welsalin.chezhan.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    assertionsDisabled = true;
  }

  public ProvideGsonFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public Gson get() {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {
    return new ProvideGsonFactory(module);
  }
}
