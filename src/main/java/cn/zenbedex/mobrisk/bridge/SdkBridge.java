package cn.zenbedex.mobrisk.bridge;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;
import cn.zenbedex.mobrisk.TDRiskCallback;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.callback.ErrorCodeCallbackHandler;
import cn.zenbedex.mobrisk.callback.RiskCallbackHandler;
import cn.zenbedex.mobrisk.reflect.AppContextHolder;
import cn.zenbedex.mobrisk.reflect.DebugLog;
import cn.zenbedex.mobrisk.reflect.ReflectUtil;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkBridge {

    public static String getDeviceInfo() {
        String jsonStr;
        try {
            jsonStr = (String) ReflectUtil.invokeMethodByClassNameVarargs(
                    decodeString("", 84),
                    null, decodeString("", 84), AppContextHolder.getAppContext());
        } catch (Throwable e) {
            jsonStr = errorToJson(e).toString();
            DebugLog.logDebug( decodeString("", 110) + jsonStr);
        }
        return jsonStr;
    }

    // Decodes a hex-encoded, XOR-chained string with the given key
    private static String decodeString(String str, int key) {
        try {
            int size = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte data[] = new byte[size];
            for(int i = 0; i < size; i++) {
                data[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4))
                        | ("".indexOf(charArray[i * 2 + 1])));
            }
            byte unionKey = (byte) (key ^ 0x54);
            data[0] = (byte) (data[0] ^ 0xa);
            byte last = data[0];
            for(int i = 1; i < data.length; i++) {
                data[i] = (byte) (last ^ data[i] ^ unionKey);
                last = data[i];
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static JSONObject errorToJson(Throwable e) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put( decodeString("", 97), e.getLocalizedMessage());
            jsonObject.put(  decodeString("", 14), e.getClass().getName());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (stackTraceElement.getClassName().contains(decodeString("", 18))) {
                    jsonObject.put( decodeString("", 67), stackTraceElement.toString());
                    break;
                }
            }
            return jsonObject;
        } catch (Throwable e2) {
            return new JSONObject();
        }
    }

    public static void setErrorCodeCallback(TDErrorCodeCallback tDCallback) {
        try {
            Class<?> cls = Class.forName(decodeString("", 77));
            Class<?> cls2 = Class.forName(decodeString("", 77));
            Object obj = null;
            if (tDCallback != null) {
                obj = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls2}, new ErrorCodeCallbackHandler(tDCallback));
            }
            ReflectUtil.invokeMethod(cls,null, decodeString("", 18), new Class[]{cls2}, new Object[]{obj});
        } catch (Throwable e) {
            String jsonStr = errorToJson(e).toString();
            DebugLog.logDebug( decodeString("", 28) + jsonStr);
        }
    }

    public static void setRiskCallback(TDRiskCallback tDCallback) {
        try {
            Class<?> cls = Class.forName(decodeString("", 80));
            Class<?> cls2 = Class.forName(decodeString("", 23));
            Object obj = null;
            if (tDCallback != null) {
                obj = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls2}, new RiskCallbackHandler(tDCallback));
            }
            ReflectUtil.invokeMethod(cls, null,  decodeString("", 24), new Class[]{cls2}, new Object[]{obj});
        } catch (Throwable e) {
            if (tDCallback != null) {
                String jsonStr = errorToJson(e).toString();
                DebugLog.logDebug( decodeString("", 79) + jsonStr);
                tDCallback.onEvent(jsonStr);
            }
        }
    }

    public static void initSdk(TDRiskOption option) {
        try {
            String str2;
            Class<?> cls = Class.forName(decodeString("", 101));
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put(decodeString("", 8), option.getPartnerCode());
            hashMap.put(decodeString("", 60), option.getCountry());
            hashMap.put(decodeString("", 104), option.getAppKey());
            hashMap.put(decodeString("", 116), decodeString("", 26));
            if (!TextUtils.isEmpty(option.getEnterpriseUrl())) {
                hashMap.put(decodeString("", 14), option.getEnterpriseUrl());
                option.setPlatform(decodeString("", 120));
                hashMap.put(decodeString("", 78), decodeString("", 6));
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                hashMap.put(decodeString("", 104), option.getDomain());
                option.setPlatform(decodeString("", 99));
                hashMap.put(decodeString("", 35), decodeString("", 29));
            }
            if (!TextUtils.isEmpty(option.getAppName())) {
                hashMap.put(decodeString("", 123), option.getAppName());
            }
            if (!TextUtils.isEmpty(option.getClientKey())) {
                hashMap.put(decodeString("", 48), option.getClientKey());
            }
            if (!TextUtils.isEmpty(option.getCustomProcessName())) {
                hashMap.put(decodeString("", 32), option.getCustomProcessName());
            }
            if (!TextUtils.isEmpty(option.getChannel())) {
                hashMap.put(decodeString("", 121), option.getChannel());
            }
            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                hashMap.put(decodeString("", 19), option.getCollectLevel());
            }
            if (option.getHttpTimeOut() != 0) {
                hashMap.put(decodeString("", 55), option.getHttpTimeOut());
            }
            if (option.getBlackBoxMaxSize() != 0) {
                hashMap.put(decodeString("", 76), option.getBlackBoxMaxSize());
            }
            if (option.getWaitTime() != 0) {
                hashMap.put(decodeString("", 121), option.getWaitTime());
            }
            if (option.getForceTLSVersion()) {
                hashMap.put(decodeString("", 53), false);
            }
            if (option.getDebugger()) {
                hashMap.put(decodeString("", 79), true);
            }
            if (option.getRunningTasks()) {
                hashMap.put(decodeString("", 48), false);
            }
            if (option.getInstallPackageList()) {
                hashMap.put( decodeString("", 110), false);
            }
            if (option.getGPS()) {
                hashMap.put( decodeString("", 25), true);
            }
            if (option.getReadPhone()) {
                hashMap.put( decodeString("", 112), false);
            }
            if (option.getSensor()) {
                hashMap.put( decodeString("", 65), false);
            }
            if (option.getAlwaysDemotion()) {
                hashMap.put( decodeString("", 108), option.getAlwaysDemotion());
            }
            if (option.getUseDemotionData()) {
                hashMap.put( decodeString("", 119), option.getUseDemotionData());
            }
            if (option.isWifiMacDisable()) {
                hashMap.put( decodeString("", 79), false);
            } else {
                hashMap.put(decodeString("", 110), true);
            }
            if (option.isGoogleAidDisable()) {
                hashMap.put(decodeString("", 101), false);
            } else {
                hashMap.put(decodeString("", 105), true);
            }
            if (option.isOaidDisable()) {
                hashMap.put( decodeString("", 36), false);
            } else {
                hashMap.put( decodeString("", 1), true);
            }
            if (option.isStorageIdDisable()) {
                hashMap.put( decodeString("", 80), false);
            } else {
                hashMap.put( decodeString("", 17), true);
            }
            hashMap.put( decodeString("", 36), option.getCustomMessage());
            if (!TextUtils.isEmpty(option.getEnv())) {
                str2 = option.getEnv();
            } else {
                str2 = "";
            }
            DebugLog.logTrace( decodeString("", 102) + hashMap.toString());
            ReflectUtil.invokeMethod(cls, null, decodeString("", 68), new Class[]{Context.class, Map.class, String.class},
                    new Object[]{AppContextHolder.getAppContext(), hashMap, str2});
        } catch (Throwable th) {
            DebugLog.logDebug(errorToJson(th).toString());
            if (th instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(th.getMessage());
            }
        }
    }

}
