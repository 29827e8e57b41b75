/*
 * Dagger members injector for MyGroupsActivity that holds four providers passed in at
 * construction. Each injectMembers call asks every provider again, so whether instances are shared
 * depends on the providers' scope. Fields are filled in a fixed order, and a provider that throws
 * leaves the later ones unset.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the apiService, preferences, gson and userManager fields of a MyGroupsActivity.
 */
public final class MyGroupsActivityMembersInjector implements MembersInjector<MyGroupsActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  public MyGroupsActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // These asserts run only when the VM enables assertions; otherwise a null provider surfaces
    // only when injectMembers calls it.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static MembersInjector<MyGroupsActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new MyGroupsActivityMembersInjector(
        apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(MyGroupsActivity instance) {
    // A null target fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    // The provider named utilProvider supplies the userManager field.
    instance.userManager = utilProvider.get();
  }
}
