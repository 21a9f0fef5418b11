/*
 * Appends the id and text to the given builder, changing it in place, and writes the result as a
 * debug line under the tag.
 */
package unnamed;

import com.yao.guang.base.utils.log.LogUtils;

/**
 * Ends a log line with the id and the text after it, and writes it under the tag.
 */
public class LogHelper {

    public static void appendAndLog(StringBuilder builder, String id, String text, String tag) {
        LogUtils.logd(tag, builder.append(id).append(text).toString());
    }
}
