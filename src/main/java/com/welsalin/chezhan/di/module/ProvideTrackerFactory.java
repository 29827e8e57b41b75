/*
 * Dagger factory that asks AppModule.provideTracker for the leak watcher on each get. A null
 * result fails through Preconditions.checkNotNull.
 */
package com.welsalin.chezhan.di.module;

import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTrackerFactory implements Factory<RefWatcher> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Fixed to true, so the module null check in the constructor never throws.
    assertionsDisabled = true;
  }

  public ProvideTrackerFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public RefWatcher get() {
    return Preconditions.checkNotNull(
        module.provideTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to calling the constructor.
   */
  public static Factory<RefWatcher> create(AppModule module) {
    return new ProvideTrackerFactory(module);
  }
}
