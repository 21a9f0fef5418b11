/*
 * Gives AbstractIdProvider a Binder-backed source of identifiers. createServiceIntent and
 * getServiceAction describe the service to bind, bindRemote wraps the returned binder and notifies
 * the callback, and the four query methods forward to that proxy. Before bindRemote runs, or when
 * a remote call throws, the queries give false or null rather than failing.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import remote.identifier.aidl.binder.IIdentifierService;

public final class BinderProvider extends AbstractIdProvider {
    private IIdentifierService remoteProvider;

    @Override
    public final void bindRemote(IBinder binder) {
        // Stub.asInterface builds the callable proxy before the callback fires, so a listener can
        // query at once.
        this.remoteProvider = IIdentifierService.Stub.asInterface(binder);
        callback.onServiceBound(this);
    }

    @Override
    public final Intent createServiceIntent() {
        Intent intent = new Intent(decryptString("", 76));
        // An explicit component on top of the action makes the intent resolve to one package and
        // class only.
        intent.setComponent(new ComponentName(decryptString("", 44), decryptString("", 77)));
        return intent;
    }

    public BinderProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Override
    public final String getServiceAction() {
        return decryptString("", 113);
    }

    @Override
    public final boolean isSupported() {
        if (this.remoteProvider != null) {
            try {
                // A dead binder or any remote exception reads as unsupported.
                return this.remoteProvider.isSupported();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public final String getDeviceId() {
        if (this.remoteProvider != null) {
            try {
                // Null here means either not yet bound or that the remote call failed; callers
                // cannot tell which.
                return this.remoteProvider.getOaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public final String getAlternateId() {
        if (this.remoteProvider != null) {
            try {
                return this.remoteProvider.getVaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public final String getAppId() {
        if (this.remoteProvider != null) {
            try {
                return this.remoteProvider.getAaid();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from the offset.
    private static String decryptString(String message, int offset) {
        try {
            // Two characters make one byte: the first character's index in the lookup string gives
            // the high nibble and the second's gives the low nibble. An odd trailing character is
            // dropped, and input shorter than two characters leaves the array empty, so bytes[0]
            // throws and the catch returns the empty string.
            int len = message.length() / 2;
            char[] chars = message.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i << 1;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            // For offset 76, keyByte is 76 ^ 112 = 60. The first byte is unmasked with 91 alone,
            // and each later byte with the previously decoded byte and keyByte, so decoding must
            // run front to back.
            byte keyByte = (byte) (offset ^ 112);
            bytes[0] = (byte) (bytes[0] ^ 91);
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
