/*
 * Builds the chain that serves CzbApi: provideOkHttpClient creates the client, provideRetrofit
 * wraps it with Gson conversion and RxJava2 call adapters, and provideApiService creates the
 * CzbApi implementation from that Retrofit. The client's interceptors add device and login query
 * parameters to each request, open the login screen on HTTP 403, and rewrite cache headers
 * depending on whether a network is available. UserManager is consulted on every request rather
 * than once.
 */
package com.welsalin.chezhan.di.module;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.welsalin.chezhan.CheZhanApp;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.util.DeviceUuidFactory;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.Module;
import dagger.Provides;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    @NonNull
    private final CheZhanApp app;

    public NetworkModule(CheZhanApp app) {
        this.app = app;
    }

    static final Pattern URL_PATTERN = Pattern.compile("(\\w+)://.+");

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(final UserManager userManager) {

        //设备信息
        EasyDeviceMod buildInfo = new EasyDeviceMod(app);
        final EasyNetworkMod networkInfo = new EasyNetworkMod(app);
        Log.e("Device>getBuildID", buildInfo.getBuildID());
        DeviceUuidFactory did = new DeviceUuidFactory(app);
        // Computed once when the client is built and captured by the interceptor, so every request
        // from this client carries the same uuid.
        final String uuid = String.valueOf(did.getDeviceUuid());
        Log.e("Device>uuid", uuid);
        //Api日志

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes traffic through without writing anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        Interceptor commonParamInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                HttpUrl.Builder builder = url.newBuilder();
                // addQueryParameter appends rather than replaces, so a URL that already has one of
                // these names ends up with it twice.
                builder.addQueryParameter("uuid", uuid);
                builder.addQueryParameter("app_flag", "0");
                builder.addQueryParameter("vcode", String.valueOf(30));
                builder.addQueryParameter("vname", "1.0.9");
                // Login state is read per request, so the singleton client follows logins and
                // logouts; while isLoggedIn() is true, getUser() must be non-null or these lines
                // throw NullPointerException.
                if (userManager.isLoggedIn()) {
                    builder.addQueryParameter("user_id", String.valueOf(userManager.getUser().id));
                    builder.addQueryParameter("mobile", String.valueOf(userManager.getUser().mobile));
                    builder.addQueryParameter("access_token", userManager.getAccessToken());
                }
                url = builder.build();
                request = request.newBuilder().url(url).build();
                return chain.proceed(request);
            }
        };

        //缓存目录
        File cacheDirectory = new File(app.getCacheDir(), "chezhan_cache");
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache inside the app cache directory.
        Cache cache = new Cache(cacheDirectory, 50 * 1024 * 1024);//50M

        // not added to the client below
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                if (networkInfo.isNetworkAvailable()) {
                    int maxAge = 60 * 60; // read from cache for 1 hour
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    int maxStale = 60 * 60 * 24 * 14; // tolerate 2-weeks stale
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return originalResponse;
            }
        };

        Interceptor networkInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // With no network, FORCE_CACHE makes OkHttp answer only from the cache; when
                // nothing is cached it returns a 504 instead of contacting the server.
                if (!networkInfo.isNetworkAvailable()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();

                    Log.i("Interceptor>>", "no network");
                }

                Response originalResponse = chain.proceed(request);
                // Availability is checked again after the call, so the header reflects the state
                // when the response arrives; max-age=0 lets a response be stored but marks it
                // stale at once, so later online requests revalidate with the server.
                if (networkInfo.isNetworkAvailable()) {
                    int maxAge = 0;
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {

                    // 60 * 60 * 24 = 86,400 seconds, so a cached response up to one day past
                    // expiry is accepted.
                    int maxStale = 60 * 60 * 24;

                    Log.i("Interceptor>>", "has maxStale=" + maxStale);
                    originalResponse = originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }
                return originalResponse;
            }
        };

        Interceptor unauthorizedInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);

                // Only status 403 opens the login screen, and the response is still returned, so
                // the caller also sees the 403; FLAG_ACTIVITY_NEW_TASK is required because the
                // start comes from the application context, not an Activity.
                if (response.code() == 403) {

                    final Intent intent = new Intent(app, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("single_login", 1);
                    app.startActivity(intent);

                }

                return response;
            }
        };

        // Application interceptors run in the order added, so the query parameters are in the URL
        // before the cache looks it up, which keys cached entries per user and token;
        // networkInterceptor is also a network interceptor, so its header rewrite applies before
        // responses are stored.
        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(commonParamInterceptor)
                .addInterceptor(unauthorizedInterceptor)
                .addInterceptor(networkInterceptor)
                .addNetworkInterceptor(networkInterceptor)
                .retryOnConnectionFailure(true)
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }


    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
        // The czb.base_url system property overrides the built-in default; Retrofit rejects a base
        // URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("czb.base_url", "http://erp.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    CzbApi provideApiService(Retrofit retrofit) {
        // Retrofit creates a dynamic implementation of the CzbApi interface whose calls go through
        // the client and converters above.
        return retrofit.create(CzbApi.class);
    }
}
