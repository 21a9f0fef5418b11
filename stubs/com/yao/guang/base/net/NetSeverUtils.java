package com.yao.guang.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 */
public class NetSeverUtils {

    /** The ad request head: the app's package and version name. */
    public static JSONObject getPheadJson(Context context) {
        JSONObject head = new JSONObject();
        try {
            head.put("pkg", context.getPackageName());
            head.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            // the head goes without what can't be read
        }
        return head;
    }
}
