/*
 * Loads and saves the test parts, including each question's shown and corrected counts, as one
 * JSON list in the default shared preferences. loadParts reads this list, or the bundled asset
 * when nothing is stored. saveScreens loads the list, swaps in one part's screens and writes the
 * whole list back.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.Context
import android.preference.PreferenceManager
import com.beldevo.toeictest.newformat2019.data.QuestionScreen
import com.beldevo.toeictest.newformat2019.data.TestPart
import com.google.gson.Gson

object DataUtil {

    /** The parts with their questions' counts, as JSON; the bundled asset stands in until the first save. */
    private const val KEY_TEST_PARTS = "com.beldevo.toeictest.newformat.KEY_TEST_PARTS"
    private const val QUESTIONS_ASSET = "questions.json"

    /**
     * Exact match only: "Economy Test 45" is not Economy Test 4.
     */
    fun isEconomyTest4(name: String): Boolean = name == "Economy Test 4"

    fun isEconomyTest5(name: String): Boolean = name == "Economy Test 5"

    fun isEtsTest02(name: String): Boolean = name == "ETS Test 02"

    fun loadParts(context: Context): ArrayList<TestPart> {
        // Saved progress wins; the asset is read only while the key is absent.
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TEST_PARTS, null)
            ?: context.assets.open(QUESTIONS_ASSET).bufferedReader().use { it.readText() }
        // Each call builds fresh objects, so changes to them reach the store only through
        // saveScreens.
        return ArrayList(Gson().fromJson(json, Array<TestPart>::class.java).toList())
    }

    /** Replaces the screens of their part in the store. */
    fun saveScreens(context: Context, screens: List<QuestionScreen>) {
        // An empty list names no part, so nothing is written.
        if (screens.isEmpty()) return
        val part = screens[0].part
        // Other parts are kept as loaded; a part number missing from the store adds nothing, so
        // the write changes nothing.
        val parts = loadParts(context).map { if (it.part == part) TestPart(part, screens) else it }
        // apply() updates the in-memory preferences at once, so a loadParts right after this sees
        // the new counts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(KEY_TEST_PARTS, Gson().toJson(parts))
            .apply()
    }
}
