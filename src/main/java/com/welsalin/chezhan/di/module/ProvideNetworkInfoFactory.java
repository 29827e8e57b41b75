package com.welsalin.chezhan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.nisrulz.easydeviceinfo.a.q_2;

public final class ProvideNetworkInfoFactory implements Factory<q_2> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    assertionsDisabled = true;
  }

  public ProvideNetworkInfoFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public q_2 get() {
    return Preconditions.checkNotNull(
        module.provideNetworkInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<q_2> create(AppModule module) {
    return new ProvideNetworkInfoFactory(module);
  }

  /** Proxies {@link AppModule#provideNetworkInfo()}. */
  public static q_2 proxyProvideNetworkInfo(AppModule instance) {
    return instance.provideNetworkInfo();
  }
}
