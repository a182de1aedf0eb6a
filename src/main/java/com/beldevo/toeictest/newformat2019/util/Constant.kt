/*
 * Holds string keys and numeric defaults in one object, so every caller uses the same text instead
 * of repeating literals. Because const val values are inlined into the code that reads them, a
 * change only takes effect in code compiled after it.
 */
package com.beldevo.toeictest.newformat2019.util

object Constant {

    /**
     * Each key is matched as an exact string, so changing any character, including a trailing
     * numeric suffix, makes lookups miss values stored under the old text.
     */
    const val KEY_FIRST_OPEN = "com.beldevo.toeictest.newformat.KEY_FIRST_OPEN61"
    const val KEY_SELECTED_TEST_NAME = "com.beldevo.toeictest.newformat.KEY_SELECTED_TEST_NAME"
    const val KEY_IS_NOTIFICATION = "com.beldevo.toeictest.newformat.KEY_IS_NOTIFICATION23"
    const val KEY_IS_REAL_TEST = "com.beldevo.toeictest.newformat.KEY_IS_REAL_TEST23"
    const val KEY_QUESTIONS = "com.beldevo.toeictest.newformat.KEY_QUESTIONS23"
    const val KEY_NEW_QUESTION_COUNT = "com.beldevo.toeictest.newformat.KEY_NEW_QUESTION_COUNT23"
    /**
     * Unlike the other keys, this one uses the new2019 prefix rather than newformat.
     */
    const val KEY_RATED_APP = "com.beldevo.toeictest.new2019.KEY_RATED_APP"
    const val KEY_TEST_AUTO_NEXT = "com.beldevo.toeictest.newformat.KEY_TEST_AUTO_NEXT23"
    const val KEY_BEST_HOUR = "com.beldevo.toeictest.newformat.KEY_BEST_HOUR23"
    const val KEY_BEST_MINUTE = "com.beldevo.toeictest.newformat.KEY_BEST_MINUTE23"
    const val KEY_BEST_HOUR_ADDITIONAL = "com.beldevo.toeictest.newformat.KEY_BEST_HOUR_ADDITIONAL23"
    const val KEY_BEST_MINUTE_ADDITIONAL = "com.beldevo.toeictest.newformat.KEY_BEST_MINUTE_ADDITIONAL23"
    const val KEY_BACK_COUNT = "com.beldevo.toeictest.newformat.KEY_BACK_COUNT23"
    const val KEY_RELOAD_DB = "com.beldevo.toeictest.newformat.KEY_RELOAD_DB61"
    const val KEY_LANGUAGE = "com.beldevo.toeictest.newformat.KEY_LANGUAGE61"
    const val KEY_HINT_CAN_BE_USED_COUNT = "com.beldevo.toeictest.newformat.KEY_HINT_CAN_BE_USED_COUNT23"

    /**
     * Unlike most of the keys above, the keys in this group carry no numeric suffix.
     */
    const val KEY_ADS_REMOVED = "com.beldevo.toeictest.newformat.KEY_ADS_REMOVED"
    const val KEY_ECONOMY_TEST_4_UNLOCKED = "com.beldevo.toeictest.newformat.KEY_ECONOMY_TEST_4_UNLOCKED"
    const val KEY_ECONOMY_TEST_5_UNLOCKED = "com.beldevo.toeictest.newformat.KEY_ECONOMY_TEST_5_UNLOCKED"
    const val KEY_ETS_TEST_2_UNLOCKED = "com.beldevo.toeictest.newformat.KEY_ETS_TEST_2_UNLOCKED"
    const val KEY_APP_REF_SHOWN = "com.beldevo.toeictest.newformat.KEY_APP_REF_SHOWN"
    const val KEY_APP_REF_CLICKED = "com.beldevo.toeictest.newformat.KEY_APP_REF_CLICKED"

    const val DEFAULT_MAX_HINT = 4
    const val DEFAULT_BEST_HOUR = 10
    const val DEFAULT_BEST_HOUR_ADDITIONAL = 20

}
