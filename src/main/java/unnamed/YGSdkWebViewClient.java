/*
 * Drives page loads for the SDK web activity and keeps the activity's pageReady, hasLoadError and
 * pageHandled flags in step with the WebView. A page start clears all three flags, and a
 * main-frame error sets hasLoadError. A finished page can get an injected script that exposes the
 * request header as window.phead. A followed link is either claimed by WebUrlHandler or reloaded
 * with headers and extra parameters.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yao.guang.adcore.core.YGSdk;
import com.yao.guang.adcore.web.WebUrlHandler;
import com.yao.guang.base.net.NetSeverUtils;
import com.yao.guang.base.utils.log.LogUtils;
import com.yao.guang.pack.activity.YGSdkWebActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class YGSdkWebViewClient extends WebViewClient {
    public final YGSdkWebActivity activity;

    public YGSdkWebViewClient(YGSdkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset at every start so that flags from the previous page don't carry over.
        activity.pageReady = false;
        activity.hasLoadError = false;
        activity.pageHandled = false;
        WebLogger.log("onPageStarted ", url, activity.logTag);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        /**
         * 在onPageFinished方法中注入js
         */
        // A script is injected only when injectScriptUrl is set.
        if (!TextUtils.isEmpty(activity.injectScriptUrl)) {
            // Example: a header {"a":1} becomes window.phead={'a':1}; which is a JavaScript object
            // literal.
            String js = "window.phead=" +
                    YGSdk.getRequestHeader()
                            .toString()
                            .replace("\"", "'") +
                    ";";
            js = js + "var newscript = document.createElement(\"script\");";
            js =
                    js +
                    "newscript.src=\"" +
                    activity.injectScriptUrl +
                    "\";";
            js = js + "newscript.id=\"xmiles\";";
            js =
                    js +
                    "document.getElementsByTagName('head')[0].appendChild(newscript);";
            view.loadUrl("javascript:" + js);
        }
        WebLogger.log("onPageFinished ", url, activity.logTag);
    }

    // 加入链接跳转url重定向
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebLogger.log("shouldOverrideUrlLoading : ", url, activity.logTag);

        // When WebUrlHandler claims the URL, the method stops here: the page flags stay untouched
        // and the WebView doesn't load it.
        if (WebUrlHandler.handleUrl(activity, url)) {
            return true;
        }

        activity.pageReady = false;
        activity.hasLoadError = false;
            // jsonObject gathers the headers and extra params for the handler path, while map
            // carries only the two header strings, which loadUrl sends as HTTP headers.
            try {
                JSONObject jsonObject = new JSONObject();
                Map<String, String> map = new HashMap<>();
                if (activity.injectHeader){
                    JSONObject adHead = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                    adHead.put("logoutUiStyle", YGSdk.getLogoutUiStyle());
                    jsonObject.put("adHead", adHead);
                    map.put("adHead", adHead.toString());
                    jsonObject.put("phead", YGSdk.getRequestHeader());
                    map.put("phead", YGSdk.getRequestHeader().toString());
                    LogUtils.logw(null,"map : "+map.get("phead"));

                }
                // extraParams must be a JSON object string; its top-level keys are copied into
                // jsonObject and overwrite header keys with the same name.
                if (activity.extraParams != null && !
                        TextUtils.isEmpty(activity.extraParams)) {
                    JSONObject paramsJsonObject = new JSONObject(activity.extraParams);
                    Iterator<String> it = paramsJsonObject.keys();
                    while (it.hasNext()){
                        String key = it.next();
                        Object object = paramsJsonObject.get(key);
                        jsonObject.put(key, object);
                    }
                }
                if (activity.useHandlerLoad) {
                    WebUrlHandler.loadWithParams(view, url, jsonObject);
                }else {
                    String jsonStr = jsonObject.toString();
                    // With no headers and no extra params the JSON is "{}" and a plain load is
                    // used; extra params alone still take the map branch, with an empty header
                    // map.
                    if (TextUtils.isEmpty(jsonStr) || jsonStr.equals("{}")) {
                        view.loadUrl(url);
                    } else {
                        view.loadUrl(url, map);
                    }
                }
            } catch (Exception e) {
                // Any exception here, such as extraParams that isn't a JSON object, skips the
                // load, and the method still returns true.
                e.printStackTrace();
            }
        activity.pageHandled = false;
        // Returning true means the WebView never loads the URL by itself; each load comes from the
        // code above.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtils.logi(activity.logTag, "onReceivedError=");
        // Only main-frame failures mark the page as failed, so a broken subresource doesn't.
        if (request.isForMainFrame()) {
            activity.hasLoadError = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.logi(activity.logTag, "onReceivedError=");
        // From API 23 on, the request-based overload sets the flag, so this one sets it only on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.hasLoadError = true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel(); // 证书无效时拒绝加载
    }
}
