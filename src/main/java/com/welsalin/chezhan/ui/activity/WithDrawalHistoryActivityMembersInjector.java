/*
 * Supplies a WithDrawalHistoryActivity with an API client, encrypted preferences and Gson. create
 * builds the injector around three providers. injectMembers fetches one object from each and
 * writes them to the activity. The static setters fill a single field from a provider the caller
 * supplies.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithDrawalHistoryActivityMembersInjector implements MembersInjector<WithDrawalHistoryActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The null checks take effect only when assertions are enabled. Otherwise a null provider is
   * accepted and fails inside injectMembers.
   */
  public WithDrawalHistoryActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<WithDrawalHistoryActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  
      return new WithDrawalHistoryActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider);
  }

  /**
   * Throws for a null activity before any lookup, then writes the API client into
   * withdrawalRepository, followed by the preferences and Gson.
   */
  @Override
  public void injectMembers(WithDrawalHistoryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.withdrawalRepository = apiProvider.get();
    instance.encryptedPreferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * setApiService fills withdrawalRepository with the API client, so the setter's name differs
   * from the field it writes.
   */
  public static void setApiService(WithDrawalHistoryActivity instance, Provider<CzbApi> apiProvider) {  
    instance.withdrawalRepository = apiProvider.get();
  }

  public static void setPreferences(WithDrawalHistoryActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.encryptedPreferences = preferencesProvider.get();
  }

  public static void setGson(WithDrawalHistoryActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }
}
