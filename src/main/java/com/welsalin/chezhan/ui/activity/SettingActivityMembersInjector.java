/*
 * Provides the CzbApi, EncryptedPreferences, Gson and UserManager fields of a SettingActivity. The
 * four providers are captured by the constructor, which create calls directly. injectMembers must
 * receive a non-null activity and then pulls a value from each provider with get(), one call per
 * field. The static inject methods each cover one field and use a provider passed as an argument,
 * independent of this injector's state.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Fills the activity's userManager field.
   */
  private final Provider<UserManager> utilProvider;

  public SettingActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // Each assert holds only with assertions enabled; otherwise a null provider is kept and the
    // failure comes at its first get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new SettingActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Guards the target before any get(), so no provider runs for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes happen in order; if a get() throws, later fields such as userManager remain as they
    // were.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userManager = utilProvider.get();
  }

  public static void injectModel(
      SettingActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      SettingActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(
      SettingActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  /**
   * Does not check instance for null; the provider's get() runs first and the field write then
   * throws if the target is null.
   */
  public static void injectUtil(
      SettingActivity instance, Provider<UserManager> utilProvider) {
    instance.userManager = utilProvider.get();
  }
}
