/*
 * Sets the apiService, preferences and gson fields of a SysMessageActivity from three providers
 * held since construction. A caller builds the injector with create and then passes each activity
 * to injectMembers, which asks every provider for a value with get() on each call. The static
 * methods inject one field at a time from an argument provider.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class SysMessageActivityMembersInjector implements MembersInjector<SysMessageActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SysMessageActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Enforced only when assertions are enabled; a null provider otherwise stays stored until its
    // first get() throws.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SysMessageActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new SysMessageActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SysMessageActivity instance) {
    // Rejects a null target before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in sequence; if one get() throws, the fields before it are already set and the rest
    // keep their old values.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectModel(
      SysMessageActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      SysMessageActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Skips the null check on instance, so get() runs even when the write that follows throws for a
   * null target.
   */
  public static void injectGson(
      SysMessageActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
