/*
 * Binds to a remote ID service by explicit component name and forwards ID queries to it. The
 * service decides support itself through its own isSupported call. Every query returns null or
 * false when the binding is absent or the remote call throws, and the error is silently dropped.
 * The bound interface is held in a static field, so one bindRemote call makes it visible to every
 * instance of this class.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.system.SystemProperty;
import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import idservice.remote.aidl.RemoteIdService;

/**
 * 远程服务
 */
public final class RemoteServiceProvider extends AbstractIdProvider {

    @Override
    @Nullable
    public final String getProviderName() {
        return SystemProperty.get(decodeText("", 49));
    }


    public RemoteServiceProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    // Decodes an obfuscated string literal.
    private static String decodeText(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            byte[] bytes = new byte[length];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] = (byte) (("".indexOf(chars[index << 1]) << 4 | "".indexOf(chars[(index << 1) + 1])));
            }
            byte mask = (byte) (key ^ 21);
            bytes[0] ^= 80;
            byte previous = bytes[0];
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                previous = bytes[index];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Because this field is static, all instances share it and it outlives any single provider, so
     * a later bindRemote replaces it for everyone.
     */
    private static RemoteIdService remoteService;


    @Override
    public final String getDeviceId() {
        if (remoteService == null) {
            return null;
        }
        try {
            return remoteService.getOaid();
        } catch (Throwable e) {

        }
        return null;
    }

    @Override
    public final Intent createServiceIntent() {
        // Any exception while building the intent yields null instead of propagating to the
        // caller.
        try {
            final Intent service = new Intent();
            service.setClassName(decodeText("", 51), decodeText("", 109));
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String getServiceAction() {
        return decodeText("", 85);
    }


    @Override
    public final String getAppId() {
        if (remoteService == null) { return null; }
        try {
            return remoteService.getAppId(context.getPackageName());
        } catch (Throwable e) {

        }
        return null;
    }

    @Override
    public final boolean isSupported() {
        if (remoteService == null) {
            return false;
        }
        try {
            // Being bound is not enough here, because the service's own answer decides support.
            return remoteService.isSupported();
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public final String getAlternateId() {
        if (remoteService == null) {
            return null;
        }
        try {
            return remoteService.getAlternateId(context.getPackageName());
        } catch (Throwable e) {

        }
        return null;
    }

    @Override
    public final void bindRemote(IBinder binder) {
        // Replaces the shared static interface before notifying the callback.
        remoteService = RemoteIdService.Stub.asInterface(binder);
        callback.onServiceBound(this);
    }
}
