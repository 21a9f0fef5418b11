/*
 * Caches each file under cache/pag, named by the URL's hash, so the same URL maps to the same
 * file. A download is written to a .part file and renamed when complete, so an interrupted
 * download leaves nothing under the final name.
 */
package com.garsafen.chat.manager

import com.garsafen.base.utils.ContextHolder
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Downloads a file (a PAG animation) into the app's cache on a background thread and reports its
 * path; a file already cached is reported at once.
 */
object PagFileDownloadManager {

    interface PagFileDownloadCallback {
        fun fileCacheSuccess(savePath: String?)

        fun fileCacheError(msg: String?)
    }

    fun downloadPagFile(url: String, callback: PagFileDownloadCallback) {
        // Reading the hash as unsigned keeps a minus sign out of the name. For example, a hash of
        // -1 gives 4294967295.pag.
        val file = File(File(ContextHolder.application.cacheDir, "pag"), url.hashCode().toUInt().toString() + ".pag")
        if (file.exists()) {
            callback.fileCacheSuccess(file.path)
            return
        }
        thread {
            try {
                file.parentFile?.mkdirs()
                val part = File(file.path + ".part")
                URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(file)
                // Both download callbacks run on the background thread. A cached hit instead calls
                // back at once on the caller's thread.
                callback.fileCacheSuccess(file.path)
            } catch (e: Exception) {
                callback.fileCacheError(e.message)
            }
        }
    }
}
