/*
 * Injects a CzbApi, an EncryptedPreferences, a Gson and a UserManager into a
 * DepositflowDetailActivity. The four providers stored at construction are read in a fixed order
 * by injectMembers(...), and each result goes to api, preferences, gson and depositHelper. The
 * static helpers offer the same writes one field at a time, from caller-supplied providers.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositflowDetailActivityMembersInjector
    implements MembersInjector<DepositflowDetailActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  public DepositflowDetailActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    // The asserts are skipped without assertions enabled, so a null provider is stored and only
    // throws when get() is called.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<DepositflowDetailActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    // Returns the concrete injector as a MembersInjector. The parameter order matches the
    // constructor.
    return new DepositflowDetailActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(DepositflowDetailActivity instance) {
    // Every call re-reads all four providers, so calling injectMembers(...) again on the same instance
    // overwrites fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A get() that throws stops the remaining assignments, and those fields keep their earlier
    // values.
    instance.api = apiServiceProvider.get();
    instance.preferences = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    // The UserManager goes into the field named depositHelper, not into a field named after the
    // provider.
    instance.depositHelper = appUtilsProvider.get();
  }

  /**
   * Each static helper sets one field and skips the null-instance check done in injectMembers(...).
   */
  public static void injectApiService(
      DepositflowDetailActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.api = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      DepositflowDetailActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.preferences = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      DepositflowDetailActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      DepositflowDetailActivity instance, Provider<UserManager> appUtilsProvider) {
    // Writes the same field as the last step of injectMembers(...), so calling both leaves the
    // later call's value.
    instance.depositHelper = appUtilsProvider.get();
  }
}
