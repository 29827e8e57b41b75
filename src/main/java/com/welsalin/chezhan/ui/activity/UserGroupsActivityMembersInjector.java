/*
 * Fills a UserGroupsActivity with an API client, encrypted preferences, Gson and a UserManager.
 * The injector keeps one provider per dependency from construction. injectMembers draws from all
 * four, and each static setter draws from a single provider handed to it. The UserManager goes to
 * sessionManager and the preferences to encryptedPreferences.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGroupsActivityMembersInjector implements MembersInjector<UserGroupsActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * The asserts only act when assertions are enabled; otherwise a null provider surfaces later,
   * when get() is called on it.
   */
  public UserGroupsActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<UserGroupsActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new UserGroupsActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  /**
   * Throws on a null activity before calling any provider. Each invocation resolves all four
   * providers again, so repeated injection may replace the fields, depending on binding scope.
   */
  @Override
  public void injectMembers(UserGroupsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    instance.encryptedPreferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.sessionManager = utilProvider.get();
  }

  public static void setApiService(UserGroupsActivity instance, Provider<CzbApi> apiProvider) {  
    instance.apiService = apiProvider.get();
  }

  public static void setPreferences(UserGroupsActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.encryptedPreferences = preferencesProvider.get();
  }

  public static void setGson(UserGroupsActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  /**
   * setUtil and injectMembers both write sessionManager; the two must stay in step with the
   * activity's field name.
   */
  public static void setUtil(UserGroupsActivity instance, Provider<UserManager> utilProvider) {  
    instance.sessionManager = utilProvider.get();
  }
}
