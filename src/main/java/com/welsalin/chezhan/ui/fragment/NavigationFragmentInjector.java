/*
 * Gives a NavigationFragment its single Gson field, taken from a stored provider. injectMembers
 * checks the fragment for null first, while the static injectGson does the same assignment without
 * an injector or a null check.
 */
package com.welsalin.chezhan.ui.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NavigationFragmentInjector implements MembersInjector<NavigationFragment> {
  private final Provider<Gson> gsonProvider;

  /**
   * The assert only runs with assertions enabled, so a null provider may be stored here.
   */
  public NavigationFragmentInjector(Provider<Gson> gsonProvider) {  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NavigationFragment> create(Provider<Gson> gsonProvider) {  
      return new NavigationFragmentInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
  }

  public static void injectGson(NavigationFragment instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }
}
