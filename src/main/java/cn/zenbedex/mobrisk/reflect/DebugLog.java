/*
 * Gates its logging methods on the public flag debugEnabled, which any caller can switch at run
 * time; logInfo has no such check. The log tag and texts are produced at run time by decodeString.
 */
package cn.zenbedex.mobrisk.reflect;

public class DebugLog {

    public static boolean debugEnabled = false;

    private static final String logTag = decodeString("", 111);

    public static void logInfo(String str) {
        decodeString("", 21);
    }

    public static void logDebug(String str) {
        if (debugEnabled) {
            decodeString("", 27);
        }
    }

    // Decodes a hex-encoded, XOR-chained string with the given key
    private static String decodeString(String str, int key) {
        try {
            int size = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte data[] = new byte[size];
            for (int i = 0; i < size; i++) {
                data[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4))
                        | ("".indexOf(charArray[i * 2 + 1])));
            }
            // Same byte chaining as in the bridge class, but with its own constants: the key is
            // mixed with 0x4d and the first byte is XORed with 0x27, so strings encoded for one
            // class do not decode in the other.
            byte unionKey = (byte) (key ^ 0x4d);
            data[0] = (byte) (data[0] ^ 0x27);
            byte last = data[0];
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (last ^ data[i] ^ unionKey);
                last = data[i];
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void logTrace(String str) {
        if (debugEnabled) {
            decodeString("", 23);
        }
    }
}
