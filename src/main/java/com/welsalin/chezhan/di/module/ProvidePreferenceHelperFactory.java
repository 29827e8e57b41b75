/*
 * Adapts AppModule.providePreferenceHelper to a Factory of UserManager; get() first obtains
 * SharedPreferences from preferencesProvider, then has the module wrap them together with a
 * freshly built Gson, and throws NullPointerException if the module returns null.
 */
package com.welsalin.chezhan.di.module;

import android.content.SharedPreferences;

import com.welsalin.chezhan.util.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePreferenceHelperFactory implements Factory<UserManager> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  static {
    // Always true here, so neither constructor argument is checked for null.
    assertionsDisabled = true;
  }

  public ProvidePreferenceHelperFactory(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsDisabled && preferencesProvider == null) {
      throw new AssertionError();
    }
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserManager get() {
    // Nothing in this class caches, so each call yields a new UserManager.
    return Preconditions.checkNotNull(
        module.providePreferenceHelper(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserManager> create(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ProvidePreferenceHelperFactory(module, preferencesProvider);
  }
}
