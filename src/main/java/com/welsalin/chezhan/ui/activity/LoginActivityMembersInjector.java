/*
 * Prepares a LoginActivity with an API client, a UserManager, two device-information objects and
 * encrypted preferences. The five providers are fixed at construction, and injectMembers(...)
 * reads each one once per call, writing the results in constructor order. The static helpers each
 * repeat one of those writes from a provider the caller supplies, with no null-instance check.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects five fields into a LoginActivity. Two of them are typed EasyNetworkMod and EasyAppMod from
 * EasyDeviceInfo.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<UserManager> appUtilsProvider;

  /**
   * Its value is written to the field deviceInfo.
   */
  private final Provider<github.nisrulz.easydeviceinfo.base.EasyNetworkMod> deviceInfoProvider;

  /**
   * Its value is written to the field deviceInfoHelper, not to a field named after the provider.
   */
  private final Provider<github.nisrulz.easydeviceinfo.base.EasyAppMod> deviceIdentifierProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public LoginActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<UserManager> appUtilsProvider,
      Provider<github.nisrulz.easydeviceinfo.base.EasyNetworkMod> deviceInfoProvider,
      Provider<github.nisrulz.easydeviceinfo.base.EasyAppMod> deviceIdentifierProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {  
    // Each assert is skipped when assertions are disabled, leaving a null provider to throw only
    // when injectMembers(...) calls get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;  
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;  
    assert deviceIdentifierProvider != null;
    this.deviceIdentifierProvider = deviceIdentifierProvider;  
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<UserManager> appUtilsProvider,
      Provider<github.nisrulz.easydeviceinfo.base.EasyNetworkMod> deviceInfoProvider,
      Provider<github.nisrulz.easydeviceinfo.base.EasyAppMod> deviceIdentifierProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    // The arguments are passed in constructor order. Every provider has a different type argument,
    // so two swapped arguments are a compile error rather than a wrong injection.
    return new LoginActivityMembersInjector(
        apiServiceProvider,
        appUtilsProvider,
        deviceInfoProvider,
        deviceIdentifierProvider,
        encryptedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects null before any of the five providers is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a get() throws, the fields after it stay unset or keep
    // their earlier values.
    instance.userService = apiServiceProvider.get();
    instance.userSession = appUtilsProvider.get();
    instance.deviceInfo = deviceInfoProvider.get();
    instance.deviceInfoHelper = deviceIdentifierProvider.get();
    // EncryptedPreferences ends up in encryptedPrefs, a different field name from the one other
    // activities in this package use.
    instance.encryptedPrefs = encryptedPreferencesProvider.get();
  }

  public static void injectApiService(
      LoginActivity instance, Provider<CzbApi> apiServiceProvider) {
    instance.userService = apiServiceProvider.get();
  }

  public static void injectAppUtils(
      LoginActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.userSession = appUtilsProvider.get();
  }

  /**
   * With a null instance, deviceInfoProvider.get() is still called before the field write throws.
   */
  public static void injectDeviceInfo(
      LoginActivity instance, Provider<github.nisrulz.easydeviceinfo.base.EasyNetworkMod> deviceInfoProvider) {
    instance.deviceInfo = deviceInfoProvider.get();
  }

  public static void injectDeviceIdentifier(
      LoginActivity instance, Provider<github.nisrulz.easydeviceinfo.base.EasyAppMod> deviceIdentifierProvider) {
    // Sets the same field as the fourth assignment in injectMembers(...).
    instance.deviceInfoHelper = deviceIdentifierProvider.get();
  }

  public static void injectEncryptedPreferences(
      LoginActivity instance, Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.encryptedPrefs = encryptedPreferencesProvider.get();
  }
}
