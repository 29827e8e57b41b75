/*
 * Holds providers for the CzbApi client, EncryptedPreferences, Gson and UserManager and, on
 * injectMembers, assigns one value from each to an OfferActivity. The providers are set once at
 * construction or via create; the activity's fields stay unset until injectMembers is called with
 * it.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the offerApi, preferences, gson and userSession fields of a OfferActivity.
 */
public final class OfferActivityMembersInjector implements MembersInjector<OfferActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Provides the UserManager that ends up in userSession.
   */
  private final Provider<UserManager> utilProvider;

  public OfferActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // These run only with assertions enabled; otherwise a null provider is accepted and fails when
    // injectMembers calls get.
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
   * Factory that only forwards to the constructor and returns the interface type.
   */
  public static MembersInjector<OfferActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new OfferActivityMembersInjector(
        apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(OfferActivity instance) {
    // Fails before any provider call when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read on each call, so repeating injection reassigns offerApi, preferences,
    // gson and userSession.
    instance.offerApi = apiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = utilProvider.get();
  }
}
