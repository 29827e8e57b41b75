/*
 * Fills four fields of a CarModelSelectActivity from javax.inject providers. The constructor or
 * create(...) stores the providers, and injectMembers(...) calls get() on each one in a fixed
 * order and writes each result into the activity. The static inject helpers each do one of those
 * assignments from a provider the caller passes in, so they need no injector object. The stored
 * providers are the only state, and they never change after construction.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarModelSelectActivityMembersInjector
    implements MembersInjector<CarModelSelectActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  public CarModelSelectActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    // This check runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, as a NullPointerException on get() inside injectMembers(...).
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<CarModelSelectActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    // Adds nothing to the constructor except returning the injector typed as Dagger's
    // MembersInjector interface.
    return new CarModelSelectActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(CarModelSelectActivity instance) {
    // A null target is rejected before any provider is read, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a get() throws here or below, the fields after it keep whatever values they held before,
    // leaving the activity partly injected.
    instance.carApi = apiServiceProvider.get();
    instance.preferences = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    // The UserManager from appUtilsProvider is stored in the field named sessionManager.
    instance.sessionManager = appUtilsProvider.get();
  }

  /**
   * Has no null check. Under Java's assignment order, a null instance still lets
   * apiServiceProvider.get() run before the field write throws a NullPointerException.
   */
  public static void injectApiService(
      CarModelSelectActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.carApi = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      CarModelSelectActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.preferences = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      CarModelSelectActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      CarModelSelectActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.sessionManager = appUtilsProvider.get();
  }
}
