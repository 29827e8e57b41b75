/*
 * Writes apiService, encryptedPreferences, gson and sessionManager into a
 * SubmitUnionMoneyActivity, one get() per provider on each injectMembers call. The providers are
 * taken once, through the constructor or create, and held in final fields. An injector therefore
 * always serves the same four providers.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the apiService, encryptedPreferences, gson and sessionManager fields of a SubmitUnionMoneyActivity.
 */
public final class SubmitUnionMoneyActivityMembersInjector implements MembersInjector<SubmitUnionMoneyActivity> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  public SubmitUnionMoneyActivityMembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // Only enforced when assertions are on. Otherwise a null provider is kept and fails later with
    // a NullPointerException at its get() call.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<SubmitUnionMoneyActivity> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new SubmitUnionMoneyActivityMembersInjector(
        apiServiceProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(SubmitUnionMoneyActivity instance) {
    // A null target throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.encryptedPreferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    // utilProvider is the source of the UserManager stored as sessionManager.
    instance.sessionManager = utilProvider.get();
  }
}
