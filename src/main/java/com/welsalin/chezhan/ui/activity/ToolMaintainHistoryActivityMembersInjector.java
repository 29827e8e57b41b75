/*
 * Gives a ToolMaintainHistoryActivity its API client, encrypted preferences and Gson instance. The
 * constructor, reached through create, keeps three providers, and injectMembers later draws one
 * object from each and writes it into the activity. The static setters fill a single field from a
 * provider the caller passes in, so they need no injector instance.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolMaintainHistoryActivityMembersInjector implements MembersInjector<ToolMaintainHistoryActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The asserts run only when assertions are enabled; with them off, a null provider is stored and
   * fails only when injectMembers calls get() on it.
   */
  public ToolMaintainHistoryActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ToolMaintainHistoryActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  
      return new ToolMaintainHistoryActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider);
  }

  /**
   * A null activity is rejected before any provider is called. Fields are then written in a fixed
   * order: orderApi, encryptedPreferences, gson.
   */
  @Override
  public void injectMembers(ToolMaintainHistoryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderApi = apiProvider.get();
    instance.encryptedPreferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * setApiService writes orderApi, so the setter's name does not match the activity field it
   * fills.
   */
  public static void setApiService(ToolMaintainHistoryActivity instance, Provider<CzbApi> apiProvider) {  
    instance.orderApi = apiProvider.get();
  }

  public static void setPreferences(ToolMaintainHistoryActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.encryptedPreferences = preferencesProvider.get();
  }

  public static void setGson(ToolMaintainHistoryActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }
}
