/*
 * Injects a UserRatingDetailActivity with an API client, encrypted preferences, Gson and a
 * UserManager. Four providers are stored at construction, reached through create. injectMembers
 * resolves each provider once per call and assigns the results. The static setters resolve a
 * caller-supplied provider for one field each.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRatingDetailActivityMembersInjector implements MembersInjector<UserRatingDetailActivity> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * With assertions disabled, these checks are skipped, and a null provider causes a
   * NullPointerException only when injectMembers or nothing else calls it.
   */
  public UserRatingDetailActivityMembersInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<UserRatingDetailActivity> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new UserRatingDetailActivityMembersInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  /**
   * The null check precedes every provider call, so a null activity leaves all four providers
   * untouched. The fields are then assigned in declaration order, beginning with apiService.
   */
  @Override
  public void injectMembers(UserRatingDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    // EncryptedPreferences goes into encryptedPreferences and UserManager into sessionManager; those activity field
    // names must stay in step.
    instance.encryptedPreferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.sessionManager = utilProvider.get();
  }

  /**
   * With a null instance, apiProvider.get() runs first, and the NullPointerException comes only
   * from the field assignment.
   */
  public static void setApiService(UserRatingDetailActivity instance, Provider<CzbApi> apiProvider) {  
    instance.apiService = apiProvider.get();
  }

  public static void setPreferences(UserRatingDetailActivity instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.encryptedPreferences = preferencesProvider.get();
  }

  public static void setGson(UserRatingDetailActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void setUtil(UserRatingDetailActivity instance, Provider<UserManager> utilProvider) {  
    instance.sessionManager = utilProvider.get();
  }
}
