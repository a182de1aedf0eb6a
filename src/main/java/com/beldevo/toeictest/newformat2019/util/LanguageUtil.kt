/*
 * Switches a context's resources to a language code and reads the saved language code from default
 * shared preferences, defaulting to the Lang.EN code.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.Context
import android.preference.PreferenceManager

import com.beldevo.toeictest.newformat2019.data.model.Lang

import java.util.Locale

object LanguageUtil {

  fun setLocale(context: Context, localeCode: String) {
    val locale = Locale(localeCode)
    val resources = context.resources
    val configuration = resources.configuration
    configuration.setLocale(locale)
    // The configuration object is changed in place, so later resource lookups through this context
    // use the new locale.
    resources.updateConfiguration(configuration, resources.displayMetrics)
  }

  fun getSavedLang(context: Context): String =
    PreferenceManager.getDefaultSharedPreferences(context)
      .getString(Constant.KEY_LANGUAGE, Lang.EN.code)!!
}
