package com.yao.guang.pack.activity;

import android.app.Activity;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * The ad SDK's web page: only the state its WebViewClient keeps in step.
 */
public class YGSdkWebActivity extends Activity {
    public boolean pageReady;
    public boolean hasLoadError;
    public boolean pageHandled;
    public String logTag = "YGSdkWebActivity";
    public String injectScriptUrl;
    public boolean injectHeader;
    public String extraParams;
    public boolean useHandlerLoad;
}
