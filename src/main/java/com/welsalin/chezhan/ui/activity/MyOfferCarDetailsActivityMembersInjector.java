/*
 * Keeps four providers, for the CzbApi client, EncryptedPreferences, Gson and UserManager, and
 * copies one value from each into a MyOfferCarDetailsActivity whenever injectMembers runs. The
 * providers are fixed once, by the constructor or by create, and the activity's fields stay unset
 * until injectMembers is called on it.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the carService, prefs, gson and session fields of a MyOfferCarDetailsActivity.
 */
public final class MyOfferCarDetailsActivityMembersInjector implements MembersInjector<MyOfferCarDetailsActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Named utilProvider, but it supplies the UserManager written into session.
   */
  private final Provider<UserManager> utilProvider;

  public MyOfferCarDetailsActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // These checks run only when the JVM has assertions enabled; without them a null provider is
    // stored and the failure moves to the get call in injectMembers.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<MyOfferCarDetailsActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new MyOfferCarDetailsActivityMembersInjector(
        apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(MyOfferCarDetailsActivity instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so a repeated injectMembers overwrites all four fields
    // with whatever the providers return at that moment.
    instance.carService = apiServiceProvider.get();
    instance.prefs = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.session = utilProvider.get();
  }
}
