// Small replacement for the APK Expansion downloader library's helpers, which no registry serves:
// names an expansion file and checks it in the app's OBB folder.
package com.google.android.vending.expansion.downloader

import android.content.Context
import java.io.File

object Helpers {
    /** main.<version>.<package>.obb, or patch.<version>.<package>.obb. */
    @JvmStatic
    fun getExpansionAPKFileName(c: Context, mainFile: Boolean, versionCode: Int): String {
        return (if (mainFile) "main." else "patch.") + versionCode + "." + c.packageName + ".obb"
    }

    /** True when the file is in the OBB folder with exactly [fileSize] bytes; a wrong size is deleted on request. */
    @JvmStatic
    fun doesFileExist(c: Context, fileName: String, fileSize: Long, deleteFileOnMismatch: Boolean): Boolean {
        val file = File(c.obbDir, fileName)
        if (!file.exists()) return false
        if (file.length() == fileSize) return true
        if (deleteFileOnMismatch) file.delete()
        return false
    }
}
