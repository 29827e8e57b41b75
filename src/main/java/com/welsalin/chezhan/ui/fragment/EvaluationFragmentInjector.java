/*
 * Fills the four dependency fields of an EvaluationFragment from four Provider objects held by the
 * injector. A caller builds one injector through create or the constructor, then passes each
 * fragment to injectMembers, which pulls one value from each provider in a fixed order. The static
 * inject methods set a single field from a provider passed in directly, with no injector instance
 * needed.
 */
package com.welsalin.chezhan.ui.fragment;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EvaluationFragmentInjector implements MembersInjector<EvaluationFragment> {
  private final Provider<CzbApi> apiProvider;

  private final Provider<EncryptedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> utilProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Without them, a null provider is
   * stored here and only fails with a NullPointerException on its first get call.
   */
  public EvaluationFragmentInjector(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<EvaluationFragment> create(Provider<CzbApi> apiProvider, Provider<EncryptedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<UserManager> utilProvider) {  
      return new EvaluationFragmentInjector(apiProvider, preferencesProvider, gsonProvider, utilProvider);
  }

  @Override
  public void injectMembers(EvaluationFragment instance) {  
    // The static helpers below skip this check, so a null fragment there raises a plain
    // NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in this order. If one provider throws, the fields assigned before it
    // keep their new values and the later ones are left unchanged.
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.userStore = utilProvider.get();
  }

  public static void injectApiService(EvaluationFragment instance, Provider<CzbApi> apiProvider) {  
    instance.api = apiProvider.get();
  }

  public static void injectPreferences(EvaluationFragment instance, Provider<EncryptedPreferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }

  public static void injectGson(EvaluationFragment instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  /**
   * This sets userStore, the same field injectMembers fills from utilProvider.
   */
  public static void injectUtil(EvaluationFragment instance, Provider<UserManager> utilProvider) {  
    instance.userStore = utilProvider.get();
  }
}
