/*
 * Gives a SplashActivity its single preferences field from one stored EncryptedPreferences
 * provider. injectMembers calls get() each time it runs, and the static injectPreferences does the
 * same with a provider supplied by the caller.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<EncryptedPreferences> preferencesProvider;

  public SplashActivityMembersInjector(Provider<EncryptedPreferences> preferencesProvider) {
    // Checked only with assertions enabled; a null provider otherwise surfaces at get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<EncryptedPreferences> preferencesProvider) {
    return new SplashActivityMembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Throws before get(), so no provider work is done for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  /**
   * No null check on instance; get() runs before a null target throws on the write.
   */
  public static void injectPreferences(
      SplashActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
