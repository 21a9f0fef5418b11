/*
 * Polls camera frames while the screen is resumed. onResume posts the scan runnable to the decor
 * view, which reposts itself every 100 ms until a frame decodes, and onPause removes it so no
 * scanning runs in the background. The screen itself is only a hint text.
 */
package com.garsafen.chat.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garsafen.camera.CameraFrames
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.obrovan.yinghuoo.R

/**
 * Scans the camera's frames for a QR code and returns its text as the "result" extra; back
 * returns nothing.
 */
class QrCodeFullScanActivity : AppCompatActivity() {

    private val scan = object : Runnable {
        override fun run() {
            // A null frame counts the same as a frame without a code: the scan tries again later.
            val text = CameraFrames.next()?.let { decode(it) }
            if (text != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra("result", text))
                finish()
            } else {
                // Reposting this same runnable keeps a single chain, which removeCallbacks in
                // onPause cancels as a whole.
                window.decorView.postDelayed(this, FRAME_INTERVAL)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setText(R.string.scan_hint)
            gravity = Gravity.CENTER
            setTextColor(getColor(R.color.theme_font_color))
            setBackgroundColor(0xFF151822.toInt())
        })
    }

    override fun onResume() {
        super.onResume()
        window.decorView.post(scan)
    }

    override fun onPause() {
        window.decorView.removeCallbacks(scan)
        super.onPause()
    }

    companion object {
        private const val FRAME_INTERVAL = 100L

        /** The text of the QR code in [frame], or null when it holds none. */
        fun decode(frame: Bitmap): String? {
            // Copies every pixel into one ARGB int per pixel; a 640×480 frame gives 307200 ints,
            // which RGBLuminanceSource turns into gray levels.
            val pixels = IntArray(frame.width * frame.height)
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            return try {
                // With no hints, MultiFormatReader tries every format it supports, not only QR, so
                // a barcode's text is returned too.
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))).text
            } catch (e: NotFoundException) {
                null
            }
        }
    }
}
