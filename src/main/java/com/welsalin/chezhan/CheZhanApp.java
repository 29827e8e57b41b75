/*
 * Application entry that keeps itself in a static field, builds the injection component once,
 * installs the crash handler and starts the initialization service. getInstance and getComponent
 * both return null until onCreate has run.
 */
package com.welsalin.chezhan;

import android.app.Application;

import com.welsalin.chezhan.di.module.AppModule;
import com.welsalin.chezhan.di.module.NetworkModule;
import com.welsalin.chezhan.ui.component.CrashHandler;
import com.welsalin.chezhan.ui.component.InitializeService;

/**
 * 应用入口: 建立注入组件, 安装异常处理, 启动初始化服务
 */
public class CheZhanApp extends Application {
    private static CheZhanApp instance;

    private ActivityComponent component;

    public static CheZhanApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = DaggerAppComponent.newBuilder()
                .applicationModule(new AppModule(this))
                .networkModule(new NetworkModule(this))
                .build();
        CrashHandler.install(new CrashHandler(this));
        InitializeService.start(this);
    }

    public ActivityComponent getComponent() {
        return component;
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // Ends the current process at once, so no further lifecycle callbacks reach open
        // activities.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
