/*
 * Injects a MainActivity with a CzbApi, a UserManager, a Gson and an EncryptedPreferences. The
 * providers are stored once. Each injectMembers(...) call reads all four and assigns apiService,
 * appUtils, gson and encryptedPreferences in that order. The static helpers do one of those writes
 * each from a caller-supplied provider.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<UserManager> appUtilsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public MainActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<UserManager> appUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {  
    // Only enforced with assertions enabled. Otherwise a null provider throws later, inside
    // injectMembers(...).
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<UserManager> appUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    // Builds the injector with the same parameter order as the constructor: API, UserManager,
    // Gson, preferences.
    return new MainActivityMembersInjector(
        apiServiceProvider, appUtilsProvider, gsonProvider, encryptedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target throws before any provider is read, so no get() side effects occur.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // An exception from any get() leaves the later fields unassigned, so a retry must run the full
    // injection.
    instance.apiService = apiServiceProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.gson = gsonProvider.get();
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
  }

  /**
   * Takes its own provider rather than the stored one, and does not check instance for null.
   */
  public static void injectApiService(MainActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectAppUtils(
      MainActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectGson(MainActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectEncryptedPreferences(
      MainActivity instance, Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    // Repeating this, or injectMembers(...), overwrites the field with whatever the provider
    // returns at that time.
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
  }
}
