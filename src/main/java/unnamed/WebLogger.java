/*
 * Writes a debug line under the tag made of the event text followed directly by the URL, with no
 * separator added.
 */
package unnamed;

import com.yao.guang.base.utils.log.LogUtils;

/**
 * Logs a web page event with its URL under the page's tag.
 */
public class WebLogger {

    public static void log(String event, String url, String tag) {
        LogUtils.logd(tag, event + url);
    }
}
