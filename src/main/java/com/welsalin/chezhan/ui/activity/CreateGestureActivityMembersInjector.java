/*
 * Gives a CreateGestureActivity its EncryptedPreferences. injectMembers(...) reads the single
 * stored provider into preferences, and injectEncryptedPreferences(...) does the same from a
 * provider the caller passes in.
 */
package com.welsalin.chezhan.ui.activity;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGestureActivityMembersInjector
    implements MembersInjector<CreateGestureActivity> {
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public CreateGestureActivityMembersInjector(
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {  
    // Enforced only with assertions enabled. Otherwise a null provider fails at get().
    assert encryptedPreferencesProvider != null;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  public static MembersInjector<CreateGestureActivity> create(
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new CreateGestureActivityMembersInjector(encryptedPreferencesProvider);
  }

  @Override
  public void injectMembers(CreateGestureActivity instance) {
    // Null is refused before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = encryptedPreferencesProvider.get();
  }

  public static void injectEncryptedPreferences(
      CreateGestureActivity instance,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    // Has no null check on instance, unlike injectMembers(...).
    instance.preferences = encryptedPreferencesProvider.get();
  }
}
