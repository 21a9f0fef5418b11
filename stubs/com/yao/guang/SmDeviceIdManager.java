package com.yao.guang;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 * Holds the fetched device id and hands it once to the waiting callback.
 */
public class SmDeviceIdManager {

    /** Hears the device id. */
    public interface DeviceIdCallback {
        void onResult(String result);
    }

    /** The server-side id request of one manager. */
    public static class ServerSmidCallback {
        public final SmDeviceIdManager owner;

        public ServerSmidCallback(SmDeviceIdManager owner) {
            this.owner = owner;
        }
    }

    public String deviceId;
    private final DeviceIdCallback callback;
    private final AtomicBoolean completed = new AtomicBoolean();

    public SmDeviceIdManager(DeviceIdCallback callback) {
        this.callback = callback;
    }

    public static void onDeviceIdFetched(SmDeviceIdManager owner, long requestStart, boolean timedOut) {
        owner.deliverResult(owner.callback, owner.completed, owner.deviceId, timedOut);
    }

    /** Hands the result to the delegate unless a result was already handed on. */
    public void deliverResult(DeviceIdCallback delegate, AtomicBoolean completed, String result, boolean timedOut) {
        if (completed.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(result);
        }
    }
}
