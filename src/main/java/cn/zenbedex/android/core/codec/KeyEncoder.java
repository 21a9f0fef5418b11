/*
 * Provides two hex encoders that differ only in hashing: encodeSeed hashes its input, encodeSuffix
 * does not, so only seeds come out at a fixed length. DEFAULT is one shared instance that holds no
 * state.
 */
package cn.zenbedex.android.core.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns a key seed or suffix into the hex form that storage keys carry.
 */
public final class KeyEncoder {

    public static final KeyEncoder DEFAULT = new KeyEncoder();

    /** The MD5 digest of the seed, in hex. */
    public String encodeSeed(String seed) {
        try {
            // MD5 gives 16 bytes, so a successful result is always 32 hex characters.
            return hex(MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // If the digest step throws, the seed's own UTF-8 bytes are hex-encoded, so the length
            // becomes twice the byte count.
            return hex(seed.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The suffix's bytes, in hex. */
    public String encodeSuffix(String suffix) {
        return hex(suffix.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // OR-ing with 0x100 forces three hex digits and substring(1, 3) keeps the last two, so
            // byte 0x0A becomes "10a", then "0a", never "a".
            builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        return builder.toString();
    }
}
