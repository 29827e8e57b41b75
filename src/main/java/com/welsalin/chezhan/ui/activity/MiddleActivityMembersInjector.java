/*
 * Gives a MiddleActivity its UserManager. injectMembers(...) reads the one stored provider into
 * userManager, and injectAppUtils(...) does the same from a provider the caller passes in.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.util.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiddleActivityMembersInjector implements MembersInjector<MiddleActivity> {
  private final Provider<UserManager> appUtilsProvider;

  public MiddleActivityMembersInjector(Provider<UserManager> appUtilsProvider) {  
    // Skipped when assertions are off. A null provider then fails inside injectMembers(...) on get().
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  /**
   * The factory only forwards its argument to the constructor.
   */
  public static MembersInjector<MiddleActivity> create(Provider<UserManager> appUtilsProvider) {
    return new MiddleActivityMembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(MiddleActivity instance) {
    // Refuses null before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = appUtilsProvider.get();
  }

  /**
   * Static, so it needs no injector. It has no null check on instance.
   */
  public static void injectAppUtils(
      MiddleActivity instance, Provider<UserManager> appUtilsProvider) {
    instance.userManager = appUtilsProvider.get();
  }
}
