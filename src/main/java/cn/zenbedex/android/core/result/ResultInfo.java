/*
 * Immutable pair of code and message; ResultParser.parse builds it and uses -1 when no code is
 * given.
 */
package cn.zenbedex.android.core.result;

/**
 * A result code with its message.
 */
public class ResultInfo {

    public final int code;
    public final String message;

    public ResultInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
