/*
 * Adapts AppModule.provideBuildInfo to a Factory of EasyDeviceMod; each get() reaches the module,
 * which creates a fresh EasyDeviceMod over the app, and a null result is turned into a
 * NullPointerException.
 */
package com.welsalin.chezhan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;

public final class ProvideBuildInfoFactory implements Factory<EasyDeviceMod> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Always true, so a null module passes the constructor and fails only once get() or the proxy
    // runs.
    assertionsDisabled = true;
  }

  public ProvideBuildInfoFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public EasyDeviceMod get() {
    return Preconditions.checkNotNull(
        module.provideBuildInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EasyDeviceMod> create(AppModule module) {
    return new ProvideBuildInfoFactory(module);
  }

  /** Proxies {@link AppModule#provideBuildInfo()}. */
  public static EasyDeviceMod proxyProvideBuildInfo(AppModule instance) {
    // Skips the null check that get() applies.
    return instance.provideBuildInfo();
  }
}
