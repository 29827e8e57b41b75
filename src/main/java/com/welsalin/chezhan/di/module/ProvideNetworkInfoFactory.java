/*
 * Adapts AppModule.provideNetworkInfo to a Factory of EasyNetworkMod; each get() makes the module
 * build a new EasyNetworkMod over the app, and a null result becomes a NullPointerException.
 */
package com.welsalin.chezhan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;

public final class ProvideNetworkInfoFactory implements Factory<EasyNetworkMod> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // True for the life of the class, so the null check in the constructor is skipped.
    assertionsDisabled = true;
  }

  public ProvideNetworkInfoFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public EasyNetworkMod get() {
    return Preconditions.checkNotNull(
        module.provideNetworkInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EasyNetworkMod> create(AppModule module) {
    return new ProvideNetworkInfoFactory(module);
  }

  /** Proxies {@link AppModule#provideNetworkInfo()}. */
  public static EasyNetworkMod proxyProvideNetworkInfo(AppModule instance) {
    // Delegates straight to the module with no null check.
    return instance.provideNetworkInfo();
  }
}
