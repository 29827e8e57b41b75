package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.net.api.ApiService;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

/**
 * Holds four providers and copies one value from each into an EvaluationCarDetailsActivity per
 * call to a(...).
 */
public final class EvaluationCarDetailsActivityMembersInjector
    implements a.g<EvaluationCarDetailsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  public EvaluationCarDetailsActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    // Passes silently when assertions are disabled. A null provider then throws a
    // NullPointerException the first time a(...) calls get() on it.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static a.g<EvaluationCarDetailsActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    return new EvaluationCarDetailsActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void a(EvaluationCarDetailsActivity instance) {
    // Throws before touching any field, so a null instance leaves no provider consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get() throws, the remaining fields are not assigned and the instance is left partly
    // injected. A retry must call a(...) again in full.
    instance.apiService = apiServiceProvider.get();
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectApiService(
      EvaluationCarDetailsActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      EvaluationCarDetailsActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      EvaluationCarDetailsActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      EvaluationCarDetailsActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
