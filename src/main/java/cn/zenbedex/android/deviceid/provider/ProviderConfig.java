/*
 * Carries one callback. Providers copy it in their constructor, so replacing the config afterwards
 * has no effect on providers already built.
 */
package cn.zenbedex.android.deviceid.provider;

/**
 * What a device-id provider is built with: the callback it hands itself to once it can be asked.
 */
public class ProviderConfig {

    /** Hears a provider whose service is bound, or that is ready to be asked. */
    public interface Callback {
        void onServiceBound(BaseIdProvider provider);

        void onReady(BaseIdProvider provider);
    }

    public final Callback callback;

    public ProviderConfig(Callback callback) {
        this.callback = callback;
    }
}
