/*
 * Assigns the apiService, preferences and gson fields of a ToolCarModelResultActivity from three
 * providers stored at construction. Callers get the injector from create and call injectMembers on
 * an existing activity, which calls get() on every provider each time it runs. The static injectX
 * methods write one field each from a provider passed as an argument.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class ToolCarModelResultActivityMembersInjector implements MembersInjector<ToolCarModelResultActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ToolCarModelResultActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Only checked when assertions are enabled; otherwise a null provider is stored and first
    // throws a NullPointerException at its get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ToolCarModelResultActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ToolCarModelResultActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ToolCarModelResultActivity instance) {
    // Refuses a null target before any provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written top to bottom; if a get() throws, earlier fields are already assigned and later ones
    // keep their values.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectModel(
      ToolCarModelResultActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      ToolCarModelResultActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Unlike injectMembers, no null check on instance, so get() runs before a null target throws.
   */
  public static void injectGson(
      ToolCarModelResultActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
