/*
 * Every server call goes through post. It builds a Volley form request to the base URL plus the
 * path, and a JsonResponseListener turns the reply into a JSONObject for onData or an error
 * message for onError. The typed overload adds a Gson step on top. All requests share one
 * disk-cached queue, created and started on first use.
 */
package com.garsafen.chat.net

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.logE
import com.google.gson.Gson
import com.obrovan.yinghuoo.R
import org.json.JSONObject
import java.io.File
import unnamed.JsonResponseListener

/**
 * The one path to the app's server: a form POST to [baseUrl] + path whose `{"data": ...}` reply
 * is read by [JsonResponseListener] in mode 1. The base URL is the `server_base_url` setting.
 */
object ApiService {

    var baseUrl: String = ContextHolder.application.getString(R.string.server_base_url)

    val gson = Gson()

    private val queue: RequestQueue by lazy {
        RequestQueue(DiskBasedCache(File(ContextHolder.application.cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() }
    }

    fun post(path: String, params: Map<String, String?>, onError: (String?) -> Unit = {}, onData: (JSONObject) -> Unit) {
        // Errors are logged with their path before onError runs. The default onError does nothing,
        // so a failed call is otherwise silent.
        val listener = JsonResponseListener(Response.Listener<Any> { onData(it as JSONObject) }, Response.ErrorListener {
            logE("$path: ${it.message}")
            onError(it.message)
        }, 1)
        @Suppress("UNCHECKED_CAST")
        queue.add(object : StringRequest(Request.Method.POST, baseUrl.trimEnd('/') + path, listener as Response.Listener<String>, listener.errorListener) {
            // Null values are left out of the form rather than sent as text, so mapOf("phone" to
            // null) posts no phone field.
            override fun getParams(): Map<String, String> = params.filterValues { it != null }.mapValues { it.value!! }
        })
    }

    /** Like [post], with the data read as a [T]. */
    fun <T> post(path: String, params: Map<String, String?>, type: Class<T>, onError: (String?) -> Unit = {}, onData: (T) -> Unit) =
        post(path, params, onError) { onData(gson.fromJson(it.toString(), type)) }
}
