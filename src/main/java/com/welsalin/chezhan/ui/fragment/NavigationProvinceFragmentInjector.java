/*
 * Dagger members injector for NavigationProvinceFragment. It sets only the gson field, asking the
 * provider again on each injectMembers call.
 */
package com.welsalin.chezhan.ui.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * NavigationProvinceFragment receives only Gson.
 */
public final class NavigationProvinceFragmentInjector implements MembersInjector<NavigationProvinceFragment> {
  private final Provider<Gson> gsonProvider;

  public NavigationProvinceFragmentInjector(Provider<Gson> gsonProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null provider gets through
    // here.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NavigationProvinceFragment> create(Provider<Gson> gsonProvider) {
    return new NavigationProvinceFragmentInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NavigationProvinceFragment instance) {
    if (instance == null) {
      // Fails with a clear message before the field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
  }
}
