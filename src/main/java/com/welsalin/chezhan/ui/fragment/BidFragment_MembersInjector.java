/*
 * Fills the four injected fields of a BidFragment (API service, encrypted preferences, Gson, user
 * manager) from Dagger providers. The constructor, or create, stores one provider per field.
 * injectMembers asks each provider for a value only at the moment of injection, so the providers'
 * own scoping decides whether instances are shared. The static inject methods each set one field
 * from a caller-supplied provider.
 */
package com.welsalin.chezhan.ui.fragment;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BidFragment_MembersInjector implements MembersInjector<BidFragment> {
  private final Provider<CzbApi> apiServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPrefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> userManagerProvider;

  public BidFragment_MembersInjector(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPrefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> userManagerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and only fails later, when injectMembers calls get() on it.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert encryptedPrefsProvider != null;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<BidFragment> create(
      Provider<CzbApi> apiServiceProvider,
      Provider<EncryptedPreferences> encryptedPrefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> userManagerProvider) {
    return new BidFragment_MembersInjector(
        apiServiceProvider, encryptedPrefsProvider, gsonProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(BidFragment instance) {
    // A null target is rejected before any provider is queried, so no dependency is created for an
    // instance that cannot receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call happens here in this order, so a provider that throws leaves the fields
    // assigned before it already set.
    instance.apiService = apiServiceProvider.get();
    instance.preferences = encryptedPrefsProvider.get();
    instance.gson = gsonProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  /**
   * The static helpers do no null check on instance, so a null fragment shows up as a
   * NullPointerException on the field write.
   */
  public static void injectApiService(BidFragment instance, Provider<CzbApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEncryptedPrefs(
      BidFragment instance, Provider<EncryptedPreferences> encryptedPrefsProvider) {
    instance.preferences = encryptedPrefsProvider.get();
  }

  public static void injectGson(BidFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectUserManager(
      BidFragment instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
