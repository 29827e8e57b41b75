/*
 * Supplies a ToolCarPriceActivity with its apiService, preferences and gson fields from three
 * providers captured by the constructor. injectMembers needs a non-null activity and asks each
 * provider for a value with get() every time it is called. The static methods inject one field
 * from a caller-given provider, independent of the stored providers.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class ToolCarPriceActivityMembersInjector implements MembersInjector<ToolCarPriceActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ToolCarPriceActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Active only with assertions enabled; without them a null provider is kept until its get()
    // throws.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ToolCarPriceActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ToolCarPriceActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ToolCarPriceActivity instance) {
    // Guards the activity before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order: apiService, preferences, gson; if one get() throws, the fields after it
    // are left unchanged.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectModel(
      ToolCarPriceActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      ToolCarPriceActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  /**
   * No null check on instance; the provider runs before the field write throws for a null target.
   */
  public static void injectGson(
      ToolCarPriceActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
