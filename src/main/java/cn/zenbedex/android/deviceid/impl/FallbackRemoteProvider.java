/*
 * Wraps a bound remote ID service behind the AbstractIdProvider contract. createServiceIntent and
 * getServiceAction describe the service to bind. bindRemote stores the binder's interface and
 * notifies the inherited callback, and the ID getters then query that interface. Until bindRemote
 * runs, every getter returns null and isSupported returns false. A remote call that throws is
 * logged and also yields null.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import idservice.fallback.binder.aidl.FallbackIdService;

public final class FallbackRemoteProvider extends AbstractIdProvider {

    public FallbackRemoteProvider(Context context, ProviderConfig config) {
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
            byte mask = (byte) (key ^ 100);
            bytes[0] ^= 107;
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
     * Stays null until bindRemote runs, and every query checks it first, so calls made before
     * binding return null instead of failing.
     */
    private FallbackIdService remoteService;


    @Override
    @Nullable
    public final String getDeviceId() {
        if (remoteService != null) {
            try {
                return remoteService.getOaid();
            } catch (Throwable e) {
                logError(decodeText("", 59));
            }
        }
        return null;
    }

    @Override
    public final Intent createServiceIntent() {
        final Intent intent = new Intent();
        intent.setClassName(
                decodeText("", 71),
                decodeText("", 24)
        );
        return intent;
    }

    @Override
    public final String getServiceAction() {
        return decodeText("", 91);
    }

    @Override
    @Nullable
    public final String getAppId() {
        if (remoteService != null) {
            final String packageName = context.getPackageName();

            try {
                return remoteService.getAppId(packageName);
            } catch (Throwable e) {
                logError(decodeText("", 64));
            }
        }
        return null;
    }

    @Override
    public final boolean isSupported() {
        return remoteService != null;
    }

    @Override
    @Nullable
    public final String getAlternateId() {
        if (remoteService != null) {
            final String packageName = context.getPackageName();
            try {
                return remoteService.getAlternateId(packageName);
            } catch (Throwable e) {
                logError(decodeText("", 79));
            }
        }
        return null;
    }

    @Override
    public final void bindRemote(IBinder binder) {
        // The interface is assigned before the callback fires, so the callback can already query
        // this provider.
        remoteService = FallbackIdService.Stub.asInterface(binder);
        callback.onServiceBound(this);
    }

}
