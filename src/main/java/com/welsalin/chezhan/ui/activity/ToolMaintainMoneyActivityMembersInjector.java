/*
 * Supplies a ToolMaintainMoneyActivity with four dependencies: an API client, encrypted
 * preferences, Gson, and a UserManager stored in the activity's userSession field. Providers are
 * captured once at construction through create. injectMembers asks each provider for an object on
 * every call, while the static setters fill one field from a provider the caller supplies.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolMaintainMoneyActivityMembersInjector implements MembersInjector<ToolMaintainMoneyActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * With assertions disabled, these checks do nothing, and a null provider shows up only as a
   * NullPointerException inside injectMembers.
   */
  public ToolMaintainMoneyActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<ToolMaintainMoneyActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new ToolMaintainMoneyActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  /**
   * Nothing is touched when the activity is null. Each call fetches from every provider again, so
   * injecting one activity twice may swap its fields for other objects, depending on each
   * binding's scope.
   */
  @Override
  public void injectMembers(ToolMaintainMoneyActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderApi = apiProvider.get();
    instance.encryptedPreferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = utilProvider.get();
  }

  public static void setApiService(ToolMaintainMoneyActivity instance, Provider<CzbApi> apiProvider) {  
    instance.orderApi = apiProvider.get();
  }

  public static void setPreferences(ToolMaintainMoneyActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.encryptedPreferences = preferencesProvider.get();
  }

  public static void setGson(ToolMaintainMoneyActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  /**
   * setUtil targets userSession, so renaming that activity field means changing both this setter
   * and injectMembers.
   */
  public static void setUtil(ToolMaintainMoneyActivity instance, Provider<UserManager> utilProvider) {  
    instance.userSession = utilProvider.get();
  }
}
