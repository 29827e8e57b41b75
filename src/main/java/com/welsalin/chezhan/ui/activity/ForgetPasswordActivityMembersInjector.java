/*
 * Fills four fields of a ForgetPasswordActivity: userApi, preferences, gson and sessionManager.
 * Each injectMembers(...) call takes one value from each provider stored at construction and
 * assigns them in that order. The static helpers perform single assignments from providers the
 * caller passes in.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivityMembersInjector
    implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> appUtilsProvider;

  public ForgetPasswordActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {  
    // These null checks run only with assertions enabled. Without them, a null provider surfaces
    // as a NullPointerException inside injectMembers(...).
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> appUtilsProvider) {
    // The factory forwards its arguments unchanged and in the same order.
    return new ForgetPasswordActivityMembersInjector(
        apiServiceProvider, encryptedPreferencesProvider, gsonProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // The check happens before any get(), so a null target causes no provider reads.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The CzbApi lands in userApi. If this get() throws, none of the four fields is written.
    instance.userApi = apiServiceProvider.get();
    instance.preferences = encryptedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    // The UserManager from appUtilsProvider is stored as sessionManager.
    instance.sessionManager = appUtilsProvider.get();
  }

  public static void injectApiService(
      ForgetPasswordActivity instance, Provider<CzbApi> apiServiceProvider) {
    // Has no null check. For a null instance, get() runs before the NullPointerException on
    // assignment.
    instance.userApi = apiServiceProvider.get();
  }

  public static void injectEncryptedPreferences(
      ForgetPasswordActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.preferences = encryptedPreferencesProvider.get();
  }

  public static void injectGson(
      ForgetPasswordActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAppUtils(
      ForgetPasswordActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.sessionManager = appUtilsProvider.get();
  }
}
