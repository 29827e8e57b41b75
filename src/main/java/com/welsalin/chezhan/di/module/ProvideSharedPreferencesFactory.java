/*
 * Adapts AppModule.provideSharedPreferences to a Factory; get() returns the app's default
 * SharedPreferences through the module and throws NullPointerException if that comes back null.
 */
package com.welsalin.chezhan.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Held at true, so a null module is accepted here and fails only on get().
    assertionsDisabled = true;
  }

  public ProvideSharedPreferencesFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new ProvideSharedPreferencesFactory(module);
  }
}
