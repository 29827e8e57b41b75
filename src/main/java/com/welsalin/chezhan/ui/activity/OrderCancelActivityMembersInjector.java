/*
 * Keeps four providers and, each time injectMembers receives an OrderCancelActivity, fills its
 * CzbApi, EncryptedPreferences, Gson and UserManager fields with one value from each. Building the
 * injector, directly or through create, only records the providers; no value is requested until
 * injectMembers runs on an instance.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the orderApi, encryptedPrefs, gson and sessionManager fields of a OrderCancelActivity.
 */
public final class OrderCancelActivityMembersInjector implements MembersInjector<OrderCancelActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies UserManager for sessionManager, whatever the field name suggests.
   */
  private final Provider<UserManager> utilProvider;

  public OrderCancelActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // Checked only when the JVM runs with assertions enabled; a null provider otherwise passes and
    // breaks at the first get in injectMembers.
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
   * Forwards to the constructor and returns the result as a MembersInjector.
   */
  public static MembersInjector<OrderCancelActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new OrderCancelActivityMembersInjector(
        apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(OrderCancelActivity instance) {
    // Null input is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks all four providers again, so injecting twice replaces every field with fresh
    // results.
    instance.orderApi = apiServiceProvider.get();
    instance.encryptedPrefs = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.sessionManager = utilProvider.get();
  }
}
