/*
 * Starts and shuts down a component that is reached only through reflection, with every class and
 * method name produced by decode. initialize makes a static call with Boolean.FALSE and then a
 * static call taking the application context, partner code and country, both on one class loaded
 * by name. close invokes a single static method by class name. Both catch Throwable, so even
 * linkage errors such as a missing class end in a debug log line.
 */
package cn.zenbedex.mobrisk.bridge;

import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.reflect.AppContextHolder;
import cn.zenbedex.mobrisk.reflect.DebugLog;
import cn.zenbedex.mobrisk.reflect.ReflectUtil;

public class SdkInitializer {
  // Decodes a hex string with a rolling XOR key.
  private static String decode(String str, int i) {
    int byteIndex, xorIndex;
    try {
      byte[] bytes = new byte[(str.length() / 2)];
      char[] toCharArray = str.toCharArray();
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
      // For example, i = 115 gives a key of 115 ^ 90 = 41.
      byte key = (byte) (i ^ 90);
      bytes[0] = (byte) (bytes[0] ^ 75);
      byte previous = bytes[0];
      int nextXor = 1;
      while (true) {
        xorIndex = nextXor;
        if (nextXor >= bytes.length) {
          break;
        }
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

  public static void close() {
    try {
      // A static call, hence the null receiver.
      ReflectUtil.invokeMethodByClassNameVarargs(decode("", 63), null, decode("", 59));
    } catch (Throwable throwable) {
      // The log line is a decoded prefix followed by the throwable's text.
      DebugLog.logDebug(decode("", 117) + throwable.toString());
    }
  }

  public static void initialize(TDRiskOption option) {
    try {
      Class<?> sdkClass = Class.forName(decode("", 115));
      // Issued on the same loaded class before the initialization call below.
      ReflectUtil.invokeMethodVarargs(sdkClass, null, decode("", 62), Boolean.FALSE);
      ReflectUtil.invokeMethodVarargs(sdkClass, null, decode("", 16), AppContextHolder.getAppContext(), option.getPartnerCode(), option.getCountry());
    } catch (Throwable throwable) {
      DebugLog.logDebug(decode("", 72) + throwable.toString());
    }
  }
}
