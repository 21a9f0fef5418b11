/*
 * A device-id provider that only reports whether ids are supported. It calls a method on a content
 * provider and reads the reply Bundle; every id getter returns null. init reports ready at once,
 * and each isSupported call queries the provider again without caching. The Uri, method name and
 * Bundle keys all come from decode.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.zenbedex.android.deviceid.provider.BaseIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 通过ContentProvider调用检测是否支持的提供者
 */
public final class ContentCallIdProvider extends BaseIdProvider {
    //内容提供者地址
    private static final Uri uri = Uri.parse(decode("", 80));

    public ContentCallIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    /**
     * 检测是否支持
     */
    private boolean checkSupported(){
        String method = decode("",73);
        //解析返回数据key
        String supported = decode("",81);
        try {
            //当前手机SDK版本
            int sdkVersion = Build.VERSION.SDK_INT;
            ContentResolver contentResolver = context.getContentResolver();
            // An unstable client lets this app survive if the provider's process dies; the result
            // is null when no provider matches the uri.
            ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(uri);
            //获取数据
            Bundle bundle = null;
            // With no client, bundle stays null and the method falls through to false.
            if(client!=null){
                try {
                    // Passes null arg and extras; the finally block releases the client even if
                    // call throws.
                    bundle = client.call(method, null, null);
                } finally {
                    //释放
                    if(sdkVersion>=Build.VERSION_CODES.N){
                        // close exists only from API 24 (N), so older devices use release instead.
                        client.close();
                    }else{
                        client.release();
                    }
                }
            }
            // Support is read only when the reply's status int is 0; a missing status key defaults
            // to -1 and counts as unsupported.
            if(bundle!=null && bundle.getInt(decode("", 106), -1)==0){
                // A status of 0 with no supported flag counts as supported, because the default
                // here is true.
                return bundle.getBoolean(supported, true);
            }
        } catch (Exception e) {
            // Any exception is logged through logError, and the method then returns false.
            logError(e);
        }
        return false;
    }
    @Override
    public final String getServiceAction() {
        return decode("",94);
    }

    @Nullable
    @Override
    public final String getAlternateId() {
        return null;
    }

    @Nullable
    @Override
    public final String getDeviceId() {
        return null;
    }

    /**
     * 是否支持
     */
    @Override
    public final boolean isSupported() {
        // Each call repeats the cross-process query and blocks until the provider answers.
        return checkSupported();
    }

    @Nullable
    @Override
    public final String getAppId() {
        return null;
    }

    /**
     * 解密方法
     *
     * @param miText 密文
     * @param seed   种子
     */
    private static String decode(String miText, int seed) {
        try {
            int length = miText.length() / 2;
            char[] str_char = miText.toCharArray();
            byte[] miBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i << 1;
                // Two characters make one byte: the first gives the high four bits and the second
                // the low four, each taken from its position in the lookup string.
                int high = "".indexOf(str_char[index]) << 4;
                miBytes[i] = (byte) ("".indexOf(str_char[index + 1]) | high);
            }
            // The key comes from seed, so the same text with different seeds gives different
            // bytes.
            byte key = (byte) (seed ^ 0x78);
            miBytes[0] ^= 0x2c;
            byte prev = miBytes[0];
            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the previously decoded byte and the key, so decoding
                // must run in order from index 0.
                miBytes[i] = (byte) (prev ^ miBytes[i] ^ key);
                prev = miBytes[i];
            }
            return new String(miBytes, "");
        } catch (Exception e) {
            // On any failure the stack trace is printed and an empty string is returned, so
            // callers never see an exception.
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 执行提供者初始化
     *
     * @param executor 线程池执行器
     */
    @Override
    public final void init(ThreadPoolExecutor executor) {
        // This provider needs no binding, so it reports ready at once on the calling thread and
        // never uses the executor.
        callback.onReady(this);
    }
}
