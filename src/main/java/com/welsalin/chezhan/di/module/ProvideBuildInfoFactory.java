package com.welsalin.chezhan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.nisrulz.easydeviceinfo.a.k;

public final class ProvideBuildInfoFactory implements Factory<k> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    assertionsDisabled = true;
  }

  public ProvideBuildInfoFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public k get() {
    return Preconditions.checkNotNull(
        module.provideBuildInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<k> create(AppModule module) {
    return new ProvideBuildInfoFactory(module);
  }

  /** Proxies {@link AppModule#provideBuildInfo()}. */
  public static k proxyProvideBuildInfo(AppModule instance) {
    return instance.provideBuildInfo();
  }
}
