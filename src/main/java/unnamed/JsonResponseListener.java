/*
 * Adapts a Volley listener that receives response text into one that hands over parsed JSON,
 * sending parse failures to the error listener. Mode 0 passes on the whole object, and any other
 * mode passes on only its "data" child.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {

    public final int mode;
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    public JsonResponseListener(Response.Listener listener, Response.ErrorListener errorListener, int mode) {
        this.mode = mode;
        this.successListener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object response) {
        switch (mode) {
            case 0:
                // In mode 0, nothing is parsed or reported when no success listener is set.
                if (successListener != null) {
                    try {
                        successListener.onResponse(new JSONObject((String) response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
                break;
            default:
                try {
                    // optJSONObject returns null when "data" is missing or is not an object, and
                    // that case is reported as the same network error as a parse failure.
                    JSONObject data = new JSONObject((String) response).optJSONObject("data");
                    if (data != null) {
                        successListener.onResponse(data);
                    } else {
                        errorListener.onErrorResponse(new VolleyError("网络异常"));
                    }
                } catch (JSONException ex) {
                    errorListener.onErrorResponse(new VolleyError("网络异常"));
                }
                break;
        }
    }
}
