/*
 * Gets device and alternate IDs from a remote service found through an implicit intent limited to
 * one package. bindRemote wraps the binder through DeviceIdService.Stub.asInterface and signals
 * readiness. After that, getDeviceId, getAlternateId and isSupported each make one remote call.
 * Before binding, or when a call throws, they return null or false. The app ID is always null.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import vendor.deviceid.aidl.DeviceIdService;

public final class RemoteIdProvider extends AbstractIdProvider {
    private DeviceIdService service;

    public RemoteIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Override
    public final Intent createServiceIntent() {
        // The action chooses the service, and setPackage keeps resolution to a single package.
        // Android rejects service bindings that use a purely implicit intent.
        Intent intent = new Intent(decode("", 4));
        intent.setPackage(decode("", 122));
        return intent;
    }

    @Override
    public final void bindRemote(IBinder iBinder) {
        // Each call replaces the previous service reference with a wrapper around the new binder.
        this.service = DeviceIdService.Stub.asInterface(iBinder);
        callback.onReady(this);
    }

    @Nullable
    @Override
    public final String getDeviceId() {
        if (this.service != null) {
            try {
                // Any Throwable from the remote call, such as a dead binder, gives null.
                return service.getOaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getAlternateId() {
        if (this.service != null) {
            try {
                return service.getVaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final String getServiceAction() {
        return decode("", 39);
    }

    @Override
    public final boolean isSupported() {
        // Support is known only after binding, so before bindRemote this returns false without
        // making a remote call.
        if (this.service != null) {
            try {
                return service.isSupported();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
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
            byte first = (byte) (bytes[0] ^ 102);
            bytes[0] = first;
            byte previous = first;
            for (int index = 1; index < length; index++) {
                // The chain constant is key^120. For example, key 4 gives 124, key 122 gives 2 and
                // key 39 gives 95.
                previous = (byte) (bytes[index] ^ previous ^ (key ^ 120));
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
