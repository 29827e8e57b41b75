/*
 * Supplies a CarsHistoryActivity with a CzbApi, an EncryptedPreferences, a Gson and a UserManager.
 * injectMembers(...) pulls one value from each stored provider per call and overwrites the
 * matching field. The static helpers do one field each from a caller's provider and skip the
 * null-instance check.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarsHistoryActivityMembersInjector
    implements MembersInjector<CarsHistoryActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  public CarsHistoryActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    // This is only checked when assertions are enabled. Otherwise a null provider fails later, on
    // get() during injection.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<CarsHistoryActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    // Static factory with the same parameter order as the constructor.
    return new CarsHistoryActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(CarsHistoryActivity instance) {
    // Guards the whole injection: nothing is read or written for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom. An exception from one get() stops the rest, so the later
    // fields are not set.
    instance.apiService = apiServiceProvider.get();
    instance.preferences = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userManager = appUtilsProvider.get();
  }

  public static void injectApiService(
      CarsHistoryActivity instance, Provider<CzbApi> apiServiceProvider) {
    // With a null instance, get() still runs first, and the NullPointerException comes from the
    // field write.
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      CarsHistoryActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.preferences = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      CarsHistoryActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      CarsHistoryActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.userManager = appUtilsProvider.get();
  }
}
