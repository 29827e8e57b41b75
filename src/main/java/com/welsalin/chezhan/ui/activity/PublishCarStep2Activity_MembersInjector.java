/*
 * Fills four dependency fields of a PublishCarStep2Activity from Dagger providers. The
 * constructor, or create, keeps one provider per dependency. injectMembers calls get on each
 * provider in turn and stores the results in apiService, encryptedPrefs, gson and accountManager.
 * The UserManager provider is named utilProvider but fills the field accountManager. Each static
 * inject method sets only its own field from the provider it is given, and none of them checks the
 * instance for null.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishCarStep2Activity_MembersInjector implements MembersInjector<PublishCarStep2Activity> {
  private final Provider<CzbApi> apiServiceProvider;
  private final Provider<EncryptedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<UserManager> utilProvider;

  /**
   * The assert checks take effect only with assertions enabled. Otherwise a null provider is kept
   * and fails with a NullPointerException when get is first called on it in injectMembers.
   */
  public PublishCarStep2Activity_MembersInjector(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {  assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  /**
   * Static factory that forwards the four providers to the constructor in the same order.
   */
  public static MembersInjector<PublishCarStep2Activity> create(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {  return new PublishCarStep2Activity_MembersInjector(apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(PublishCarStep2Activity instance) {
    // A null activity throws before any provider's get runs, so no dependency is created for a
    // failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.encryptedPrefs = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    // The UserManager comes from utilProvider, and each call to injectMembers asks the provider
    // again rather than reusing an earlier instance.
    instance.accountManager = utilProvider.get();
  }

  public static void injectApiService(PublishCarStep2Activity instance, Provider<CzbApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPreferences(PublishCarStep2Activity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.encryptedPrefs = preferencesProvider.get();
  }

  public static void injectGson(PublishCarStep2Activity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  /**
   * Sets only accountManager, leaving the other three fields as they were.
   */
  public static void injectUtil(PublishCarStep2Activity instance, Provider<UserManager> utilProvider) {
    instance.accountManager = utilProvider.get();
  }
}
