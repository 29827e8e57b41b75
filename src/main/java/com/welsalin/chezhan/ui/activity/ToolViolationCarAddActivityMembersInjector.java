/*
 * Hands a ToolViolationCarAddActivity four collaborators: an API client, encrypted preferences,
 * Gson, and a UserManager kept in userSession. create builds the injector from four providers.
 * injectMembers pulls one object from each and assigns them all. The static setters each assign
 * one field from a caller-supplied provider.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolViolationCarAddActivityMembersInjector implements MembersInjector<ToolViolationCarAddActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * The asserts only guard when assertions are enabled; a null provider otherwise slips through
   * until get() is called on it.
   */
  public ToolViolationCarAddActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<ToolViolationCarAddActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new ToolViolationCarAddActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  /**
   * Rejects a null activity up front. It then assigns apiService, preferences, gson and
   * userSession in that order, so if a provider throws partway through, the fields assigned before
   * it stay set.
   */
  @Override
  public void injectMembers(ToolViolationCarAddActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = utilProvider.get();
  }

  public static void setApiService(ToolViolationCarAddActivity instance, Provider<CzbApi> apiProvider) {  
    instance.apiService = apiProvider.get();
  }

  public static void setPreferences(ToolViolationCarAddActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void setGson(ToolViolationCarAddActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  /**
   * The UserManager lands in userSession, a field name unrelated to "setUtil", and injectMembers
   * uses the same field.
   */
  public static void setUtil(ToolViolationCarAddActivity instance, Provider<UserManager> utilProvider) {  
    instance.userSession = utilProvider.get();
  }
}
