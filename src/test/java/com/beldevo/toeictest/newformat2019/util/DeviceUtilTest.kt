/*
 * Robolectric tests of small device helpers: the random colour pair, the saved language and
 * locale, the network check, and the check and opening of the expansion file.
 */
package com.beldevo.toeictest.newformat2019.util

import android.net.ConnectivityManager
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DeviceUtilTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun randomColorPairsAColourWithItsProgressDrawable() {
        // A colour named colorX must come paired with the drawable progress_x, compared in lower
        // case.
        val (color, drawable) = ColorUtil.getRandomColor()
        assertEquals(
            context.resources.getResourceEntryName(color).removePrefix("color").lowercase(),
            context.resources.getResourceEntryName(drawable).removePrefix("progress_")
        )
    }

    @Test
    fun theSavedLanguageIsEnglishByDefaultAndSetsTheLocale() {
        // With nothing saved, the language defaults to "en".
        assertEquals("en", LanguageUtil.getSavedLang(context))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Constant.KEY_LANGUAGE, "vi").commit()
        assertEquals("vi", LanguageUtil.getSavedLang(context))
        LanguageUtil.setLocale(context, LanguageUtil.getSavedLang(context))
        // setLocale changes the configuration of the context it is given.
        assertEquals("vi", context.resources.configuration.locales[0].language)
    }

    @Test
    fun networkIsAvailableOnlyWhenConnected() {
        // Robolectric reports a connected network by default; with no active network the check is
        // false.
        assertTrue(NotificationUtil.isNetworkAvailable(context))
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(NotificationUtil.isNetworkAvailable(context))
    }

    @Test
    fun expansionFileIsDeliveredOnlyWithItsExactSizeAndOpens() {
        // The device's shared storage, where the OBB folder lies.
        ShadowEnvironment.addExternalDir(context.cacheDir.path + "/sdcard")
        val file = File(context.obbDir, "main.68.${context.packageName}.obb")
        // With no file, it is not delivered and opening it throws IOException.
        assertFalse(ApkExpansionUtil.expansionFilesDelivered(context))
        assertThrows(IOException::class.java) { ApkExpansionUtil.getExpansionFile(context) }

        // One byte short of the exact size counts as not delivered even though the file exists;
        // only 103606325 bytes passes.
        RandomAccessFile(file, "rw").use { it.setLength(103606324) }
        assertFalse(ApkExpansionUtil.expansionFilesDelivered(context))
        assertTrue(file.exists())
        RandomAccessFile(file, "rw").use { it.setLength(103606325) }
        assertTrue(ApkExpansionUtil.expansionFilesDelivered(context))

        // Rewritten as a zip with one entry, the file can be opened.
        ZipOutputStream(file.outputStream()).use { it.putNextEntry(ZipEntry("audio/1.mp3")) }
        assertNotNull(ApkExpansionUtil.getExpansionFile(context))
    }
}
