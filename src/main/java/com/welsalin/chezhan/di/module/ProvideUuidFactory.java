/*
 * Adapts AppModule.provideUuid to a Factory of String; each get() makes the module construct a
 * DeviceUuidFactory and return its UUID as text, throwing NullPointerException on null.
 */
package com.welsalin.chezhan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供设备id
 */
public final class ProvideUuidFactory implements Factory<String> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // True throughout, so a null module is not caught in the constructor.
    assertionsDisabled = true;
  }

  public ProvideUuidFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideUuid(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ProvideUuidFactory(module);
  }

  /** Proxies {@link AppModule#provideUuid()}. */
  public static String proxyProvideUuid(AppModule instance) {
    // Bypasses get(), so no null check applies.
    return instance.provideUuid();
  }
}
