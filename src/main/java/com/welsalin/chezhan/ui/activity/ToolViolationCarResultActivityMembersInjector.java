/*
 * Provides a ToolViolationCarResultActivity with four dependencies held as providers: an API
 * client, encrypted preferences, Gson and a UserManager. injectMembers resolves all four and
 * assigns them to apiService, preferences, gson and userSession. The static setters each resolve
 * and assign one of these from a provider supplied by the caller.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolViolationCarResultActivityMembersInjector implements MembersInjector<ToolViolationCarResultActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * The null checks apply only with assertions enabled. Without them, a null provider is kept and
   * causes a NullPointerException when injectMembers reaches it.
   */
  public ToolViolationCarResultActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<ToolViolationCarResultActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new ToolViolationCarResultActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  /**
   * Fails fast on a null activity, before any provider is consulted. A provider that throws midway
   * leaves the fields written before it in place.
   */
  @Override
  public void injectMembers(ToolViolationCarResultActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = utilProvider.get();
  }

  /**
   * If instance is null, apiProvider.get() is still evaluated before the NullPointerException from
   * the field write.
   */
  public static void setApiService(ToolViolationCarResultActivity instance, Provider<CzbApi> apiProvider) {  
    instance.apiService = apiProvider.get();
  }

  public static void setPreferences(ToolViolationCarResultActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void setGson(ToolViolationCarResultActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void setUtil(ToolViolationCarResultActivity instance, Provider<UserManager> utilProvider) {  
    instance.userSession = utilProvider.get();
  }
}
