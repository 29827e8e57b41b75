/*
 * Populates an OrderFragment's four dependency fields, apiService, encryptedPrefs, gson and
 * userManager, from Provider objects captured once when the injector is built. The caller creates
 * the injector through create or the constructor and then calls injectMembers for each fragment;
 * each call asks every provider for a value again. The static inject methods set one field each
 * from a provider given by the caller.
 */
package com.welsalin.chezhan.ui.fragment;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderFragmentInjector implements MembersInjector<OrderFragment> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * Null providers are rejected only when assertions are enabled. Otherwise they are stored and
   * fail on their first get call.
   */
  public OrderFragmentInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<OrderFragment> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new OrderFragmentInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {  
    // Checks the fragment before any provider is called. The static setters below have no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The values are written in this order. If a provider throws midway, the fields already
    // assigned stay set and the rest keep their previous values.
    instance.apiService = apiProvider.get();
    instance.encryptedPrefs = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userManager = utilProvider.get();
  }

  /**
   * This writes apiService, the field that injectMembers fills from apiProvider.
   */
  public static void injectApiService(OrderFragment instance, Provider<CzbApi> apiProvider) {  
    instance.apiService = apiProvider.get();
  }

  public static void injectPreferences(OrderFragment instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.encryptedPrefs = preferencesProvider.get();
  }

  public static void injectGson(OrderFragment instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  /**
   * The UserManager value goes into the userManager field.
   */
  public static void injectUtil(OrderFragment instance, Provider<UserManager> utilProvider) {  
    instance.userManager = utilProvider.get();
  }
}
