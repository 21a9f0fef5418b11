/*
 * Bridges the app-facing API to an SDK that is reached only through reflection, looking up class,
 * method and option names at run time with decodeString. initSdk turns a TDRiskOption into an
 * options map and passes it, with the context cached in AppContextHolder, to the SDK's init
 * method. The two setters wrap app callbacks in dynamic proxies of the SDK's own callback
 * interfaces. getDeviceInfo reads the SDK's result string. Every failure is folded into a small
 * JSON record by errorToJson and sent to DebugLog. Only an IllegalArgumentException from initSdk
 * reaches the caller.
 */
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

    /**
     * Returns null, not an error record, when the class or method is missing or the call fails,
     * because the varargs helper swallows every Throwable; this catch only sees failures outside
     * that helper, such as the String cast.
     */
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
            // Two input characters make one byte: the first character's position in the lookup
            // alphabet gives the high nibble and the second gives the low nibble, so an odd
            // trailing character is ignored.
            int size = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte data[] = new byte[size];
            for(int i = 0; i < size; i++) {
                data[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4))
                        | ("".indexOf(charArray[i * 2 + 1])));
            }
            // The key only enters through this mix; for example, key 84 (0x54) gives a union key
            // of 0, so each later byte is XORed only with the byte decoded before it.
            byte unionKey = (byte) (key ^ 0x54);
            data[0] = (byte) (data[0] ^ 0xa);
            byte last = data[0];
            // Each byte depends on the already decoded byte before it, so the bytes must be
            // processed in order from index 1.
            for(int i = 1; i < data.length; i++) {
                data[i] = (byte) (last ^ data[i] ^ unionKey);
                last = data[i];
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any failure, including an index or charset error, prints the stack trace and yields
            // an empty string rather than throwing.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Always returns a JSONObject, so callers can call toString without a null check; if building
     * the record fails, an empty object is returned instead.
     */
    private static JSONObject errorToJson(Throwable e) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put( decodeString("", 97), e.getLocalizedMessage());
            jsonObject.put(  decodeString("", 14), e.getClass().getName());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            // The break keeps only the first frame whose class name contains the marker, so the
            // record holds at most one frame entry.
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

    public static void setErrorCodeCallback(TDErrorCodeCallback callback) {
        try {
            Class<?> sdkClass = Class.forName(decodeString("", 77));
            Class<?> callbackClass = Class.forName(decodeString("", 77));
            Object callbackProxy = null;
            if (callback != null) {
                // The proxy is created in the SDK class's loader so that the interface it
                // implements is the one the SDK method expects; a null callback passes a null
                // proxy through.
                callbackProxy = Proxy.newProxyInstance(sdkClass.getClassLoader(), new Class[]{callbackClass}, new ErrorCodeCallbackHandler(callback));
            }
            // The method is matched by exact parameter type, so the proxy must implement
            // callbackClass itself.
            ReflectUtil.invokeMethod(sdkClass, null, decodeString("", 18), new Class[]{callbackClass}, new Object[]{callbackProxy});
        } catch (Throwable e) {
            String jsonStr = errorToJson(e).toString();
            DebugLog.logDebug( decodeString("", 28) + jsonStr);
        }
    }

    public static void setRiskCallback(TDRiskCallback callback) {
        try {
            Class<?> sdkClass = Class.forName(decodeString("", 80));
            Class<?> callbackClass = Class.forName(decodeString("", 23));
            Object callbackProxy = null;
            if (callback != null) {
                callbackProxy = Proxy.newProxyInstance(sdkClass.getClassLoader(), new Class[]{callbackClass}, new RiskCallbackHandler(callback));
            }
            ReflectUtil.invokeMethod(sdkClass, null, decodeString("", 24), new Class[]{callbackClass}, new Object[]{callbackProxy});
        } catch (Throwable e) {
            // Unlike setErrorCodeCallback, a failure here is also delivered to the app through its
            // own callback as the error JSON, but only when a callback was given.
            if (callback != null) {
                String jsonStr = errorToJson(e).toString();
                DebugLog.logDebug( decodeString("", 79) + jsonStr);
                callback.onEvent(jsonStr);
            }
        }
    }

    /**
     * A null option or any other failure is logged and swallowed, so the SDK simply stays
     * uninitialised and the caller sees no error.
     */
    public static void initSdk(TDRiskOption option) {
        try {
            String env;
            Class<?> sdkClass = Class.forName(decodeString("", 101));
            Map<String, Object> options = new HashMap<>();
            options.put(decodeString("", 8), option.getPartnerCode());
            options.put(decodeString("", 60), option.getCountry());
            options.put(decodeString("", 104), option.getAppKey());
            options.put(decodeString("", 116), decodeString("", 26));
            // Optional strings are added only when non-empty, so the SDK keeps its own defaults
            // for missing values.
            if (!TextUtils.isEmpty(option.getEnterpriseUrl())) {
                options.put(decodeString("", 14), option.getEnterpriseUrl());
                // setPlatform changes the caller's option object; if both an enterprise URL and a
                // domain are set, the domain branch runs second and its platform value is the one
                // left.
                option.setPlatform(decodeString("", 120));
                options.put(decodeString("", 78), decodeString("", 6));
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                options.put(decodeString("", 104), option.getDomain());
                option.setPlatform(decodeString("", 99));
                options.put(decodeString("", 35), decodeString("", 29));
            }
            if (!TextUtils.isEmpty(option.getAppName())) {
                options.put(decodeString("", 123), option.getAppName());
            }
            if (!TextUtils.isEmpty(option.getClientKey())) {
                options.put(decodeString("", 48), option.getClientKey());
            }
            if (!TextUtils.isEmpty(option.getCustomProcessName())) {
                options.put(decodeString("", 32), option.getCustomProcessName());
            }
            if (!TextUtils.isEmpty(option.getChannel())) {
                options.put(decodeString("", 121), option.getChannel());
            }
            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                options.put(decodeString("", 19), option.getCollectLevel());
            }
            // Zero means unset for these numeric limits, so the value zero itself can never be
            // passed to the SDK.
            if (option.getHttpTimeOut() != 0) {
                options.put(decodeString("", 55), option.getHttpTimeOut());
            }
            if (option.getBlackBoxMaxSize() != 0) {
                options.put(decodeString("", 76), option.getBlackBoxMaxSize());
            }
            if (option.getWaitTime() != 0) {
                options.put(decodeString("", 121), option.getWaitTime());
            }
            // Each boolean flag adds its entry only when it is true, and the value stored is the
            // fixed literal on the put, not the flag itself.
            if (option.getForceTLSVersion()) {
                options.put(decodeString("", 53), false);
            }
            if (option.getDebugger()) {
                options.put(decodeString("", 79), true);
            }
            if (option.getRunningTasks()) {
                options.put(decodeString("", 48), false);
            }
            if (option.getInstallPackageList()) {
                options.put( decodeString("", 110), false);
            }
            if (option.getGPS()) {
                options.put( decodeString("", 25), true);
            }
            if (option.getReadPhone()) {
                options.put( decodeString("", 112), false);
            }
            if (option.getSensor()) {
                options.put( decodeString("", 65), false);
            }
            if (option.getAlwaysDemotion()) {
                options.put( decodeString("", 108), option.getAlwaysDemotion());
            }
            if (option.getUseDemotionData()) {
                options.put( decodeString("", 119), option.getUseDemotionData());
            }
            // These four switches always add an entry, with one key when disabled and another when
            // enabled, so exactly one of each pair is present.
            if (option.isWifiMacDisable()) {
                options.put( decodeString("", 79), false);
            } else {
                options.put(decodeString("", 110), true);
            }
            if (option.isGoogleAidDisable()) {
                options.put(decodeString("", 101), false);
            } else {
                options.put(decodeString("", 105), true);
            }
            if (option.isOaidDisable()) {
                options.put( decodeString("", 36), false);
            } else {
                options.put( decodeString("", 1), true);
            }
            if (option.isStorageIdDisable()) {
                options.put( decodeString("", 80), false);
            } else {
                options.put( decodeString("", 17), true);
            }
            // The custom message is added even when it is null or empty.
            options.put( decodeString("", 36), option.getCustomMessage());
            if (!TextUtils.isEmpty(option.getEnv())) {
                env = option.getEnv();
            } else {
                env = "";
            }
            DebugLog.logTrace( decodeString("", 102) + options.toString());
            // The exact signature (Context, Map, String) must match the SDK's method; the Context
            // comes from AppContextHolder, so setAppContext must have been called first or null is
            // passed.
            ReflectUtil.invokeMethod(sdkClass, null, decodeString("", 68), new Class[]{Context.class, Map.class, String.class},
                    new Object[]{AppContextHolder.getAppContext(), options, env});
        } catch (Throwable e) {
            DebugLog.logDebug(errorToJson(e).toString());
            // An IllegalArgumentException raised inside the SDK's init is rethrown by ReflectUtil
            // and rethrown again here with only its message, so the original stack trace is lost.
            if (e instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }

}
