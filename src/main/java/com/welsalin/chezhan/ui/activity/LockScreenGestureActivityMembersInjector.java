package com.welsalin.chezhan.ui.activity;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only encryptedPreferences is injected into a LockScreenGestureActivity.
 */
public final class LockScreenGestureActivityMembersInjector
    implements MembersInjector<LockScreenGestureActivity> {
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public LockScreenGestureActivityMembersInjector(
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {  
    // Not enforced unless assertions are enabled. A null kept here fails later, on get() inside
    // injectMembers(...).
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  public static MembersInjector<LockScreenGestureActivity> create(
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new LockScreenGestureActivityMembersInjector(encryptedPreferencesProvider);
  }

  @Override
  public void injectMembers(LockScreenGestureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = encryptedPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers(...), this does not check for a null instance; null fails with a plain
   * NullPointerException on the field write.
   */
  public static void injectEncryptedPreferences(
      LockScreenGestureActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    instance.preferences = encryptedPreferencesProvider.get();
  }
}
