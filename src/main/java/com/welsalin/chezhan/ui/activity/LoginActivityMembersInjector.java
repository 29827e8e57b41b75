package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.net.api.ApiService;
import com.welsalin.chezhan.util.UserManager;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

/**
 * Injects five fields into a LoginActivity. Two of them are typed q_2 and f from the
 * github.nisrulz.easydeviceinfo.a package.
 */
public final class LoginActivityMembersInjector implements a.g<LoginActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserManager> appUtilsProvider;

  private final Provider<github.nisrulz.easydeviceinfo.a.q_2> deviceInfoProvider;

  private final Provider<github.nisrulz.easydeviceinfo.a.f> deviceIdentifierProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  /**
   * Unlike most four-provider injectors here, appUtils comes second. All five types differ, so a
   * misordered call does not compile.
   */
  public LoginActivityMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<UserManager> appUtilsProvider,
      Provider<github.nisrulz.easydeviceinfo.a.q_2> deviceInfoProvider,
      Provider<github.nisrulz.easydeviceinfo.a.f> deviceIdentifierProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {  
    // Each assert is skipped when assertions are disabled, leaving a null provider to throw only
    // when a(...) calls get().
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

  public static a.g<LoginActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<UserManager> appUtilsProvider,
      Provider<github.nisrulz.easydeviceinfo.a.q_2> deviceInfoProvider,
      Provider<github.nisrulz.easydeviceinfo.a.f> deviceIdentifierProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new LoginActivityMembersInjector(
        apiServiceProvider,
        appUtilsProvider,
        deviceInfoProvider,
        deviceIdentifierProvider,
        encryptedPreferencesProvider);
  }

  @Override
  public void a(LoginActivity instance) {
    // Checked before any get(), so a null instance consults no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor order. If one get() throws, the fields after it stay
    // unassigned.
    instance.apiService = apiServiceProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.deviceInfo = deviceInfoProvider.get();
    instance.deviceIdentifier = deviceIdentifierProvider.get();
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
  }

  public static void injectApiService(
      LoginActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectAppUtils(
      LoginActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectDeviceInfo(
      LoginActivity instance, Provider<github.nisrulz.easydeviceinfo.a.q_2> deviceInfoProvider) {
    instance.deviceInfo = deviceInfoProvider.get();
  }

  /**
   * Sets only deviceIdentifier, and neither argument is null-checked.
   */
  public static void injectDeviceIdentifier(
      LoginActivity instance, Provider<github.nisrulz.easydeviceinfo.a.f> deviceIdentifierProvider) {
    instance.deviceIdentifier = deviceIdentifierProvider.get();
  }

  public static void injectEncryptedPreferences(
      LoginActivity instance, Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.encryptedPreferences = encryptedPreferencesProvider.get();
  }
}
