/*
 * The common base of device-id providers. It keeps the context and the config's callback, makes
 * the optional getters return null and init do nothing, and gives subclasses a warning log.
 * Subclasses signal readiness through the callback.
 */
package cn.zenbedex.android.deviceid.provider;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A source of device ids: the device id, the app's id and an alternate id, each null when unknown.
 */
public abstract class BaseIdProvider {

    protected final Context context;
    protected final ProviderConfig.Callback callback;

    public BaseIdProvider(Context context, ProviderConfig config) {
        this.context = context;
        // Only the callback is kept from the config; a null config throws here.
        this.callback = config.callback;
    }

    public abstract boolean isSupported();

    @Nullable
    public abstract String getDeviceId();

    @Nullable
    public String getAppId() {
        return null;
    }

    @Nullable
    public String getAlternateId() {
        return null;
    }

    @Nullable
    public String getProviderName() {
        return null;
    }

    public String getServiceAction() {
        return null;
    }

    /** Starts the provider; it tells the callback when it can be asked. */
    public void init(ThreadPoolExecutor executor) {
    }

    protected void logError(Object error) {
        // Tagged with the concrete subclass's simple name; String.valueOf logs a null error as
        // "null".
        Log.w(getClass().getSimpleName(), String.valueOf(error));
    }
}
