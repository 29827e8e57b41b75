/*
 * Injects four dependencies into a ToolCarModelHistoryActivity: apiService, preferences, gson and
 * userManager. The providers are kept in final fields from construction, and create is a plain
 * forward to the constructor. Each injectMembers call checks the target for null and then pulls
 * one value from each provider in turn. The static inject methods allow single-field injection
 * from a provider the caller supplies, and they ignore the stored ones.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class ToolCarModelHistoryActivityMembersInjector implements MembersInjector<ToolCarModelHistoryActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Source of the activity's userManager field.
   */
  private final Provider<UserManager> utilProvider;

  public ToolCarModelHistoryActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // These asserts are active only with assertions enabled; otherwise a null provider is accepted
    // and throws a NullPointerException at its first get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  /**
   * Returns a new injector each time, built with the same assertion checks as the constructor.
   */
  public static MembersInjector<ToolCarModelHistoryActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new ToolCarModelHistoryActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(ToolCarModelHistoryActivity instance) {
    // Stops before any get() when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; an exception from one get() leaves the earlier assignments in
    // place and the later fields unchanged.
    instance.apiService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userManager = utilProvider.get();
  }

  public static void injectModel(
      ToolCarModelHistoryActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      ToolCarModelHistoryActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(
      ToolCarModelHistoryActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  /**
   * No null check on instance; the provider is still asked before the field write throws for a
   * null target.
   */
  public static void injectUtil(
      ToolCarModelHistoryActivity instance, Provider<UserManager> utilProvider) {
    instance.userManager = utilProvider.get();
  }
}
