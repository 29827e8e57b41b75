/*
 * Fills the three dependency fields of a PublishCarStep1Activity from Dagger providers. The
 * constructor, or create, stores one provider per dependency. injectMembers then calls get on each
 * provider and writes the results into carApi, encryptedPrefs and gson. Each static inject method
 * sets a single field from the provider passed to it, with no null check on the instance.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishCarStep1Activity_MembersInjector implements MembersInjector<PublishCarStep1Activity> {
  private final Provider<CzbApi> apiServiceProvider;
  private final Provider<EncryptedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Without them a null provider is
   * stored as is and throws a NullPointerException only when injectMembers calls get on it.
   */
  public PublishCarStep1Activity_MembersInjector(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor with these three
   * providers.
   */
  public static MembersInjector<PublishCarStep1Activity> create(Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  return new PublishCarStep1Activity_MembersInjector(apiServiceProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PublishCarStep1Activity instance) {
    // A null target is rejected before any provider is asked for a value, so no provider is
    // touched for a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked afresh on each call, so the provider bindings decide whether the
    // activity gets a shared or a new instance.
    instance.carApi = apiServiceProvider.get();
    instance.encryptedPrefs = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectApiService(PublishCarStep1Activity instance, Provider<CzbApi> apiServiceProvider) {
    instance.carApi = apiServiceProvider.get();
  }

  public static void injectPreferences(PublishCarStep1Activity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.encryptedPrefs = preferencesProvider.get();
  }

  public static void injectGson(PublishCarStep1Activity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
