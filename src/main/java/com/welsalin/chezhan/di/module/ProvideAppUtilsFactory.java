/*
 * Adapts AppModule.provideAppUtils to a Factory of SmsIdleTimer; get() does not cache, so each
 * call asks the module, which constructs a new SmsIdleTimer.
 */
package com.welsalin.chezhan.di.module;

import com.welsalin.chezhan.util.SmsIdleTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppUtilsFactory implements Factory<SmsIdleTimer> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    assertionsDisabled = true;
  }

  public ProvideAppUtilsFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public SmsIdleTimer get() {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAppUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmsIdleTimer> create(AppModule module) {
    return new ProvideAppUtilsFactory(module);
  }
}
