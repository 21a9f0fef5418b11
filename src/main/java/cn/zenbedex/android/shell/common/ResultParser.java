/*
 * parse returns null for null input.
 */
package cn.zenbedex.android.shell.common;

import cn.zenbedex.android.core.result.ResultInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads "code:message" into a ResultInfo; a message without a code gets -1.
 */
public class ResultParser {

    /**
     * Allows spaces around the code and the colon and a leading minus, and DOTALL lets the message
     * span lines; " -1 : partnerCode is empty" gives -1 and "partnerCode is empty".
     */
    private static final Pattern CODED = Pattern.compile("^\\s*(-?\\d+)\\s*:\\s*(.*)$", Pattern.DOTALL);

    public static ResultInfo parse(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = CODED.matcher(message);
        if (matcher.matches()) {
            // A code too long for an int makes parseInt throw NumberFormatException.
            return new ResultInfo(Integer.parseInt(matcher.group(1)), matcher.group(2));
        }
        return new ResultInfo(-1, message);
    }
}
