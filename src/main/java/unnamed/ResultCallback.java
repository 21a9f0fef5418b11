/*
 * Forwards a device id result to the manager's deliverResult, together with the wrapped callback
 * and a completion flag, and passes false as the last argument.
 */
package unnamed;

import com.yao.guang.SmDeviceIdManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallback implements SmDeviceIdManager.DeviceIdCallback {
    public final SmDeviceIdManager controller;
    public final SmDeviceIdManager.DeviceIdCallback delegate;
    /**
     * The AtomicBoolean the creator passes in, handed unchanged to each deliverResult call.
     */
    public final AtomicBoolean completed;

    public ResultCallback(SmDeviceIdManager controller, SmDeviceIdManager.DeviceIdCallback delegate, AtomicBoolean completed) {
        this.controller = controller;
        this.delegate = delegate;
        this.completed = completed;
    }

    @Override
    public final void onResult(String result) {
        this.controller.deliverResult(this.delegate, this.completed, result, false);
    }
}
