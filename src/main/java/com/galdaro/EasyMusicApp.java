/*
 * Runs once at process start. After the base onCreate, it stores the application context on
 * CrashLogger and puts CrashReportingHandler in front of the previous default handler. It then
 * builds a one-line start-up summary from package, version, OS and device fields, and starts
 * StartupTask on a background coroutine. onCreate returns without waiting for that coroutine.
 */
package com.galdaro;

import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.di.CrashLogger;
import app.di.CrashReportingHandler;
import app.di.StartupTask;

import app.timer.AlarmScheduler;

import app.vendor.VendorQuirks;

import android.app.Application;
import android.os.Build;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.SupervisorKt;

/**
 * App 入口：完成依赖注入，安装全局异常处理，输出启动信息并启动后台任务。
 */
@HiltAndroidApp(Application.class)
public final class EasyMusicApp extends Hilt_EasyMusicApp {

    @Inject public AlarmScheduler alarmScheduler;

    @Override
    public final void onCreate() {
        super.onCreate();
        CrashLogger.appContext = getApplicationContext();
        // 把原有的全局 handler 交给 CrashReportingHandler，保留原来的处理链。
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed after super.onCreate(), so a crash during injection only reaches the earlier
        // handler. The previous handler is kept so existing handling still runs.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(previous));
        String pkg = getPackageName();
        String release = Build.VERSION.RELEASE;
        // Never throws; a missing or unreadable version shows as "?" in the summary.
        String versionName = appVersionName(this);
        String device = Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL;
        boolean specialVendor = VendorQuirks.isSpecialVendor();
        // 启动信息：包名、版本、系统与机型、厂商特判结果。
        Intrinsics.checkNotNullParameter("启动 " + pkg + " v" + versionName + "（Android " + release + " / API " + Build.VERSION.SDK_INT + " / 机型 " + device + " / 厂商特判=" + (specialVendor ? "命中（设置页会显示自启动入口）" : "未命中") + "）", "text");
        // SupervisorJob keeps one failing child from cancelling the scope, and Dispatchers.Default
        // keeps StartupTask off the main thread. The scope is not stored anywhere, so this class
        // never cancels the job.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this));
    }

    /** 通过 PackageInfo 读取自身版本名；为空或异常时返回 "?" 占位。 */
    private static String appVersionName(Application app) {
        try {
            String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "?";
        } catch (Throwable cause) {
            return "?";
        }
    }
}
