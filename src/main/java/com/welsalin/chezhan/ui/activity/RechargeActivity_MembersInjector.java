/*
 * Fills the four dependency fields of a RechargeActivity from Dagger providers. The constructor,
 * or create, stores the providers. injectMembers calls get on each one and assigns the results to
 * api, preferences, gson and userManager, in that order. The static inject methods each set one of
 * those fields from a given provider, without the null check that injectMembers makes, so a null
 * instance fails on the field write instead.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<CzbApi> apiServiceProvider;
  private final Provider<EncryptedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<UserManager> utilProvider;

  /**
   * Null providers are caught here only when assertions are enabled. Otherwise the first get call
   * in injectMembers throws a NullPointerException.
   */
  public RechargeActivity_MembersInjector(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {  assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; the order must match the field
   * each provider fills.
   */
  public static MembersInjector<RechargeActivity> create(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {  return new RechargeActivity_MembersInjector(apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // The null check comes first, so no provider is asked for a value when the target is missing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    // utilProvider supplies the UserManager stored in userManager. A fresh get happens on every
    // injection, so provider scoping decides whether the instance is shared.
    instance.userManager = utilProvider.get();
  }

  public static void injectApiService(RechargeActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.api = apiServiceProvider.get();
  }

  public static void injectPreferences(RechargeActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(RechargeActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  /**
   * Named injectUtil, but it writes the userManager field from utilProvider.
   */
  public static void injectUtil(RechargeActivity instance, Provider<UserManager> utilProvider) {
    instance.userManager = utilProvider.get();
  }
}
