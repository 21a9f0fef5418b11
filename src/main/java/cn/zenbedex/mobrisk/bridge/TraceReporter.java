/*
 * Maps a command string to a target through five fixed decoded pairs, tested in order. A matching
 * target is passed to one static method, and a second static method receives the application
 * context, 0, a decoded string and the app's version name. An unmatched command is only logged, a
 * null or empty one does nothing, and reflective failures are swallowed without logging.
 */
package cn.zenbedex.mobrisk.bridge;

import android.text.TextUtils;

import cn.zenbedex.mobrisk.reflect.AppContextHolder;
import cn.zenbedex.mobrisk.reflect.AppVersionHelper;
import cn.zenbedex.mobrisk.reflect.DebugLog;
import cn.zenbedex.mobrisk.reflect.ReflectUtil;

public class TraceReporter {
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
      byte key = (byte) (i ^ 90);
      // The constant XORed into the first byte differs from SdkInitializer's, so the same input
      // and i decode differently in the two classes.
      bytes[0] = (byte) (bytes[0] ^ 65);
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

  public static void dispatchCommand(String command) {
    String target;
    // TextUtils.isEmpty also covers null, which keeps the equals calls below from throwing.
    if (!TextUtils.isEmpty(command)) {
      if (command.equals(decode("", 26))) {
        target = decode("", 22);
      } else if (command.equals(decode("", 22))) {
        target = decode("", 72);
      } else if (command.equals(decode("", 125))) {
        target = decode("", 87);
      } else if (command.equals(decode("", 90))) {
        target = decode("", 125);
      } else if (command.equals(decode("", 79))) {
        target = decode("", 7);
      } else {
        target = null;
      }
      // No command matched, so the command is logged and neither reflective call is made.
      if (target == null) {
        DebugLog.logDebug(decode("", 104) + command);
        return;
      }
      try {
        // Both calls share one try: if the first throws, the second is skipped, and nothing is
        // logged.
        ReflectUtil.invokeMethodByClassNameVarargs(decode("", 32), null, decode("", 14), target);
        // The version name is read from the application context on every dispatch.
        ReflectUtil.invokeMethodByClassNameVarargs(decode("", 92), null, decode("", 124), AppContextHolder.getAppContext(), 0, decode("", 50), AppVersionHelper.getVersionName(AppContextHolder.getAppContext()));
      } catch (Throwable throwable) {
        // ignored
      }
    }
  }
}
