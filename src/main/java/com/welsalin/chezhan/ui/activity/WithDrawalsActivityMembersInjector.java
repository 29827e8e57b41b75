/*
 * Furnishes a WithDrawalsActivity with an API client, encrypted preferences, Gson and a
 * UserManager, held in the fields api, encryptedPrefs, gson and userManager. Four providers are
 * stored when create runs. injectMembers resolves every one on each call, and the static setters
 * resolve one caller-supplied provider apiece.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithDrawalsActivityMembersInjector implements MembersInjector<WithDrawalsActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * Assertions gate these checks; with them off, a null provider is stored and fails at first use
   * in injectMembers.
   */
  public WithDrawalsActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<WithDrawalsActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new WithDrawalsActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  /**
   * Rejects a null activity before any provider is called. Each call fetches fresh from every
   * provider, so whether the objects match earlier ones depends on the bindings' scopes.
   */
  @Override
  public void injectMembers(WithDrawalsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.encryptedPrefs = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userManager = utilProvider.get();
  }

  public static void setApiService(WithDrawalsActivity instance, Provider<CzbApi> apiProvider) {  
    instance.api = apiProvider.get();
  }

  /**
   * setPreferences writes encryptedPrefs; renaming that field requires changing this setter and
   * injectMembers together.
   */
  public static void setPreferences(WithDrawalsActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.encryptedPrefs = preferencesProvider.get();
  }

  public static void setGson(WithDrawalsActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void setUtil(WithDrawalsActivity instance, Provider<UserManager> utilProvider) {  
    instance.userManager = utilProvider.get();
  }
}
