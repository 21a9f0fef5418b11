package com.ishumei.smantifraud;

import java.util.UUID;

/**
 * Stand-in for ishumei's device-fingerprint SDK SmAntiFraud (not served): one random id per process.
 */
public class SmAntiFraud {

    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
