/*
 * Sets the apiService, encryptedPreferences, gson and helper fields of a RegionSelectCPActivity
 * from four providers kept in final fields. The usual order is create, then injectMembers on an
 * existing activity; every injectMembers call asks every provider again through get(). The static
 * injectX methods write a single field from a caller-supplied provider and never use the stored
 * ones, so they can target one field on its own.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class RegionSelectCPActivityMembersInjector implements MembersInjector<RegionSelectCPActivity> {
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Feeds the activity's helper field; the provider name and the field name differ.
   */
  private final Provider<UserManager> utilProvider;

  public RegionSelectCPActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // Only enforced when assertions are enabled; without them a null provider is stored silently
    // and throws a NullPointerException on its first get().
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
   * Forwards to the constructor, so it checks the same assertions and returns a new injector on
   * each call.
   */
  public static MembersInjector<RegionSelectCPActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new RegionSelectCPActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(RegionSelectCPActivity instance) {
    // Null check comes before any get(), so a null target causes no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned top to bottom; an exception from one get() leaves the earlier fields set and the
    // later ones unchanged.
    instance.apiService = modelProvider.get();
    instance.encryptedPreferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.helper = utilProvider.get();
  }

  public static void injectModel(
      RegionSelectCPActivity instance, Provider<CzbApi> modelProvider) {
    instance.apiService = modelProvider.get();
  }

  public static void injectPreferences(
      RegionSelectCPActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.encryptedPreferences = preferencesProvider.get();
  }

  public static void injectGson(
      RegionSelectCPActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  /**
   * Writes helper directly, which needs the field to be reachable from this package.
   */
  public static void injectUtil(
      RegionSelectCPActivity instance, Provider<UserManager> utilProvider) {
    instance.helper = utilProvider.get();
  }
}
