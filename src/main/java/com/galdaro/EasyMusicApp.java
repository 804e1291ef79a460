package com.galdaro;

import N3.f_2;

import P3.b_2;

import S3.G_2;

import V2.l;

import app.di.AppComponent;
import app.di.AppSingletonComponent;
import app.di.CrashLogger;
import app.di.CrashReportingHandler;
import app.di.StartupTask;

import app.timer.AlarmScheduler;

import app.vendor.VendorQuirks;

import android.app.Application;
import android.os.Build;

import e4.j_2;

import o4.D_2;
import o4.x_2;

/**
 * App 入口：完成依赖注入，安装全局异常处理，输出启动信息并启动后台任务。
 */
public final class EasyMusicApp extends Application implements b_2 {

    // 应用级组件管理器，首次 d() 时才创建组件。
    public final f_2 lazyComponent = new f_2(new l(14, this));

    public AlarmScheduler component;
    public boolean initialized = false;

    /**
     * The flag makes the component lookup run once, but super.onCreate runs on every call, so
     * onCreate must not call super again.
     */
    public final void initialize() { if (!initialized) { initialized = true; component = (AlarmScheduler) ((AppComponent) (AppSingletonComponent) this.lazyComponent.d()).dataSourceProvider.get(); } super.onCreate(); }

    @Override
    public final Object d() { return this.lazyComponent.d(); }

    @Override
    public final void onCreate() {
        initialize();
        // The context is set before the handler is installed, so the logger has it when the first
        // crash is reported.
        CrashLogger.appContext = getApplicationContext();
        // 把原有的全局 handler 交给 CrashReportingHandler，保留原来的处理链。
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed after initialize(), so a crash during injection only reaches the earlier
        // handler. The previous handler is kept so existing handling still runs.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(previous));
        String pkg = getPackageName();
        String sdk = Build.VERSION.RELEASE;
        String apk = androidVersionName(this);
        String brand = Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL;
        boolean vendor = VendorQuirks.isSpecialVendor();
        // 启动信息：包名、版本、系统与机型、厂商特判结果。
        j_2.f("启动 " + pkg + " v" + apk + "（Android " + sdk + " / API " + Build.VERSION.SDK_INT + " / 机型 " + brand + " / 厂商特判=" + (vendor ? "命中（设置页会显示自启动入口）" : "未命中") + "）", "text");
        // Started last, after logging and the crash handler, so startup work can rely on both.
        x_2.q(x_2.a(G_2.C(x_2.b(), D_2.a)), null, null, new StartupTask(this, null), 3);
    }

    /** 通过 PackageInfo 读取自身版本名；为空或异常时返回 "?" 占位。 */
    private static String androidVersionName(Application app) {
        try {
            String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "?";
        } catch (Throwable cause) {
            // Throwable also covers a missing package entry; startup logging must never fail on
            // the version lookup.
            return "?";
        }
    }
}
