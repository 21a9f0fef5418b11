/*
 * Gives AbstractIdProvider a Binder-backed source of identifiers. It names an explicit service to
 * bind and passes the caller's package name in both intents it builds. When bindRemote receives
 * the binder, it stores the AIDL proxy and notifies the callback, and only then starts a second
 * explicit service. The four queries forward to the proxy and give false or null while it is unset
 * or when a remote call throws.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import remote.service.aidl.IDeviceIdService;

public final class ServiceIdProvider extends AbstractIdProvider {
    private IDeviceIdService binderProvider;

    public ServiceIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Override
    public final Intent createServiceIntent() {
        Intent intent = new Intent(decryptString("", 119));
        intent.setClassName(decryptString("", 66), decryptString("", 44));
        // The calling app's package name goes along as an extra, so the remote side receives it
        // with the bind request.
        intent.putExtra(decryptString("", 13), this.context.getPackageName());
        return intent;
    }

    @Override
    public final void bindRemote(IBinder binder) {
        this.binderProvider = IDeviceIdService.Stub.asInterface(binder);
        // The callback fires before the extra service start, so a failure in that start cannot
        // hold back or undo the bound state already reported.
        callback.onServiceBound(this);
        try {
            Intent intent = new Intent(decryptString("", 57));
            intent.setClassName(decryptString("", 124), decryptString("", 118));
            intent.putExtra(decryptString("", 92), this.context.getPackageName());
            // From API 26 (O), background apps may not use startService, so those versions use
            // startForegroundService. Any failure here, such as a missing target or a refused
            // start, is silently ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.context.startService(intent);
            } else {
                this.context.startForegroundService(intent);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final String getServiceAction() {
        return decryptString("", 31);
    }

    @Override
    public final boolean isSupported() {
        if (this.binderProvider != null) {
            try {
                // A dead binder or any remote exception reads as unsupported rather than
                // propagating.
                return this.binderProvider.isSupported();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public final String getDeviceId() {
        if (this.binderProvider != null) {
            try {
                // Null here means either not yet bound or that the remote call failed.
                return this.binderProvider.getOaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public final String getAlternateId() {
        if (this.binderProvider != null) {
            try {
                return this.binderProvider.getVaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public final String getAppId() {
        if (this.binderProvider != null) {
            try {
                return this.binderProvider.getAaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from the offset.
    private static String decryptString(String message, int offset) {
        try {
            // Two characters make one byte through their positions in the lookup string. Input
            // shorter than two characters leaves the array empty, so bytes[0] throws and the
            // method returns the empty string.
            int len = message.length() / 2;
            char[] chars = message.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i << 1;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            // For offset 119, keyByte is 119 ^ 54 = 65. The first byte is unmasked with 98, and
            // each later byte with the previously decoded byte and keyByte, so order matters.
            byte keyByte = (byte) (offset ^ 54);
            bytes[0] = (byte) (bytes[0] ^ 98);
            byte previousByte = bytes[0];
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) ((bytes[i] ^ previousByte) ^ keyByte);
                previousByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
