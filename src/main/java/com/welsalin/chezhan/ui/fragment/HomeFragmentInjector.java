/*
 * Injects the four dependencies of a HomeFragment, taking each from a Provider stored at
 * construction. injectMembers checks the fragment and then calls get on every provider, so each
 * call may hand the fragment fresh values, depending on how the providers are bound. The static
 * inject methods let a caller set one field at a time with a provider of its own choosing.
 */
package com.welsalin.chezhan.ui.fragment;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * The assert lines apply only when the JVM runs with assertions on. In a normal run a null
   * provider is accepted here.
   */
  public HomeFragmentInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new HomeFragmentInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {  
    // The null fragment is caught before any provider is consulted, so nothing is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters on failure. If gsonProvider throws, for example, api and preferences are
    // already set but gson and session are not.
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.session = utilProvider.get();
  }

  public static void injectApiService(HomeFragment instance, Provider<CzbApi> apiProvider) {  
    instance.api = apiProvider.get();
  }

  public static void injectPreferences(HomeFragment instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(HomeFragment instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void injectUtil(HomeFragment instance, Provider<UserManager> utilProvider) {  
    // The UserManager value lands in the fragment's session field, the same field injectMembers
    // fills.
    instance.session = utilProvider.get();
  }
}
