package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.net.api.ApiService;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

/**
 * Assigns apiService, encryptedPreferences, gson and appUtils on a CarsHistoryActivity. The fields
 * are written directly from another class, so they cannot be private.
 */
public final class CarsHistoryActivityMembersInjector
    implements a.g<CarsHistoryActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  /**
   * All four parameter types differ, so passing arguments in the wrong order fails to compile
   * rather than injecting the wrong object.
   */
  public CarsHistoryActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static a.g<CarsHistoryActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    return new CarsHistoryActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void a(CarsHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these get() calls matters only if a provider has side effects. Whether each
    // returns a shared or a new object is decided by the provider, not here.
    instance.apiService = apiServiceProvider.get();
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectApiService(
      CarsHistoryActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      CarsHistoryActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      CarsHistoryActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      CarsHistoryActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
