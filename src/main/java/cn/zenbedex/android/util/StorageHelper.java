/*
 * Builds preference keys and file names that carry an environment- and suffix-specific ending, and
 * moves stored values and files from their older names to these. buildPrimaryKey and
 * buildBackupKey append an encoded seed built from KeySeed to a caller's base key; the primary
 * version also includes KeySuffix. migrateKeys uses that pair to carry a backup value over to the
 * primary key. applyKeySuffix produces the target name that migrateEntry and renameFile move a
 * preference value or a file to. Those two methods also write marker values to preferences and
 * check them first, so a move can be skipped on later calls.
 */
package cn.zenbedex.android.util;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.base.KeySeed;
import cn.zenbedex.android.base.env.SdkEnvironment;
import cn.zenbedex.android.base.store.KeySuffix;
import cn.zenbedex.android.base.store.Prefs;
import cn.zenbedex.android.core.codec.KeyEncoder;

import java.io.File;

/**
 * key 操作辅助类
 */
public final class StorageHelper {
    static {
        decode("", 103);
        decode("", 23);
        decode("", 55);
        decode("", 60);
        decode("", 116);
        decode("", 95);
        decode("", 36);
        decode("", 112);
    }

    // decodes an obfuscated string constant
    private static String decode(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x3a);
            bytes[0] ^= 0x3f;
            byte prev = bytes[0];
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (prev ^ bytes[i] ^ mask);
                prev = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The key is seed, then a separator, then KeyEncoder's encoding of prefix, name and the
     * current KeySuffix joined by separators. Because of that last part, the primary key changes
     * whenever KeySuffix.get() changes.
     */
    public static String buildPrimaryKey(String seed) {
        String keySeed = KeySeed.prefix + decode("", 31) + KeySeed.name + decode("", 14) + KeySuffix.get();
        return new StringBuilder(seed).append(decode("", 8)).append(KeyEncoder.DEFAULT.encodeSeed(keySeed)).toString();
    }

    /**
     * Same shape as buildPrimaryKey but without KeySuffix, so it does not depend on the current
     * suffix.
     */
    public static String buildBackupKey(String seed) {
        String keySeed = KeySeed.prefix + decode("", 29) + KeySeed.name;
        return new StringBuilder(seed).append(decode("", 26)).append(KeyEncoder.DEFAULT.encodeSeed(keySeed)).toString();
    }

    /**
     * There are two independent appends: an environment marker when SdkEnvironment.current
     * matches, then an encoded suffix when KeySuffix has one. With neither, the key comes back
     * unchanged, which callers treat as nothing to move.
     */
    public static String applyKeySuffix(String key) {
        String suffix = KeySuffix.get();
        if (decode("", 109).equals(SdkEnvironment.current)) {
            key = new StringBuilder(key).append(decode("", 29)).toString();
        }

        if (suffix != null) {
            key = new StringBuilder(key).append(decode("", 20)).append(KeyEncoder.DEFAULT.encodeSuffix(suffix)).toString();
        }

        return key;
    }

    /**
     * 从配置文件获取原 key 的值，然后将其保存到新 key，最后删除原 key
     */
    public static void migrateKeys(Context context) {
        String backupKey = buildBackupKey(decode("", 90));
        String primaryKey = buildPrimaryKey(decode("", 40));
        // If both names are equal, copying would be a no-op and the remove below would delete the
        // only entry, so the method stops here.
        if (backupKey.equals(primaryKey)) {
            return;
        }

        String backupValue = Prefs.getString(context, backupKey, "");
        String primaryValue = Prefs.getString(context, primaryKey, "");
        if (TextUtils.isEmpty(backupValue)) {
            return;
        }

        // An existing primary value wins. The backup is copied only into an empty primary, but it
        // is removed in either case once it held a value.
        if (TextUtils.isEmpty(primaryValue)) {
            Prefs.putString(context, primaryKey, backupValue);
        }

        Prefs.remove(context, backupKey);
    }

    /**
     * 将原key对应的value，转移到带有环境变量的key中
     */
    public static void migrateEntry(Context context, String key) {
        // The names of the two marker preferences depend on whether SdkEnvironment.current equals
        // a decoded environment name.
        final String keyDeviceId = decode("", 68).equals(SdkEnvironment.current) ? decode("", 76) : decode("", 39);
        final String keyBloxId = decode("", 68).equals(SdkEnvironment.current) ? decode("", 97) : decode("", 115);
        final String prefsFileName = decode("", 92);
        // The old value is read from a named preferences file rather than through Prefs.getString.
        // An empty result falls back to the suffixed key, and the method stops if that is empty
        // too.
        String originalValue = Prefs.getStringFromFile(context, prefsFileName, key, "");
        if (TextUtils.isEmpty(originalValue)) {
            // if origin key-value does not exist, try the suffixed key
            String suffix = KeySuffix.get();
            if (suffix != null) {
                String suffixedKey = new StringBuilder(key).append(decode("", 91)).append(KeyEncoder.DEFAULT.encodeSuffix(suffix)).toString();
                originalValue = Prefs.getStringFromFile(context, decode("", 99), suffixedKey, "");
            }

            if (TextUtils.isEmpty(originalValue)) {
                return;
            }
        }

        // For this key, if the device-id marker preference already holds a given value, the method
        // returns before copying.
        if (decode("", 117).equals(key)) {
            String curCachedId = Prefs.getString(context, keyDeviceId, "");
            if (decode("", 53).equals(curCachedId)) {
                return;
            }
        }

        if (decode("", 49).equals(key)) {
            String curCachedId = Prefs.getString(context, keyBloxId, "");
            if (decode("", 94).equals(curCachedId)) {
                return;
            }
        }

        // An unchanged key means there is no distinct target name to move the value to.
        String newKey = applyKeySuffix(key);
        if (key.equals(newKey)) {
            return;
        }

        // A target that already holds a value is never overwritten.
        if (!TextUtils.isEmpty(Prefs.getString(context, newKey, ""))) {
            // new key entry if exists, return
            return;
        }

        // The value is copied, and the original entry is left in place.
        Prefs.putString(context, newKey, originalValue);

        // For a matching key, a fixed value is written into the marker preference that the checks
        // above read.
        if (decode("", 30).equals(key)) {
            Prefs.putString(context, keyDeviceId, decode("", 123));
        }

        if (decode("", 36).equals(key)) {
            Prefs.putString(context, keyBloxId, decode("", 21));
        }
    }
    
    /**
     * 将文件重命名为带有环境后缀的文件名
     *
     * @param context
     * @param dir       文件路径
     * @param filename  文件标识
     */
    public static void renameFile(Context context, String dir, String filename) {
        final String keyDeviceId = decode("", 92).equals(SdkEnvironment.current) ? decode("", 17) : decode("", 6);
        final String keyBloxId = decode("", 92).equals(SdkEnvironment.current) ? decode("", 126) : decode("", 101);
        // If dir does not exist, the path with an encoded suffix appended is tried instead. With
        // no suffix, the missing file carries on, and the exists check before renaming prevents
        // any action.
        File file = new File(dir);
        if (!file.exists()) {
            String suffix = KeySuffix.get();
            if (suffix != null) {
                file = new File(new StringBuilder(dir).append(decode("", 76)).append(KeyEncoder.DEFAULT.encodeSuffix(suffix)).toString());
                if (!file.exists()) {
                    return;
                }
            }
        }

        // Only the file name gets the suffix, so the renamed file stays in the same parent
        // directory.
        String newName = applyKeySuffix(file.getName());
        if (file.getName().equals(newName)) { return; }

        if (decode("", 108).equals(filename)) {
            String curCachedId = Prefs.getString(context, keyDeviceId, "");
            if (decode("", 26).equals(curCachedId)) {
                return;
            }
        }

        if (decode("", 5).equals(filename)) {
            String curCachedId = Prefs.getString(context, keyBloxId, "");
            if (decode("", 2).equals(curCachedId)) {
                return;
            }
        }
        // The file is renamed only if the source still exists and the target name is free. Markers
        // are written only after FileHelper.rename reports success, so a failed rename leaves no
        // marker set.
        File newFile = new File(file.getParent(), newName);
        if (file.exists() && !newFile.exists()) {
            if (FileHelper.rename(file, newFile)) {
                if (decode("", 59).equals(filename)) {
                    Prefs.putString(context, keyDeviceId, decode("", 91));
                }

                if (decode("", 3).equals(filename)) {
                    Prefs.putString(context, keyBloxId, decode("", 118));
                }
            }
        }
    }

}
