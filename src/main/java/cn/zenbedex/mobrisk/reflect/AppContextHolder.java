/*
 * Caches one application-wide Context: the first non-null context passed in wins and later calls
 * are ignored, and the application context is stored rather than the one passed.
 */
package cn.zenbedex.mobrisk.reflect;

import android.content.Context;

/**
 * 缓存app上下文
 */
public class AppContextHolder {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        if (appContext != null && AppContextHolder.appContext == null) {
            AppContextHolder.appContext = appContext.getApplicationContext();
        }
    }
}
