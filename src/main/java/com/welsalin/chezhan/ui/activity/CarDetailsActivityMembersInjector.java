/*
 * Fills the four dependency fields of a CarDetailsActivity from providers that are stored when the
 * injector is built. A caller obtains the injector through create or the constructor, then calls
 * injectMembers on a live activity, which asks every provider for a value with get() on each call.
 * The static inject methods each set one field from a provider passed in, and they ignore the
 * stored providers.
 */
package com.welsalin.chezhan.ui.activity;

import dagger.MembersInjector;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

public final class CarDetailsActivityMembersInjector implements MembersInjector<CarDetailsActivity> {
  /**
   * Source for the activity's carService field, not for a field named model.
   */
  private final Provider<CzbApi> modelProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  public CarDetailsActivityMembersInjector(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and first fails with a NullPointerException at its get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<CarDetailsActivity> create(
      Provider<CzbApi> modelProvider,
      Provider<EncryptedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> utilProvider) {
    return new CarDetailsActivityMembersInjector(
        modelProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(CarDetailsActivity instance) {
    // Rejects a null target before any provider is asked, so get() is never run for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order; if one get() throws, the fields above it are already set
    // and the ones below keep their old values.
    instance.carService = modelProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = utilProvider.get();
  }

  /**
   * Has no null check on instance; with a null target, get() still runs and the field write then
   * throws a NullPointerException.
   */
  public static void injectModel(
      CarDetailsActivity instance, Provider<CzbApi> modelProvider) {
    instance.carService = modelProvider.get();
  }

  public static void injectPreferences(
      CarDetailsActivity instance, Provider<EncryptedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(
      CarDetailsActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectUtil(
      CarDetailsActivity instance, Provider<UserManager> utilProvider) {
    instance.userSession = utilProvider.get();
  }
}
