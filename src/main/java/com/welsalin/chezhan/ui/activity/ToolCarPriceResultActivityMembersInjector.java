/*
 * Populates the apiService, preferences and gson fields of a ToolCarPriceResultActivity. The
 * injector keeps three providers from construction, with create as a direct forward to the
 * constructor. injectMembers asks each provider for a value with get() on every call, and the
 * static inject methods set single fields from providers passed in by the caller.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class ToolCarPriceResultActivityMembersInjector implements MembersInjector<ToolCarPriceResultActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ToolCarPriceResultActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Effective only with assertions enabled; a null provider otherwise stays stored and first
    // fails at its get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ToolCarPriceResultActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ToolCarPriceResultActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ToolCarPriceResultActivity instance) {
    // Throws for a null target before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order; a throwing get() leaves the earlier fields assigned and
    // the later ones as they were.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectModel(
      ToolCarPriceResultActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      ToolCarPriceResultActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Does not null-check instance; with a null target, get() runs and the write then throws.
   */
  public static void injectGson(
      ToolCarPriceResultActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
