/*
 * Dagger members injector for NavigationBrandFragment. It sets the fragment's service and gson
 * fields from the two providers. Each injectMembers call asks the providers again, so whether
 * fragments share one instance depends on the providers.
 */
package com.welsalin.chezhan.ui.fragment;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * NavigationBrandFragment receives the api and Gson.
 */
public final class NavigationBrandFragmentInjector implements MembersInjector<NavigationBrandFragment> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public NavigationBrandFragmentInjector(Provider<CzbApi> apiProvider, Provider<Gson> gsonProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null provider gets through
    // here.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NavigationBrandFragment> create(
      Provider<CzbApi> apiProvider, Provider<Gson> gsonProvider) {
    return new NavigationBrandFragmentInjector(apiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(NavigationBrandFragment instance) {
    if (instance == null) {
      // Fails with a clear message before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets package-level fields directly, so the fragment must declare service and gson where this
    // class can reach them.
    instance.service = apiProvider.get();
    instance.gson = gsonProvider.get();
  }
}
