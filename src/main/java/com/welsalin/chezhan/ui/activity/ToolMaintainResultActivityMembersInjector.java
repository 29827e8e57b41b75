/*
 * Populates a ToolMaintainResultActivity's apiService, preferences and gson fields from three
 * providers held since construction. injectMembers fills all three in one pass. Each static setter
 * fills one field from a provider given at the call, without needing an injector.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolMaintainResultActivityMembersInjector implements MembersInjector<ToolMaintainResultActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * These null checks run only when assertions are enabled. Otherwise a null provider is accepted
   * here and fails later in injectMembers.
   */
  public ToolMaintainResultActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ToolMaintainResultActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  
      return new ToolMaintainResultActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider);
  }

  /**
   * The null check comes first, so a null activity causes no provider lookups at all.
   */
  @Override
  public void injectMembers(ToolMaintainResultActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * With a null instance, apiProvider.get() still runs before the NullPointerException. Java
   * evaluates the right-hand side before it checks the field's target.
   */
  public static void setApiService(ToolMaintainResultActivity instance, Provider<CzbApi> apiProvider) {  
    instance.apiService = apiProvider.get();
  }

  public static void setPreferences(ToolMaintainResultActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void setGson(ToolMaintainResultActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }
}
