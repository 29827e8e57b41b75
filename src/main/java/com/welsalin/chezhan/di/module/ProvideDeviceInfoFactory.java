/*
 * Adapts AppModule.provideDeviceInfo so that code holding only a Factory can obtain an EasyAppMod;
 * get() delegates on every call and throws NullPointerException on a null result.
 */
package com.welsalin.chezhan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.nisrulz.easydeviceinfo.base.EasyAppMod;

/**
 * 提供设备信息
 */
public final class ProvideDeviceInfoFactory implements Factory<EasyAppMod> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Because the flag is true, the constructor's null check on module never throws.
    assertionsDisabled = true;
  }

  public ProvideDeviceInfoFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public EasyAppMod get() {
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EasyAppMod> create(AppModule module) {
    return new ProvideDeviceInfoFactory(module);
  }

  public static EasyAppMod proxyProvideDeviceInfo(AppModule instance) {
    // Static route to the same module method without the null check.
    return instance.provideDeviceInfo();
  }
}
