/*
 * Wires a CarModelSelectCPActivity with four dependencies. Each injectMembers(...) call reads
 * every stored provider once and assigns the results to apiService, preferences, gson and
 * userManager in that order. The static helpers repeat one assignment each, using a provider the
 * caller supplies instead of the stored ones.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarModelSelectCPActivityMembersInjector
    implements MembersInjector<CarModelSelectCPActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  public CarModelSelectCPActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    // These checks run only with assertions enabled. Without them a null provider is stored and
    // shows up later as a NullPointerException on get() inside injectMembers(...).
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<CarModelSelectCPActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    // The arguments keep the constructor's order. Each has a distinct generic type, so swapping
    // two of them fails to compile.
    return new CarModelSelectCPActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(CarModelSelectCPActivity instance) {
    // The explicit check gives a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One call costs four get() calls. Whether each returns a fresh object or a shared one depends
    // on the provider passed in.
    instance.apiService = apiServiceProvider.get();
    instance.preferences = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userManager = appUtilsProvider.get();
  }

  public static void injectApiService(
      CarModelSelectCPActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      CarModelSelectCPActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.preferences = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      CarModelSelectCPActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      CarModelSelectCPActivity instance, Provider<UserManager> appUtilsProvider) {
    // The provider named appUtils fills the field named userManager.
    instance.userManager = appUtilsProvider.get();
  }
}
