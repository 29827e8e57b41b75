/*
 * Adapts AppModule.provideEncryptedPreferences to a Factory; each get() runs the builder again
 * with the module's ENCRYPTION_PASSWORD and rejects a null result with NullPointerException.
 */
package com.welsalin.chezhan.di.module;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideEncryptedPreferencesFactory implements Factory<EncryptedPreferences> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Constant true turns off the constructor's null check, so a null module only shows up when
    // get() is called.
    assertionsDisabled = true;
  }

  public ProvideEncryptedPreferencesFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public EncryptedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideEncryptedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EncryptedPreferences> create(AppModule module) {
    return new ProvideEncryptedPreferencesFactory(module);
  }
}
