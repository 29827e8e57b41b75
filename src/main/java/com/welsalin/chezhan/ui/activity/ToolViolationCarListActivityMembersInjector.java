/*
 * Wires a ToolViolationCarListActivity with an API client, encrypted preferences, Gson and a
 * UserManager. The constructor, via create, stores the providers, and injectMembers fetches one
 * object per provider and assigns it to the matching field. The static setters perform one of
 * those assignments each, using the provider passed in rather than a stored one.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolViolationCarListActivityMembersInjector implements MembersInjector<ToolViolationCarListActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * Assertions are often off at run time. When they are, these lines check nothing, and a null
   * provider fails only on first use.
   */
  public ToolViolationCarListActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<ToolViolationCarListActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new ToolViolationCarListActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  /**
   * A null activity throws before any lookup. Otherwise, every call asks each provider again, so
   * whether the fields receive the same objects as before depends on each binding's scope.
   */
  @Override
  public void injectMembers(ToolViolationCarListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = utilProvider.get();
  }

  public static void setApiService(ToolViolationCarListActivity instance, Provider<CzbApi> apiProvider) {  
    instance.apiService = apiProvider.get();
  }

  public static void setPreferences(ToolViolationCarListActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void setGson(ToolViolationCarListActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  /**
   * setUtil writes userSession; if that field is renamed on the activity, this setter and
   * injectMembers must change together.
   */
  public static void setUtil(ToolViolationCarListActivity instance, Provider<UserManager> utilProvider) {  
    instance.userSession = utilProvider.get();
  }
}
