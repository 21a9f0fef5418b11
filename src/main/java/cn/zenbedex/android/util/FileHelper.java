/*
 * rename returns File.renameTo's boolean, which is false on failure instead of an exception.
 */
package cn.zenbedex.android.util;

import java.io.File;

/**
 * File operations for the SDK's stored files.
 */
public final class FileHelper {

    public static boolean rename(File from, File to) {
        return from.renameTo(to);
    }
}
