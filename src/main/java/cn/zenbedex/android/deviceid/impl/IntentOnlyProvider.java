/*
 * Provides a device ID from a remote service that is located by an action and a package rather
 * than by an explicit class. Only the device ID is served: getAppId and getAlternateId always
 * return null. Support depends on whether the bound service actually returns a non-empty ID.
 * getProviderName reads a system property through SystemProperty and does not use the binding.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.system.SystemProperty;
import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import idservice.intent.binder.aidl.IntentIdService;

public final class IntentOnlyProvider extends AbstractIdProvider {
    @Override
    public final String getDeviceId() {
        try {
            if (remoteService != null) {
                return remoteService.getOaid();
            }
        } catch (Throwable e) {

        }
        return null;
    }

    @Override
    @Nullable
    public final String getProviderName() {
        return SystemProperty.get(decodeText("", 66));
    }

    public IntentOnlyProvider(Context context, ProviderConfig config) {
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
            bytes[0] ^= 30;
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

    private IntentIdService remoteService;

    static {
        // Runs once at class load, and the decoded result is discarded.
        decodeText("", 101);
    }

    @Override
    public final Intent createServiceIntent() {
        final Intent intent = new Intent(decodeText("", 90));
        intent.setPackage(decodeText("", 86));
        return intent;
    }

    @Override
    public final String getServiceAction() {
        return decodeText("", 48);
    }

    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final boolean isSupported() {
        // Each call makes a remote request. Before binding, getDeviceId returns null, so this
        // returns false.
        return !TextUtils.isEmpty(getDeviceId());
    }

    @Override
    public final String getAlternateId() {
        return null;
    }

    @Override
    public final void bindRemote(IBinder binder) {
        remoteService = IntentIdService.Stub.asInterface(binder);
        callback.onServiceBound(this);
    }
}
