/*
 * Injects three dependencies (a CzbApi, EncryptedPreferences and Gson) into a SeePriceActivity.
 * The three providers are fixed when the injector is built; injectMembers then calls get() on each
 * of them every time it runs. The static methods give single-field injection from whatever
 * provider the caller passes in.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class SeePriceActivityMembersInjector implements MembersInjector<SeePriceActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SeePriceActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Asserts are skipped unless assertions are enabled, so a null provider may be stored and only
    // fail later, at its get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SeePriceActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new SeePriceActivityMembersInjector(modelProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SeePriceActivity instance) {
    // Throws before touching any provider, so nothing is fetched for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Set in this order: apiService, then preferences, then gson; a throwing get() stops the
    // sequence partway.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * No null check on instance here; with a null target, get() still runs before the field write
   * throws.
   */
  public static void injectModel(
      SeePriceActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      SeePriceActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(
      SeePriceActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
