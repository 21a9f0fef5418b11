/*
 * Starts a liveness check through a component found at run time by class name. launch fills a
 * configuration object from a TDRiskOption through reflective setters, builds it, and initializes
 * the liveness class with the application context from AppContextHolder and that config. It then
 * starts the check for the given action with a proxy that forwards callbacks to a
 * LivenessCallbackHandler. A static timestamp throttles calls; unlike CaptchaBridge there is no
 * success flag, so the throttle always applies.
 */
package cn.zenbedex.mobrisk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.zenbedex.mobrisk.TDRiskLivenessCallback;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.callback.LivenessCallbackHandler;
import cn.zenbedex.mobrisk.reflect.AppContextHolder;
import cn.zenbedex.mobrisk.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

public class LivenessLauncher {
  /**
   * Starts at 0, so the first call passes once more than a second has elapsed since boot.
   */
  private static long lastLaunchTime;

  // Decodes a hex string with a rolling XOR key.
  private static String decode(String s, int i) {
    int byteIndex, xorIndex;
    try {
      byte[] bytes = new byte[(s.length() / 2)];
      char[] toCharArray = s.toCharArray();
      int next = 0;
      while (true) {
        byteIndex = next;
        if (next >= bytes.length) {
          break;
        }
        int charIndex = next * 2;
        bytes[byteIndex] = (byte) ("".indexOf(toCharArray[charIndex]) << 4 | "".indexOf(toCharArray[charIndex + 1]));
        next = byteIndex + 1;
      }
      // For example, i = 56 gives a key of 56 ^ 35 = 27.
      byte key = (byte) (i ^ 35);
      bytes[0] = (byte) (bytes[0] ^ 115);
      byte previous = bytes[0];
      int nextXor = 1;
      while (true) {
        xorIndex = nextXor;
        if (nextXor >= bytes.length) {
          break;
        }
        // Chained like the first pass: each byte also depends on the decoded byte before it.
        bytes[xorIndex] = (byte) (bytes[xorIndex] ^ (previous ^ key));
        previous = bytes[xorIndex];
        nextXor = xorIndex + 1;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Failures give an empty string rather than an exception.
      e.printStackTrace();
      return "";
    }
  }

  public static void launch(TDRiskOption option, String action, final TDRiskLivenessCallback callback) {
    // Ignore launches within one second of the previous one.
    if (SystemClock.elapsedRealtime() - lastLaunchTime > 1000) {
      lastLaunchTime = SystemClock.elapsedRealtime();
      try {
        Class<?> configClass = Class.forName(decode("", 56));
        Object instance = configClass.newInstance();
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 12), option.getPartnerCode());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 42), option.getPartnerKey());
        // Without an env value the setter is skipped and the component keeps its own setting.
        if (!TextUtils.isEmpty(option.getEnv())) {
          ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 7), option.getEnv());
        }
        String language = option.getLanguage();
        // This is the opposite of CaptchaBridge: only non-numeric language strings are forwarded,
        // e.g. "en" is passed and "2" is dropped.
        if (!TextUtils.isEmpty(language) && !TextUtils.isDigitsOnly(language)) {
          ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 97), option.getLanguage());
        }
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 23), option.getCountry());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 107), option.isShowReadyPage());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 82), option.isPlayAudio());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 56), option.isShowSuccessResultPage());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 10), option.isShowFailResultPage());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 58), option.getLivenessDetectionThreshold());
        // A negative value means not set and skips the setter, e.g. -1 is skipped while 0 is
        // passed on.
        if (option.getLivenessHttpTimeOut() >= 0) {
          ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 81), option.getLivenessHttpTimeOut());
        }
        if (option.getFaceMissingInterval() >= 0) {
          ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 110), option.getFaceMissingInterval());
        }
        if (option.getPrepareStageTimeout() >= 0) {
          ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 111), option.getPrepareStageTimeout());
        }
        if (option.getActionStageTimeout() >= 0) {
          ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 30), option.getActionStageTimeout());
        }
        Class<?> livenessClass = Class.forName(decode("", 109));
        Object callbackProxy = Proxy.newProxyInstance(livenessClass.getClassLoader(), new Class[]{Class.forName(decode("", 14))}, new LivenessCallbackHandler(callback));
        Object config = ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 126));
        // Static initialization with the application context and the built config must run before
        // the start call below.
        ReflectUtil.invokeMethodVarargs(livenessClass, null, decode("", 92), AppContextHolder.getAppContext(), config);
        // The start call is static and takes the caller's action and the callback proxy.
        ReflectUtil.invokeMethodVarargs(livenessClass, null, decode("", 4), action, callbackProxy);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
