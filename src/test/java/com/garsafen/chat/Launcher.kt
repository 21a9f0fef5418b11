/*
 * Renders one screen for inspection and asserts nothing. launch starts a local AppServer and
 * caches a four-tab config. It builds the chosen activity and pumps the looper for about a second.
 * It then lays the decor view out at a fixed 1080×2160, prints the visible tree, and draws the
 * activity and then each showing dialog into one bitmap. Dialogs go over a translucent dark fill,
 * centred, before the PNG is written and the server stopped.
 */
package com.garsafen.chat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.net.ApiService
import com.garsafen.server.AppServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way its host does: the server replacement, then the launcher activity (or
 * the one named by -Dlaunch.activity), with native graphics; prints its visible view tree and
 * writes a PNG of the screen, with the dialogs shown over it, to target/launch.png.
 * Run: mvn -q test -Dtest=Launcher [-Dlaunch.activity=com.garsafen.chat.SettingActivity]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun launch() {
        // Unlike the test classes, this path resets no shared state before starting.
        val server = AppServer(0).start()
        ApiService.baseUrl = server.baseUrl()
        // The config the app's start screen caches from the server before the home screen opens.
        MMKVUtil.setInformation("key_mm_cache_global_config", ChatConfigBean().apply { tabs = listOf(0, 1, 2, 3) })
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(System.getProperty("launch.activity") ?: MainActivity::class.java.name) as Class<out Activity>
        val activity = Robolectric.buildActivity(type).setup().visible().get()
        // Twenty rounds of idling with 50 ms sleeps, so replies from the server arrive before the
        // screen is measured.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        // Exact specs force the phone-sized 1080×2160 layout regardless of the Robolectric
        // display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2160)
        print(root, "")
        val bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val decor = dialog.window!!.decorView
            // A positive window size is used exactly. MATCH_PARENT or WRAP_CONTENT fall back to
            // the screen size, as AT_MOST for WRAP_CONTENT and EXACTLY otherwise; a width of
            // WRAP_CONTENT thus becomes AT_MOST 1080.
            fun spec(size: Int, max: Int) = View.MeasureSpec.makeMeasureSpec(if (size > 0) size else max,
                if (size == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.AT_MOST else View.MeasureSpec.EXACTLY)
            decor.measure(spec(dialog.window!!.attributes.width, 1080), spec(dialog.window!!.attributes.height, 2160))
            decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
            print(decor, "")
            // Each dialog dims everything drawn before it with 0x99 alpha black, as a stacked
            // dialog would.
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            // Centres the dialog: an 800 px wide decor starts at (1080 - 800) / 2 = 140.
            canvas.translate((1080 - decor.width) / 2f, (2160 - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
        }
        File("target").mkdirs()
        FileOutputStream("target/launch.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to target/launch.png")
        server.stop()
    }

    private fun print(view: View, indent: String) {
        // Non-visible views are skipped with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only positive ids can have resource names; ids without an entry make
        // getResourceEntryName throw, and runCatching turns that into no name.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Prints lines such as `TextView #tv_name "text"`, indented two spaces per level of depth.
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
