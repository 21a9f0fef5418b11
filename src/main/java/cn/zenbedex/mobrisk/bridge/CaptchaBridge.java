/*
 * Builds a configuration object for a captcha component that is found at run time by class name,
 * and fills it from a TDRiskOption through reflective setter calls. It then creates and starts the
 * captcha with a dynamic proxy that routes the component's callback interface to a
 * CaptchaCallbackHandler wrapping the caller's TDRiskCaptchaCallback. Every class and method name
 * used comes from decode. The static launched flag and lastLaunchTime together throttle launch,
 * and setSdkOption applies a country-dependent setting to the created captcha before it is
 * started.
 */
package cn.zenbedex.mobrisk.bridge;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.zenbedex.mobrisk.TDRiskCaptchaCallback;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.callback.CaptchaCallbackHandler;
import cn.zenbedex.mobrisk.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

public class CaptchaBridge {
  /**
   * Shared across all calls and set to true only after a launch runs to its end without an
   * exception; while it is false, the one-second throttle in launch does not apply.
   */
  public static boolean launched;
  /**
   * Milliseconds from SystemClock.elapsedRealtime at the last attempt, so changes to the wall
   * clock do not affect the throttle.
   */
  private static long lastLaunchTime;

  // Decodes a hex string with a rolling XOR key.
  private static String decode(String s, int i) {
    int byteIndex, xorIndex;
    try {
      // Each pair of input characters becomes one byte: the first character's index in a lookup
      // string gives the high four bits and the second's gives the low four, so an odd trailing
      // character is ignored.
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
      // The key depends on i, e.g. i = 56 gives 56 ^ 24 = 32.
      byte key = (byte) (i ^ 24);
      bytes[0] = (byte) (bytes[0] ^ 41);
      byte previous = bytes[0];
      int nextXor = 1;
      while (true) {
        xorIndex = nextXor;
        if (nextXor >= bytes.length) {
          break;
        }
        // Each later byte is XORed with the key and the already decoded previous byte, so the
        // bytes must be decoded front to back.
        bytes[xorIndex] = (byte) (bytes[xorIndex] ^ (previous ^ key));
        previous = bytes[xorIndex];
        nextXor = xorIndex + 1;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static void launch(Activity activity, TDRiskOption option, TDRiskCaptchaCallback callback) {
    // Ignore repeated launches within one second of a successful one.
    if (!launched || SystemClock.elapsedRealtime() - lastLaunchTime > 1000) {
      // The time is recorded before the attempt, so a failed attempt also restarts the window.
      lastLaunchTime = SystemClock.elapsedRealtime();
      try {
        Class<?> configClass = Class.forName(decode("", 56));
        Object instance = configClass.newInstance();
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 37), option.getPartnerCode());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 112), option.getAppName());
        String language = option.getLanguage();
        // A numeric language is forwarded only when it parses to a positive int, e.g. "2" gives 2,
        // while "0" and "en" are skipped; a digit string too long for int makes parseInt throw,
        // which aborts the whole launch through the outer catch.
        if (!TextUtils.isEmpty(language) && TextUtils.isDigitsOnly(language)) {
          int languageCode = Integer.parseInt(language);
          if (languageCode > 0) {
            ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 96), languageCode);
          }
        }
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 48), option.getOpenLog());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 120), option.getNoFMDevice());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 36), option.getNeedSeqid());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 72), option.getTapToClose());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 8), option.getHideLoadHud());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 47), option.getHideWebCloseButton());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 59), option.getSkipCaptcha());
        ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 37), option.getMfaId());
        Class<?> captchaClass = Class.forName(decode("", 106));
        // The proxy implements an interface loaded by name, and every call on it goes to
        // CaptchaCallbackHandler, which holds the caller's callback.
        Object callbackProxy = Proxy.newProxyInstance(captchaClass.getClassLoader(), new Class[]{Class.forName(decode("", 72))}, new CaptchaCallbackHandler(callback));
        // The config is built only after all setters have run on instance, so it reflects every
        // value set above.
        Object config = ReflectUtil.invokeMethodVarargs(configClass, instance, decode("", 83));
        // Static factory call (null receiver) that takes the activity, the built config and the
        // callback proxy.
        Object captcha = ReflectUtil.invokeMethodVarargs(captchaClass, null, decode("", 91), activity, config, callbackProxy);
        setSdkOption(captcha, option.getCountry());
        ReflectUtil.invokeMethodVarargs(captchaClass, captcha, decode("", 53));
        // Reached only if no earlier step threw; on an exception launched keeps its old value and
        // only a stack trace is printed.
        launched = true;
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Picks one of three known country values or a default branch, each choosing a decoded value
   * plus a separately decoded name with its own key, then invokes one method by class name on
   * captcha with that name, the value and 1; a null country makes equals throw, which launch
   * catches, so launched then stays unchanged.
   */
  private static void setSdkOption(Object captcha, String country) {
    String encodedValue;
    String value;
    int valueKey;
    if (country.equals(decode("", 79))) {
      value = decode("", 101);
      encodedValue = "";
      valueKey = 114;
    } else if (country.equals(decode("", 12))) {
      value = decode("", 126);
      encodedValue = "";
      valueKey = 85;
    } else if (country.equals(decode("", 57))) {
      value = decode("", 7);
      encodedValue = "";
      valueKey = 61;
    } else {
      value = decode("", 90);
      encodedValue = "";
      valueKey = 87;
    }
    ReflectUtil.invokeMethodByClassNameVarargs(decode("", 17), captcha, decode("", 78), decode(encodedValue, valueKey), value, 1);
  }
}
