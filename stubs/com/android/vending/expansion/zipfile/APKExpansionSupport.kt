// Small replacement for the APK Expansion zip library, which no registry serves: opens the main
// and patch expansion files that exist in the app's OBB folder.
package com.android.vending.expansion.zipfile

import android.content.Context
import com.google.android.vending.expansion.downloader.Helpers
import java.io.File
import java.io.IOException

object APKExpansionSupport {
    @JvmStatic
    @Throws(IOException::class)
    fun getAPKExpansionZipFile(ctx: Context, mainVersion: Int, patchVersion: Int): ZipResourceFile {
        val files = mutableListOf(File(ctx.obbDir, Helpers.getExpansionAPKFileName(ctx, true, mainVersion)))
        if (patchVersion != 0) files.add(File(ctx.obbDir, Helpers.getExpansionAPKFileName(ctx, false, patchVersion)))
        val existing = files.filter { it.exists() }
        if (existing.isEmpty()) throw IOException("No expansion file in " + ctx.obbDir)
        return ZipResourceFile(existing)
    }
}
