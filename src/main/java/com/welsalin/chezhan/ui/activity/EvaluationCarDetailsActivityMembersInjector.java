package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds four providers and copies one value from each into an EvaluationCarDetailsActivity per
 * call to injectMembers(...).
 */
public final class EvaluationCarDetailsActivityMembersInjector
    implements MembersInjector<EvaluationCarDetailsActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  public EvaluationCarDetailsActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    // Passes silently when assertions are disabled. A null provider then throws a
    // NullPointerException the first time injectMembers(...) calls get() on it.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<EvaluationCarDetailsActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    return new EvaluationCarDetailsActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(EvaluationCarDetailsActivity instance) {
    // Throws before touching any field, so a null instance leaves no provider consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get() throws, the remaining fields are not assigned and the instance is left partly
    // injected. A retry must call injectMembers(...) again in full.
    instance.carService = apiServiceProvider.get();
    instance.prefs = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.sessionHelper = appUtilsProvider.get();
  }

  public static void injectApiService(
      EvaluationCarDetailsActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.carService = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      EvaluationCarDetailsActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.prefs = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      EvaluationCarDetailsActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      EvaluationCarDetailsActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.sessionHelper = appUtilsProvider.get();
  }
}
