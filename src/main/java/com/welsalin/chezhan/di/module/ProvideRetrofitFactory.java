/*
 * Adapts NetworkModule.provideRetrofit to a Factory: each get() resolves a Gson and an
 * OkHttpClient from its two providers, passes both to the module to build a Retrofit, and rejects
 * a null result with NullPointerException.
 */
package com.welsalin.chezhan.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private static final boolean assertionsDisabled;

  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  static {
    // Fixed at true, so the three null checks in the constructor never fire.
    assertionsDisabled = true;
  }

  public ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsDisabled && gsonProvider == null) {
      throw new AssertionError();
    }
    this.gsonProvider = gsonProvider;
    if (!assertionsDisabled && okHttpClientProvider == null) {
      throw new AssertionError();
    }
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so gsonProvider is asked before
    // okHttpClientProvider; if the client provider builds a new client each time, every get() here
    // does too.
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  /** Proxies {@link NetworkModule#provideRetrofit(Gson, OkHttpClient)}. */
  public static Retrofit proxyProvideRetrofit(
      NetworkModule instance, Gson gson, OkHttpClient okHttpClient) {
    // Same module call as get(), but with caller-supplied arguments and no null check.
    return instance.provideRetrofit(gson, okHttpClient);
  }
}
