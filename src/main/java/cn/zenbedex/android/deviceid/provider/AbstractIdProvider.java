/*
 * Adds the binding step to BaseIdProvider: the intent from createServiceIntent is bound, and the
 * resulting binder is passed to bindRemote, after which the provider can be asked for ids.
 */
package cn.zenbedex.android.deviceid.provider;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A provider that reads its ids from a vendor service: the intent that binds it, and the binder it hands back.
 */
public abstract class AbstractIdProvider extends BaseIdProvider {

    public AbstractIdProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    public abstract Intent createServiceIntent();

    public abstract void bindRemote(IBinder binder);
}
