/*
 * Assigns a HallFragment's four dependency fields from the Provider objects captured when the
 * injector is built. Each injectMembers call asks every provider for a value again and writes them
 * into the fragment. The static inject methods set one field each from a caller-supplied provider.
 * These methods write the fragment's fields directly from this package, so those fields must stay
 * at least package-visible.
 */
package com.welsalin.chezhan.ui.fragment;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HallFragmentInjector implements MembersInjector<HallFragment> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * These null checks are asserts, so they do nothing unless assertions are enabled. A null
   * provider otherwise goes unnoticed until get is called on it.
   */
  public HallFragmentInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<HallFragment> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new HallFragmentInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(HallFragment instance) {  
    // A null fragment fails here with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments follow this order. An exception from a later provider leaves the earlier
    // fields already set on the fragment.
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userStore = utilProvider.get();
  }

  public static void injectApiService(HallFragment instance, Provider<CzbApi> apiProvider) {  
    instance.api = apiProvider.get();
  }

  public static void injectPreferences(HallFragment instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(HallFragment instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  /**
   * This writes userStore. No null check is made on the instance or the provider.
   */
  public static void injectUtil(HallFragment instance, Provider<UserManager> utilProvider) {  
    instance.userStore = utilProvider.get();
  }
}
