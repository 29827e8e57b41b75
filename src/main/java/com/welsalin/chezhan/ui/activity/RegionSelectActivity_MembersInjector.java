/*
 * Fills the four dependency fields of a RegionSelectActivity from Dagger providers. The
 * constructor, or create, stores one provider per dependency. injectMembers then calls get on each
 * provider and writes the results into api, preferences, gson and userManager. The static inject
 * methods set the same fields one at a time from a passed provider, skipping the null check that
 * injectMembers performs on the target.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionSelectActivity_MembersInjector implements MembersInjector<RegionSelectActivity> {
  private final Provider<CzbApi> apiServiceProvider;
  private final Provider<EncryptedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<UserManager> utilProvider;

  /**
   * The asserts only guard against null providers when assertions are on. Without them, a null
   * provider surfaces as a NullPointerException in injectMembers.
   */
  public RegionSelectActivity_MembersInjector(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {  assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  /**
   * Static factory that passes the providers straight to the constructor, so callers need not use
   * new.
   */
  public static MembersInjector<RegionSelectActivity> create(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {  return new RegionSelectActivity_MembersInjector(apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(RegionSelectActivity instance) {
    // A null instance is refused before any provider's get runs, so no dependency is created
    // needlessly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    // get is called on every injection, so whether each activity shares one UserManager depends on
    // how utilProvider is bound.
    instance.userManager = utilProvider.get();
  }

  public static void injectApiService(RegionSelectActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.api = apiServiceProvider.get();
  }

  public static void injectPreferences(RegionSelectActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(RegionSelectActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  /**
   * Writes userManager, the field that utilProvider fills in injectMembers.
   */
  public static void injectUtil(RegionSelectActivity instance, Provider<UserManager> utilProvider) {
    instance.userManager = utilProvider.get();
  }
}
