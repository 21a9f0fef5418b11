/*
 * A device-id provider backed by a bound remote service. bindRemote stores the service and tells
 * the callback. After that, each getter asks the service for one kind of id by a query string,
 * sending the app's package name and a hex digest of its first signing certificate. The service,
 * digest and package name are static, so all instances share them and the digest is computed at
 * most once per process. Before binding, every getter returns null and isSupported is false.
 */
package cn.zenbedex.android.deviceid.impl;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;

import cn.zenbedex.android.util.invoke.ShellInvoker;
import cn.zenbedex.android.core.system.SystemProperty;
import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;

public final class PackageSignatureIdProvider extends AbstractIdProvider {

    /**
     * Set by bindRemote; because it is static, a later bind by any instance replaces it for all of
     * them.
     */
    private static IdService boundService;
    /**
     * Filled by the first computeSignedValue that finds a signature and reused afterwards; it
     * stays null when none is found, so the next call tries again.
     */
    private static String signatureHash;
    /**
     * Starts empty, so the first computeSignedValue fills it from the context.
     */
    private static String cachedPackageName = "";

    @Override
    @Nullable
    public final String getProviderName() {
        // Read from a system property, so the result is null when that property is unset.
        return SystemProperty.get(decodeText("", 68));
    }


    public PackageSignatureIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    private static String getSignedValue(Context context, String query) {
        // Returns null before bindRemote has run, without touching the package manager.
        if (boundService == null) {
            return null;
        }
        return computeSignedValue(context, query);
    }

    public static String getPackageName() {
        return cachedPackageName;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private static String computeSignedValue(Context context, String query) {
        try {
            // Filled once; TextUtils.isEmpty covers both the initial empty value and null.
            if (TextUtils.isEmpty(cachedPackageName)) {
                cachedPackageName = context.getPackageName();
            }
            if (TextUtils.isEmpty(signatureHash)) {
                // ShellInvoker returns null if the loader throws; a null PackageInfo then fails at
                // .signatures and is caught below, giving null.
                PackageInfo packageInfo = (PackageInfo) ShellInvoker.invoke(
                        ShellInvoker.names[1],
                        new PackageInfoLoader(context));
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    MessageDigest digest = MessageDigest.getInstance(decodeText("", 118));
                    // Only the first signature is hashed, so an app with several signers gets a
                    // value from the first one only.
                    byte[] signatureBytes = signatures[0].toByteArray();
                    byte[] hashBytes = digest.digest(signatureBytes);
                    StringBuilder result = new StringBuilder();
                    for (byte hashByte : hashBytes) {
                        // Uses the same hex scheme as KeyEncoder: OR with 0x100, then keep two
                        // digits, so 0x05 becomes "05".
                        String hexByte = Integer.toHexString(0xFF & hashByte | 0x100).substring(1, 3);
                        result.append(hexByte);
                    }
                    signatureHash = result.toString();
                }
            }

            // Any failure here, including the cast of boundService, is caught below and gives
            // null.
            String result = ((IdService.Stub.Proxy) boundService).queryIds(
                    cachedPackageName, signatureHash, query);
            // An empty reply becomes null, so callers only have to test for one absent case.
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                return result;
            }
        } catch (Throwable e) {
            // Catches Throwable, so any failure from the package lookup through the remote call
            // gives null.
            return null;
        }
    }

    // Decodes an obfuscated string literal.
    private static String decodeText(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            byte[] bytes = new byte[length];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                // Two characters make one byte, high four bits then low four bits, from their
                // positions in the lookup string.
                bytes[index] = (byte) (("".indexOf(chars[index << 1]) << 4 | "".indexOf(chars[(index << 1) + 1])));
            }
            byte mask = (byte) (key ^ 50);
            bytes[0] ^= 106;
            byte previous = bytes[0];
            for (int index = 1; index < bytes.length; index++) {
                // Each byte after the first is XORed with the already decoded previous byte and
                // the mask derived from key, so decoding must go in order.
                bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                previous = bytes[index];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On failure the stack trace is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final String getDeviceId() {
        // Each getter sends its own query string; this one and the two below share the same
        // package name and digest.
        return getSignedValue(context, decodeText("", 105));
    }

    @Override
    public final Intent createServiceIntent() {
        Intent intent = new Intent();
        // An explicit component with an action, used to bind this provider's service.
        intent.setComponent(new ComponentName(
                decodeText("", 0),
                decodeText("", 96))
        );
        intent.setAction(decodeText("", 126));
        return intent;
    }

    @Override
    public final String getServiceAction() {
        return decodeText("", 61);
    }


    @Override
    public final String getAppId() {
        return getSignedValue(context, decodeText("", 98));
    }

    @Override
    public final boolean isSupported() {
        // Makes a remote call, so it is false before binding and false whenever the device id
        // comes back empty.
        return !TextUtils.isEmpty(getDeviceId());
    }

    @Override
    public final String getAlternateId() {
        return getSignedValue(context, decodeText("", 27));
    }

    @Override
    public final void bindRemote(IBinder binder) {
        // Replaces any earlier binding for all instances before the callback runs, so the callback
        // can query at once.
        boundService = IdService.Stub.asInterface(binder);
        callback.onServiceBound(this);
    }
}
