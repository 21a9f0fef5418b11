/*
 * Device-id provider that answers each id request by calling a bound remote service, passing the
 * app's package name, a hex digest of its first signing certificate and a per-request code.
 * bindRemote stores the service in static state and reports back through the inherited callback;
 * until then every getter returns null and isSupported is false. Package name and digest are
 * computed on first use and cached in static fields shared by all instances.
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

import cn.zenbedex.android.core.system.SystemProperty;
import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import cn.zenbedex.android.util.invoke.ShellInvoker;

import java.security.MessageDigest;

/**
 * 基于signature签名的服务调用的设备id读取
 */
public final class SignatureIdProvider extends AbstractIdProvider{
    //aidl接口
    private static RemoteService boundService;
    //当前包名
    private static String cachedPackageName = "";
    //签名摘要值
    private static String signatureHash;

    /**
     * 构造函数
     */
    public SignatureIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    @Nullable
    @Override
    public final String getProviderName() {
        // The provider name is read from a system property whose key is built by decodeText.
        return SystemProperty.get(decodeText("", 118));
    }

    @Override
    public final String getDeviceId() {
        // Device, alternate and app ids differ only in the request code passed to the service.
        return getSignedValue(context, decodeText("", 11));
    }

    @Override
    public final String getAlternateId() {
        return getSignedValue(context, decodeText("", 2));
    }

    @Override
    public final String getAppId() {
        return getSignedValue(context, decodeText("", 3));
    }

    @Override
    public final String getServiceAction() {
        return decodeText("", 120);
    }

    @Override
    public final boolean isSupported() {
        // Support is decided by a live remote query, so this is false before binding and whenever
        // the service returns nothing.
        return !TextUtils.isEmpty(getDeviceId());
    }

    @Override
    public final Intent createServiceIntent() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(decodeText("", 80),
                decodeText("", 43));
        intent.setComponent(componentName);
        intent.setAction(decodeText("", 80));
        return intent;
    }

    @Override
    public final void bindRemote(IBinder iBinder) {
        // asInterface returns null for a null binder, which leaves every later query returning
        // null.
        boundService = RemoteService.Stub.asInterface(iBinder);
        //注册
        callback.onServiceBound(this);
    }

    /**
     * 通过服务调用获取数据
     */
    private static String getSignedValue(Context context, String supplier) {
        //aidl服务未绑定，返回
        if (boundService == null) {
            return null;
        }
        return computeSignedValue(context, supplier);
    }

    /**
     * 获取当前包名
     */
    public static String getPackageName(){
        return cachedPackageName;
    }

    /**
     * 通过aidl服务获取数据
     */
    @SuppressLint("PackageManagerGetSignatures")
    private static String computeSignedValue(Context context, String supplier) {
        try {
            //获取包名
            if(TextUtils.isEmpty(cachedPackageName)){
                cachedPackageName = context.getPackageName();
            }
            //计算签名摘要
            if(TextUtils.isEmpty(signatureHash)){
                // If the invoker returns null, reading signatures throws, and the catch below
                // turns that into a null result.
                PackageInfo packageInfo = (PackageInfo) ShellInvoker.invoke(ShellInvoker.names[1], new PackageInfoInvoker(context));
                Signature[] signatures = packageInfo.signatures;
                // With no signatures the digest stays unset and is retried on the next call, while
                // this call sends a null signature.
                if(signatures!=null && signatures.length>0){
                    String generator = decodeText("", 7);
                    byte[] signatureByte = signatures[0].toByteArray();
                    MessageDigest messageDigest = MessageDigest.getInstance(generator);
                    byte[] resultBytes = messageDigest.digest(signatureByte);
                    //bytes转换为字符串
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte resultByte : resultBytes) {
                        // OR-ing with 0x100 forces three hex digits so substring(1, 3) keeps two
                        // with any leading zero: byte -1 gives 1ff and then ff, byte 5 gives 105
                        // and then 05.
                        stringBuilder.append(Integer.toHexString((resultByte & 0xFF) | 0x100).substring(1, 3));
                    }
                    signatureHash = stringBuilder.toString();
                }
            }
            //调用aidl服务获取数据
            String result = ((RemoteService.Stub.Proxy) boundService).query(cachedPackageName, signatureHash, supplier);
            // Empty and null replies both become null, so callers test only for null.
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
            return null;
        } catch (Throwable t) {
            // Remote, digest and lookup failures alike are reported as null.
            return null;
        }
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
            // The chain key depends on id: id 11 gives 0x0b ^ 0x6e = 0x65, while the first byte is
            // always XORed with 0x2b.
            byte key = (byte) (id ^ 0x6e);
            miBytes[0] ^= 0x2b;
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
