/*
 * Supplies a MineFragment with its four dependencies, each drawn from a Provider kept in a final
 * field. After building the injector once, the caller hands each fragment to injectMembers, which
 * reads every provider in turn and writes the results into package-visible fields. The static
 * inject methods write the same fields one at a time, using a provider passed in per call.
 */
package com.welsalin.chezhan.ui.fragment;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineFragmentInjector implements MembersInjector<MineFragment> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * The assert statements do not run unless assertions are enabled. Otherwise a null provider is
   * kept and only surfaces as a NullPointerException on the first get call.
   */
  public MineFragmentInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new MineFragmentInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {  
    // Fails fast with a message on a null fragment, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order. If one provider throws, the fields after it are never
    // written.
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.session = utilProvider.get();
  }

  public static void injectApiService(MineFragment instance, Provider<CzbApi> apiProvider) {  
    instance.api = apiProvider.get();
  }

  public static void injectPreferences(MineFragment instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(MineFragment instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void injectUtil(MineFragment instance, Provider<UserManager> utilProvider) {  
    // This sets the session field. Unlike injectMembers, it does not check the instance for null.
    instance.session = utilProvider.get();
  }
}
