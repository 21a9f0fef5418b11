/*
 * Fetches the PackageInfo, with signatures, for the package name that SignatureIdProvider has
 * cached, wrapped as an InvokeHandler so the lookup can be run through ShellInvoker.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * 获取PackageInfo实例
 */
final class PackageInfoInvoker implements InvokeHandler {

    private Context context;

    public PackageInfoInvoker(Context context){
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            return context.getPackageManager().getPackageInfo(SignatureIdProvider.getPackageName(), 
            PackageManager.GET_SIGNATURES);
        } catch (final Exception ignored) {
            // Any lookup failure becomes null instead of being thrown.
            return null;
        }
    }
}
