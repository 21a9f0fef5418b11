/*
 * Device-id provider that reads each id from a content provider: every getter maps to a query
 * type, and queryValue turns the type and an optional key into a content URI, queries it and
 * returns one column of the first row. Support is decided by comparing a system property with an
 * expected value, and init reports ready at once without any background work.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.system.SystemProperty;
import cn.zenbedex.android.deviceid.provider.BaseIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 通过uri方式查询设备id等数据
 */
public final class UriIdProvider extends BaseIdProvider {

    static {
        decodeText("", 96);
        decodeText("", 118);
        decodeText("", 54);
        decodeText("", 4);
        decodeText("", 113);
        decodeText("", 54);
        decodeText("", 71);
        decodeText("", 54);
    }

    public UriIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Nullable
    @Override
    public final String getProviderName() {
        // The provider name comes from a system property.
        return SystemProperty.get(decodeText("", 30));
    }

    /**
     * 获取设备id
     */
    @Override
    public final String getDeviceId() {
        // The key is used only by the type branches that append it to their URI.
        return queryValue(decodeText("", 29), "");
    }

    @Override
    public final String getAlternateId() {
        String key = decodeText("", 44);
        return queryValue(decodeText("", 119), key);
    }

    @Override
    public final String getAppId() {
        String key = decodeText("", 44);
        return queryValue(decodeText("", 51), key);
    }

    @Override
    public final String getServiceAction() {
        return decodeText("", 109);
    }
    /**
     * 是否支持uri方式获取
     */
    @Override
    public final boolean isSupported() {
        try {
            String value = SystemProperty.get(decodeText("", 29));
            // Calling equals on the expected value keeps a null property from throwing here; it
            // just gives false.
            return decodeText("", 117).equals(value);
        } catch (Exception ignored) {
            return false;
        }
    }
    
    /**
     * 初始化
     *
     * @param executor 线程池执行器
     */
    @Override
    public final void init(ThreadPoolExecutor executor) {
        // Nothing is started on the executor; readiness is reported synchronously.
        callback.onReady(this);
    }

    /**
     * 内容提供者查询数据
     */
    private String queryValue(String type, String key) {
        //按哈希值与解密后的名称匹配查询类型
        int hashCode = type.hashCode();
        int typeIndex = -1;
        // The hash test is a quick filter and equals confirms the match, so an unrelated string
        // with the same hash can't pick a type; no match leaves -1 for the default branch.
        if (hashCode == 3403373 && type.equals(decodeText("", 4))) {
            typeIndex = 0;
        } else if (hashCode == 2986299 && type.equals(decodeText("", 88))) {
            typeIndex = 1;
        } else if (hashCode == 3611910 && type.equals(decodeText("", 94))) {
            typeIndex = 2;
        }
        Uri uri;
        switch (typeIndex) {
            case 0:
                uri = Uri.parse(decodeText("", 105));
                break;
            case 1:
                uri = Uri.parse(decodeText("", 18) + key);
                break;
            case 2:
                uri = Uri.parse(decodeText("", 98) + key);
                break;
            default:
                // An unknown type is logged and gives null without touching the resolver.
                logError(decodeText("", 22));
                return null;
        }
        Cursor cursor = null;
        try {
            // A failing query is swallowed, leaving cursor null so the method falls through to
            // null.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable ignored) {}
        // Only the first row is read; an empty cursor is still closed below.
        if (cursor != null && cursor.moveToNext()) {
            try {
                // A missing column makes getColumnIndex return -1 and getString fail, which is
                // caught, logged and ends in null.
                return cursor.getString(cursor.getColumnIndex(decodeText("", 15)));
            } catch (Throwable t) {
                logError(decodeText("", 26) + "" + decodeText("", 53) + t);
                decodeText("", 79);
                decodeText("", 12);
            } finally {
                // Closed on every exit from the first-row read, including the return above.
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * 解密方法
     */
    private static String decodeText(String miText, int id) {
        try {
            int length = miText.length() / 2;
            char[] str_char = miText.toCharArray();
            byte[] miBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i << 1;
                int high = "".indexOf(str_char[index]) << 4;
                miBytes[i] = (byte) ("".indexOf(str_char[index + 1]) | high);
            }
            // The chain key depends on id: id 29 gives 0x1d ^ 0x10 = 0x0d, while the first byte is
            // always XORed with 0x1f.
            byte key = (byte) (id ^ 0x10);
            miBytes[0] ^= 0x1f;
            byte prev = miBytes[0];
            for (int i = 1; i < length; i++) {
                miBytes[i] = (byte) (prev ^ miBytes[i] ^ key);
                prev = miBytes[i];
            }
            return new String(miBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
