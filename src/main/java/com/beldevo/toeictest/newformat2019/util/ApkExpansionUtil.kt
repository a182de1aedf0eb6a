package com.beldevo.toeictest.newformat2019.util

import android.content.Context
import com.android.vending.expansion.zipfile.APKExpansionSupport
import com.android.vending.expansion.zipfile.ZipResourceFile
import com.google.android.vending.expansion.downloader.Helpers
import java.io.IOException

/**
 * Helper that figures out which expansion files are needed for this app
 * and gives access to them.
 */
object ApkExpansionUtil {

    /**
     * Version of application that these expansions belong to
     */
    private const val VERSION_CODE = 68

    /**
     * The expansion files expected for this version
     */
    private val xAPKS = arrayOf(XAPKFile(
        true,  // true signifies a main file
        VERSION_CODE,  // the version of the APK that the file was uploaded
        // against
        103606325L // the length of the file in bytes
    ))

    /**
     * Determine locally whether or not obb exists for this version
     *
     * @return true if files exist
     */
    fun expansionFilesDelivered(context: Context): Boolean {
        // Each entry must exist locally with exactly the listed byte length, so VERSION_CODE and
        // the size must change together on a new upload.
        xAPKS.forEach { xf ->
            val fileName =
                Helpers.getExpansionAPKFileName(
                    context,
                    xf.mIsMain,
                    xf.mFileVersion
                )
            // Any one missing or wrong-sized file makes the whole check fail; the false argument
            // skips deleting a mismatched file.
            if (!Helpers.doesFileExist(context, fileName, xf.mFileSize, false)) return false
        }
        return true
    }

    /**
     * Get configured expansion file
     */
    @Throws(IOException::class)
    fun getExpansionFile(context: Context): ZipResourceFile {
        // Passes 0 as the patch version, so only the main file for VERSION_CODE is opened.
        return APKExpansionSupport.getAPKExpansionZipFile(context, VERSION_CODE, 0)
    }

    /**
     * Describes one expected expansion file: its main/patch kind and version form the filename,
     * and its size is checked exactly.
     */
    private class XAPKFile(

        /**
         * Is this a main or patch file (used to form the filename)
         */
        val mIsMain: Boolean,

        /**
         * What version of our APK that was uploaded
         */
        val mFileVersion: Int,

        /**
         * The size of the file in bytes
         */
        val mFileSize: Long
    )
}
