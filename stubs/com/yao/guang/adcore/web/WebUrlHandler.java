package com.yao.guang.adcore.web;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * Handles no URL itself; a handler load goes to the WebView with the params as a query string.
 */
public class WebUrlHandler {

    public static boolean handleUrl(Activity activity, String url) {
        return false;
    }

    public static void loadWithParams(WebView view, String url, JSONObject params) {
        view.loadUrl(url + (url.contains("?") ? "&" : "?") + "params=" + android.net.Uri.encode(params.toString()));
    }
}
