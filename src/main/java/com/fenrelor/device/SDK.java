/*
 * Loads one shared implementation of the abstract SDK from the APK of the installed package
 * com.posin.device, using a DexClassLoader. Before any code is loaded, it checks that the package
 * is a system app or an updated system app. getInstance finds the running Application through
 * reflection, while init(Context) uses the context it is given. Both paths hold mInstLock and
 * return early once mInstance is set, so the implementation class is created at most once. The
 * loaded class supplies newInstance and powerOff.
 */
package com.fenrelor.device;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

public abstract class SDK {
    private static final String TAG = "FenrelorSDK";

    private static final String SDK_IMPL_CLASS = "com.fenrelor.device.SdkImpl";
    private static final String POSIN_INST_PKG = "com.posin.device";

    /**
     * Written only inside a block that holds mInstLock, and never cleared once set.
     */
    private static SDK mInstance;
    private static Object mInstLock = new Object();

    /**
     * Holds both the class monitor and mInstLock. Whatever init throws reaches the caller, such as
     * the exception for a missing package or the SecurityException from checkPosInstOrigin, and
     * mInstance stays null.
     */
    public static synchronized SDK getInstance() throws Throwable {
        synchronized (mInstLock) {
            if (mInstance == null) {
                init();
            }
            return mInstance;
        }
    }

    private static void init() throws Throwable {
        if (mInstance != null) {
            return;
        }

        // ActivityThread.currentApplication is reached through reflection so that this path needs
        // no Context from the caller.
        Method currentActivityThread = Class.forName("android.app.ActivityThread").getMethod("currentApplication");

        Application mainApp = (Application) currentActivityThread.invoke(null, (Object[]) null);
        Context myContext = mainApp.getApplicationContext();
        String sdkApkDir = myContext.getApplicationInfo().dataDir;

        // CONTEXT_INCLUDE_CODE makes the other package's code reachable, and
        // CONTEXT_IGNORE_SECURITY allows loading it into this process. The origin check that
        // follows is the only gate before that code runs.
        Context posInstContext = myContext.createPackageContext(POSIN_INST_PKG,
                Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        ApplicationInfo posInstAppInfo = posInstContext.getApplicationInfo();
        checkPosInstOrigin(posInstAppInfo);
        String posInstApk = posInstAppInfo.sourceDir;
        // Using SDK's own loader as the parent makes the loaded SdkImpl see this same SDK class,
        // so the cast to SDK succeeds. The app's dataDir is passed as the directory for optimized
        // dex output.
        DexClassLoader sdkInstLoader = new DexClassLoader(posInstApk, sdkApkDir, null, SDK.class.getClassLoader());

        mInstance = (SDK) sdkInstLoader.loadClass(SDK_IMPL_CLASS).newInstance();
    }

    public static void init(Context context) throws Throwable {
        synchronized (mInstLock) {
            if (mInstance != null) {
                return;
            }

            String sdkApkDir = context.getApplicationInfo().dataDir;

            Context posInstContext = context.createPackageContext(POSIN_INST_PKG,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);

            ApplicationInfo posInstAppInfo = posInstContext.getApplicationInfo();
            checkPosInstOrigin(posInstAppInfo);
            String posInstApk = posInstAppInfo.sourceDir;

            DexClassLoader sdkInstLoader = new DexClassLoader(posInstApk, sdkApkDir, null, SDK.class.getClassLoader());
            Class<?> implClass = sdkInstLoader.loadClass(SDK_IMPL_CLASS);
            mInstance = (SDK) implClass.newInstance();
        }
    }

    private static void checkPosInstOrigin(ApplicationInfo info) {
        // Either flag is enough to pass. With neither set, the SecurityException stops init before
        // sourceDir is read or any class is loaded.
        if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
            throw new SecurityException(POSIN_INST_PKG + " is not a system package");
        }
    }

    public abstract Object newInstance(String clazz) throws Throwable;
    public abstract void powerOff() throws Throwable;
}
