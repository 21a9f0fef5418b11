package com.garsafen.camera;

import android.graphics.Bitmap;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the device camera (the camera is a device, and zxing-lite's CameraX is not served):
 * hands the QR scan screen the frames queued here, by a test or the launcher, one at a time.
 */
public final class CameraFrames {

    private static final LinkedBlockingQueue<Bitmap> FRAMES = new LinkedBlockingQueue<>();

    public static void queue(Bitmap frame) {
        FRAMES.add(frame);
    }

    /** The next frame, or null when none is waiting. */
    public static Bitmap next() {
        return FRAMES.poll();
    }
}
