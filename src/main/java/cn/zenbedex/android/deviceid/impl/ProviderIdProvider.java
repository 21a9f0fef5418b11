/*
 * Detects support only and never supplies an ID, so all three getters return null. isSupported
 * gets a Context reflectively through a static no-argument method on a class named by a decoded
 * string. It then queries a content URI and accepts support only when one column of the first row
 * equals an expected decoded value. init signals readiness at once. A static initializer decodes
 * eight constants and discards the results.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import cn.zenbedex.android.deviceid.provider.BaseIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;

public final class ProviderIdProvider extends BaseIdProvider {

    public ProviderIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Override
    public final void init(ThreadPoolExecutor threadPoolExecutor) {
        callback.onReady(this);
    }

    @Nullable
    @Override
    public final String getDeviceId() {
        return null;
    }

    @Nullable
    @Override
    public final String getAlternateId() {
        return null;
    }

    @Nullable
    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final String getServiceAction() {
        return decode("", 48);
    }

    @Override
    public final boolean isSupported() {
        Context context = null;
        try {
            // getMethod finds public methods, inherited ones included, and invoke(null) works only
            // if that method is static.
            Method declaredMethod = Class.forName(decode("", 56)).getMethod(decode("", 4));
            // setAccessible lets the call go through even when the declaring class itself is not
            // public.
            declaredMethod.setAccessible(true);
            context = (Context) declaredMethod.invoke(null);
        } catch (Throwable e) {
            // No context available; handled below.
        }
        // Any reflection failure, or a null return, leaves context null, and support is then
        // reported as false.
        if (context == null) {
            return false;
        }
        return checkProviderFlag(context);
    }

    /**
     * The query passes no projection, no selection and no sort order, only one selection argument,
     * so how that argument is used is up to the provider.
     */
    private static boolean checkProviderFlag(Context context) {
        Uri uri = Uri.parse(decode("", 16));
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, new String[]{decode("", 96)}, null);
        // The resolver returns null when no provider answers the URI, and that counts as
        // unsupported.
        if (cursor == null) {
            return false;
        }
        // An empty result set counts as unsupported, and the cursor is closed before returning.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        boolean enabled;
        try {
            // If finding or reading the column throws, the catch closes the cursor and reports
            // false.
            String value = cursor.getString(cursor.getColumnIndex(decode("", 102)));
            // The constant is the receiver of equals, so a null column value simply compares
            // unequal.
            enabled = decode("", 68).equals(value);
        } catch (Throwable e) {
            cursor.close();
            return false;
        }
        // The cursor is closed on every exit path of this method.
        cursor.close();
        return enabled;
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
            byte first = (byte) (bytes[0] ^ 28);
            bytes[0] = first;
            byte previous = first;
            for (int index = 1; index < length; index++) {
                // The chain constant is key^80. For example, key 16 gives 64 and key 96 gives 48.
                previous = (byte) (bytes[index] ^ previous ^ (key ^ 80));
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decoded at class load; the results are not kept.
    static {
        decode("", 74);
        decode("", 59);
        decode("", 106);
        decode("", 52);
        decode("", 18);
        decode("", 39);
        decode("", 24);
        decode("", 41);
    }
}
