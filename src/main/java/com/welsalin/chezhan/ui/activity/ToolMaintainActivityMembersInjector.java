/*
 * Injects a CzbApi into the vinService field of a ToolMaintainActivity, along with its preferences
 * and gson fields. Three providers are stored at construction, and injectMembers calls get() on
 * each of them every time it runs on a non-null activity. The static methods inject one field at a
 * time from a provider the caller passes in.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class ToolMaintainActivityMembersInjector implements MembersInjector<ToolMaintainActivity> {
  /**
   * Source of the activity's vinService field, not of a field named model.
   */
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ToolMaintainActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // These asserts apply only when assertions are enabled; otherwise a null provider is stored
    // and throws at its first get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ToolMaintainActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ToolMaintainActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ToolMaintainActivity instance) {
    // Rejects a null target before any get() is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets vinService first, then preferences and gson; if one get() throws, the remaining fields
    // are not written.
    instance.vinService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectModel(
      ToolMaintainActivity instance, Provider<CzbApi> modelProvider) {
    instance.vinService = modelProvider.get();
  }

  public static void injectPreferences(
      ToolMaintainActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(
      ToolMaintainActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
