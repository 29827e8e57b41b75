/*
 * Adapts NetworkModule.provideOkHttpClient to a Factory: get() resolves a UserManager from
 * helperProvider and hands it to the module, which builds a whole new client, with its
 * interceptors and a Cache over the same directory, on every call.
 */
package com.welsalin.chezhan.di.module;

import com.welsalin.chezhan.util.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private static final boolean assertionsDisabled;

  private final NetworkModule module;

  private final Provider<UserManager> helperProvider;

  static {
    // Set to true once, so the constructor lets a null module or provider through.
    assertionsDisabled = true;
  }

  public ProvideOkHttpClientFactory(
      NetworkModule module, Provider<UserManager> helperProvider) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsDisabled && helperProvider == null) {
      throw new AssertionError();
    }
    this.helperProvider = helperProvider;
  }

  @Override
  public OkHttpClient get() {
    // The UserManager is fetched before the module runs, so a failure in that provider stops the
    // client from being built.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<UserManager> helperProvider) {
    return new ProvideOkHttpClientFactory(module, helperProvider);
  }
}
