/*
 * Exposes NetworkModule.provideApiService as a Factory of CzbApi: every get() pulls a Retrofit
 * from retrofitProvider, asks the module for a CzbApi built from it, and throws
 * NullPointerException if the module returns null.
 */
package com.welsalin.chezhan.di.module;

import com.welsalin.chezhan.api.CzbApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiServiceFactory implements Factory<CzbApi> {
  private static final boolean assertionsDisabled;

  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  static {
    // Set to true once at class load, so the constructor's null checks are skipped and a null
    // argument surfaces only when get() runs.
    assertionsDisabled = true;
  }

  public ProvideApiServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsDisabled && retrofitProvider == null) {
      throw new AssertionError();
    }
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CzbApi get() {
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CzbApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideApiServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideApiService(Retrofit)}. */
  public static CzbApi proxyProvideApiService(NetworkModule instance, Retrofit retrofit) {
    // Calls the module directly, without the provider or the null check.
    return instance.provideApiService(retrofit);
  }
}
