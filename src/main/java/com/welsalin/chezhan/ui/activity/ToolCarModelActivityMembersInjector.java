/*
 * Wires a ToolCarModelActivity with a CzbApi, EncryptedPreferences and Gson taken from three
 * stored providers. After construction through create, injectMembers asks every provider for a
 * value with get() on each call and writes those values straight into the activity's fields. The
 * static injectX methods set one field each from a provider given by the caller.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class ToolCarModelActivityMembersInjector implements MembersInjector<ToolCarModelActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ToolCarModelActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Without assertions enabled these checks do nothing, and a null provider then fails only at
    // its first get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ToolCarModelActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ToolCarModelActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ToolCarModelActivity instance) {
    // Null target is refused before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only for failures: a get() that throws leaves the earlier fields set and the
    // later ones untouched.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectModel(
      ToolCarModelActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      ToolCarModelActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Has no null check on instance; get() runs before a null target throws on the write.
   */
  public static void injectGson(
      ToolCarModelActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
