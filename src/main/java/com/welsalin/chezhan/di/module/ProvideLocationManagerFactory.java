/*
 * Adapts AppModule.provideLocationManager to a Factory; get() asks the module for the system
 * LocationManager on every call and throws NullPointerException if the service lookup gave null.
 */
package com.welsalin.chezhan.di.module;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLocationManagerFactory implements Factory<LocationManager> {
  private static final boolean assertionsDisabled;

  private final AppModule module;

  static {
    // Kept true, so the constructor accepts a null module without complaint.
    assertionsDisabled = true;
  }

  public ProvideLocationManagerFactory(AppModule module) {
      if (!assertionsDisabled && module == null) {
          throw new AssertionError();
      }
      this.module = module;
  }

  @Override
  public LocationManager get() {
    return Preconditions.checkNotNull(
        module.provideLocationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(AppModule module) {
    return new ProvideLocationManagerFactory(module);
  }
}
