/*
 * Gets device, alternate and app IDs from a bound remote service. createServiceIntent names an
 * explicit component. bindRemote wraps the returned binder and signals readiness. Each getter then
 * passes this app's package name to the matching remote query. Until bindRemote runs, service
 * stays null and every getter returns null. isSupported is a live remote call that counts any
 * non-empty device ID as support.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;

public final class PackageIdProvider extends AbstractIdProvider {
    /**
     * This is kept so that every query can send this app's package name.
     */
    private Context context;
    /**
     * This is set only by bindRemote and is null before binding.
     */
    private PackageIdService service;

    public PackageIdProvider(Context context, ProviderConfig config) {
        super(context, config);
        this.context = context;
    }

    @Override
    public final void bindRemote(IBinder iBinder) {
        this.service = PackageIdService.Stub.asInterface(iBinder);
        callback.onReady(this);
    }

    @Override
    public final Intent createServiceIntent() {
        Intent intent = new Intent();
        // The intent is explicit, giving both the package and the class name, so it targets
        // exactly one service.
        intent.setComponent(new ComponentName(decode("", 57), decode("", 115)));
        return intent;
    }

    @Nullable
    @Override
    public final String getDeviceId() {
        if (this.service != null && this.context != null) {
            try {
                // A RemoteException, a dead binder or any other Throwable gives null instead of
                // reaching the caller.
                return service.queryOaid(context.getPackageName());
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getAlternateId() {
        if (this.service != null && this.context != null) {
            try {
                return service.queryVaid(context.getPackageName());
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getAppId() {
        if (this.service != null && this.context != null) {
            try {
                return service.queryAaid(context.getPackageName());
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final String getServiceAction() {
        return decode("", 43);
    }

    @Override
    public final boolean isSupported() {
        // Each call makes a fresh remote query. A null or empty ID gives false, which also covers
        // the case where the service is not bound.
        return !TextUtils.isEmpty(getDeviceId());
    }

    // Decodes an encoded string constant.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                bytes[index] = (byte) ("".indexOf(charArray[offset + 1]) | ("".indexOf(charArray[offset]) << 4));
            }
            byte first = (byte) (bytes[0] ^ 107);
            bytes[0] = first;
            byte previous = first;
            for (int index = 1; index < length; index++) {
                // The chain constant is key^67. For example, key 57 gives 122, key 115 gives 48
                // and key 43 gives 104.
                previous = (byte) (bytes[index] ^ previous ^ (key ^ 67));
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
