/*
 * Fetches the PackageInfo, with signatures, for the package name reported by
 * PackageSignatureIdProvider, wrapped as an InvokeHandler so a caller can run the lookup
 * indirectly.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * 获取PackageInfo实例
 */
final class PackageInfoLoader implements InvokeHandler {

    private Context context;

    public PackageInfoLoader(Context context){
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            return context.getPackageManager().getPackageInfo(PackageSignatureIdProvider.getPackageName(), 
            PackageManager.GET_SIGNATURES);
        } catch (final Exception ignored) {
            // A failed lookup is reported as null, not thrown.
            return null;
        }
    }
}
