/*
 * Supplies app-wide objects that all come from one CheZhanApp: the app itself, system and
 * preference services, a Gson with a fixed date format, a UserManager over the default
 * SharedPreferences, device and network info helpers, a LeakCanary RefWatcher and a device UUID
 * string. Most providers use the stored app as their Context, so the module must be built with a
 * non-null app before the component is created.
 */
package com.welsalin.chezhan.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.welsalin.chezhan.CheZhanApp;
import com.welsalin.chezhan.util.DeviceUuidFactory;
import com.welsalin.chezhan.util.SmsIdleTimer;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.vendor.storage.Storage;
import com.vendor.storage.StorageFactory;

import dagger.Module;
import dagger.Provides;

import github.nisrulz.easydeviceinfo.base.EasyAppMod;
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Passed unchanged to the EncryptedPreferences builder in provideEncryptedPreferences.
     */
    public static final String ENCRYPTION_PASSWORD = "YOUR_ENCRYPTION_PASSWORD";

    @NonNull
    private final CheZhanApp app;

    public AppModule(CheZhanApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public CheZhanApp provideApp() {
        return app;
    }

    @Provides
    @Singleton
    public LocationManager provideLocationManager() {
        // getSystemService returns Object, so the result is cast to the type that LOCATION_SERVICE
        // yields.
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    public EncryptedPreferences provideEncryptedPreferences() {
        return new EncryptedPreferences.Builder(app)
                .withEncryptionPassword(ENCRYPTION_PASSWORD)
                .build();
    }

    @Provides
    @Singleton
    public Storage provideStorage() {
        return StorageFactory.create(app);
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        // Dates are parsed and printed with milliseconds and a numeric zone offset such as +0800
        // after the seconds.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
    }

    @Provides
    @Singleton
    public UserManager providePreferenceHelper(SharedPreferences preferences) {
        // Calls provideGson() directly, so UserManager gets its own Gson with the same date format
        // rather than the Gson singleton from the graph.
        return new UserManager(preferences, provideGson());
    }

    @Provides
    @Singleton
    public SmsIdleTimer provideAppUtils() {
        return new SmsIdleTimer(app);
    }

    @Provides
    @Singleton
    EasyNetworkMod provideNetworkInfo() {
        return new EasyNetworkMod(app);
    }

    @Provides
    @Singleton
    EasyAppMod provideDeviceInfo() {
        return new EasyAppMod(app);
    }

    @Singleton
    @Provides
    EasyDeviceMod provideBuildInfo() {
        return new EasyDeviceMod(app);
    }

    @Provides
    @Singleton
    RefWatcher provideTracker() {
        // LeakCanary.install starts leak watching on the app and returns the watcher; singleton
        // scope limits this to one install per component.
        return LeakCanary.install(app);
    }

    @Provides
    @Named("uuid")
    @Singleton
    String provideUuid() {
        // Converts whatever DeviceUuidFactory returns to a String; NetworkModule derives its uuid
        // query parameter the same way.
        return String.valueOf(new DeviceUuidFactory(app).getDeviceUuid());
    }
}
