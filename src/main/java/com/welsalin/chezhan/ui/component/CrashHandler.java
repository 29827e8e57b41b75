/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the handler it
 * replaced. On a crash it logs the exception text, a device summary and the full stack trace. It
 * then passes the crash to the previous handler, shows a toast and asks the application to exit.
 * install must be called with a constructed instance before any crash is caught.
 */
package com.welsalin.chezhan.ui.component;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.welsalin.chezhan.CheZhanApp;
import com.welsalin.chezhan.util.LogUtils;
import com.welsalin.chezhan.util.ToastUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context = null;

    /**
     * Saves the current default first so that uncaughtException can forward the crash to it.
     */
    public static void install(CrashHandler handler) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private static Thread.UncaughtExceptionHandler defaultHandler;

    private final String tag = CrashHandler.class.getSimpleName();

    public CrashHandler(Context context) {
        this.context = context;
    }



	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
        System.out.println(ex.toString());
        LogUtils.logDebug(tag, ex.toString());
        LogUtils.logDebug(tag, getDeviceInfo());
        LogUtils.logDebug(tag, getStackTraceString(ex));
        defaultHandler.uncaughtException(thread, ex);
        ToastUtils.showShortToast("抱歉,程序发生异常即将退出");
       CheZhanApp.getInstance().exitApp();

	}
	
	/**
	 * Prints the throwable and its chained causes into an in-memory writer and returns that text.
	 */
	public String  getStackTraceString(Throwable tr){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.setStackTrace(tr.getStackTrace());
		tr.printStackTrace(pw);
		return sw.toString();
	}
	
	/**
	 * Returns the version name, device model, OS release and manufacturer, separated by two
	 * spaces, or null when the package lookup throws.
	 */
	public String  getDeviceInfo(){
		try{
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			StringBuilder sb = new StringBuilder();
			sb.append(pi.versionName);
			sb.append("  ");
			sb.append(Build.MODEL);
			sb.append("  ");
			sb.append(Build.VERSION.RELEASE);
			sb.append("  ");
			sb.append(Build.MANUFACTURER);
			return sb.toString();
		}catch(PackageManager.NameNotFoundException ne){
			ne.printStackTrace();
		}
		return null;
	}
}
